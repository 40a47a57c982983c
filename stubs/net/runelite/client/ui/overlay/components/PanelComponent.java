package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client's panel: a dark box with its children drawn as rows; the texts drawn last are kept. */
public class PanelComponent {
    private static final int GAP = 4;
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> drawn = new ArrayList<>();
    private Dimension preferredSize = new Dimension(129, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    /** The texts drawn by the last render, null drawn as empty. */
    public List<String> getDrawn() {
        return drawn;
    }

    public Dimension render(Graphics2D graphics) {
        drawn.clear();
        int height = GAP + children.size() * (graphics.getFontMetrics().getHeight() + GAP);
        graphics.setColor(new Color(70, 61, 50, 200));
        graphics.fillRect(0, 0, preferredSize.width, height);
        int y = GAP;
        for (LayoutableRenderableEntity child : children) {
            y += child.render(graphics, GAP, y, preferredSize.width - 2 * GAP, drawn) + GAP;
        }
        return new Dimension(preferredSize.width, height);
    }

    static String text(String text) {
        return text == null ? "" : text;
    }
}
