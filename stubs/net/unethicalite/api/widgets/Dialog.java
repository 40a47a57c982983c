package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;

/** Stand-in for the chat dialog: its text and options; what the plug-in chooses is recorded. */
public class Dialog {
    public static String getText() {
        return Client.current().dialogText;
    }

    public static boolean hasOption(String option) {
        return Client.current().dialogOptions.contains(option);
    }

    /**
     * Only records the choice and leaves the client's dialog fields as set, whereas the real call
     * sends it to the game.
     */
    public static void chooseOption(String option) {
        Client.current().record("dialog option " + option);
    }

    public static void invokeDialog(DialogOption... options) {
        Client.current().record("dialog " + Arrays.toString(options));
    }

    public static boolean canContinue() {
        return Client.current().dialogCanContinue;
    }

    public static void continueSpace() {
        Client.current().record("dialog continue");
    }
}
