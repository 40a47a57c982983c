package app.pribero.tasks;

import gg.normetro.pribero.SquireGiantsConfig;

import javax.inject.Inject;

/**
 * The configured bars; the settings are injected by the plug-in's module.
 */
public class BarSettings {
    /**
     * Static and set by the module; both methods fail on null before that.
     */
    @Inject
    private static SquireGiantsConfig config;

    public static FoundryIngredient primaryBar() {
        return config.primaryBar();
    }

    public static FoundryIngredient secondaryBar() {
        return config.secondaryBar();
    }
}
