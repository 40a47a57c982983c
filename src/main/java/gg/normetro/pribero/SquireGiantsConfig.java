package gg.normetro.pribero;

import app.pribero.tasks.FoundryIngredient;

/**
 * The plug-in's settings: the two bars, and how many of each, that fill the crucible.
 */
public interface SquireGiantsConfig {
    /**
     * The default amounts, 14 and 14, add up to the crucible's 28 bars.
     */
    default FoundryIngredient primaryBar() {
        return FoundryIngredient.MITHRIL_BAR;
    }

    default int primaryBarAmount() {
        return 14;
    }

    default FoundryIngredient secondaryBar() {
        return FoundryIngredient.ADAMANTITE_BAR;
    }

    default int secondaryBarAmount() {
        return 14;
    }
}
