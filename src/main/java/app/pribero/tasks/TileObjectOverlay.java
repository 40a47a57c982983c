/*
 * Draws the context's highlight object. It uses the complete colour when the context is ready and
 * the error colour otherwise, outlining the clickbox and then filling it with a faint copy of the
 * same colour. Nothing is drawn when the plugin has paint disabled or there is no highlight
 * object. render always returns null, so the overlay reserves no layout size.
 */
package app.pribero.tasks;

import gg.normetro.pribero.SquirePribeRo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;

public class TileObjectOverlay extends Overlay {
    private final FoundryContext context;
    private final SquirePribeRo foundry;
    private static final int FILL_ALPHA = 20;

    @Override
    public Dimension render(final Graphics2D graphics2D) {
        if (this.foundry.isPaintDisabled()) {
            return null;
        }
        final TileObject object = this.context.getHighlightObject();
        if (object == null) {
            return null;
        }
        Color o;
        if (this.context.isReady()) {
            o = ColorScheme.PROGRESS_COMPLETE_COLOR;
        }
        else {
            o = ColorScheme.PROGRESS_ERROR_COLOR;
        }
        final Color color = o;
        final Shape clickbox = object.getClickbox();
        // A null clickbox just skips drawing, and the method still returns null.
        if (clickbox != null) {
            graphics2D.setColor(color);
            graphics2D.draw(clickbox);
            // An alpha of 20 out of 255 keeps the fill nearly transparent, so the object stays
            // visible under it while the outline uses the full colour.
            graphics2D.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), TileObjectOverlay.FILL_ALPHA));
            graphics2D.fill(clickbox);
        }
        return null;
    }

    @Inject
    TileObjectOverlay(final FoundryContext context, final SquirePribeRo foundry) {
        this.context = context;
        this.foundry = foundry;
    }
}
