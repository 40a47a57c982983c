package net.runelite.client.callback;

/** Stand-in for the client's game thread; the plug-in only holds it. */
public class ClientThread {
}
