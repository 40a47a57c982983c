package net.unethicalite.api.widgets;

import net.runelite.api.Client;

/** Stand-in for the production dialog: open or closed; the chosen option is recorded. */
public class Production {
    public static boolean isOpen() {
        return Client.current().productionOpen;
    }

    /**
     * Only records the option; unethicalite's version selects it in the dialog.
     */
    public static void chooseOption(String option) {
        Client.current().record("production " + option);
    }
}
