package net.runelite.client.ui.overlay;

/** Stand-in for the client's overlay positions. */
public enum OverlayPosition {
    BOTTOM_LEFT
}
