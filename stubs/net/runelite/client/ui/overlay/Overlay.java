package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** Stand-in for the client's overlay: drawn onto the game's image each frame. */
public abstract class Overlay {
    /**
     * Null until set here; RuneLite's overlay starts at TOP_LEFT.
     */
    private OverlayPosition position;

    public abstract Dimension render(Graphics2D graphics);

    public OverlayPosition getPosition() {
        return position;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }
}
