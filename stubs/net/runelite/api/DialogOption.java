package net.runelite.api;

/** Stand-in for the client's dialog steps. */
public enum DialogOption {
    NPC_CONTINUE, PLAIN_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE
}
