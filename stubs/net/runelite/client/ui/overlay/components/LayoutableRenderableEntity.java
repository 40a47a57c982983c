package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;
import java.util.List;

/** Stand-in for a panel component: a row drawn at the given place and width; its texts are listed as drawn. */
public interface LayoutableRenderableEntity {
    int render(Graphics2D graphics, int x, int y, int width, List<String> drawn);
}
