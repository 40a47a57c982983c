package net.runelite.api.events;

/** Stand-in for the client's game tick event, posted once a tick. */
public class GameTick {
}
