package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.List;

/** Stand-in for the client's panel line: a left text and a right-aligned text. */
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = PanelComponent.text(left);
        this.right = PanelComponent.text(right);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int render(Graphics2D graphics, int x, int y, int width, List<String> drawn) {
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.setColor(Color.WHITE);
        graphics.drawString(left, x, y + metrics.getAscent());
        graphics.drawString(right, x + width - metrics.stringWidth(right), y + metrics.getAscent());
        drawn.add(left);
        drawn.add(right);
        // Always one line high, whereas RuneLite's line wraps texts that overflow the width onto
        // more lines.
        return metrics.getHeight();
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
