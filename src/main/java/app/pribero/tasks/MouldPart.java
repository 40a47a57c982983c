package app.pribero.tasks;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

/**
 * The three parts of the mould, each chosen on its own tab of the mould jig panel; a part's varbit is 0 until it is set.
 */
public enum MouldPart {
    FORTE(13910),
    BLADE(13911),
    TIP(13912);

    // the tab open on the mould jig panel: 0 forte, 1 blade, 2 tip
    public static final int OPEN_TAB_VARBIT = 13909;
    // the tabs follow one another, forte first
    private static final int FIRST_TAB_CHILD = 12;
    private static final int MOULD_LIST_CHILD = 10;
    private static final String SELECT = "Select";

    private final int varbit;

    MouldPart(int varbit) {
        this.varbit = varbit;
    }

    public int getVarbit() {
        return varbit;
    }

    public boolean isTabOpen() {
        // The ordinal is the tab number, so the constants must stay in the order forte, blade,
        // tip.
        return Vars.getBit(OPEN_TAB_VARBIT) == ordinal();
    }

    public void openTab() {
        // The tab children follow the ordinal: forte 12, blade 13, tip 14.
        Widgets.get(FoundryWidgets.PANEL_GROUP_ID, FIRST_TAB_CHILD + ordinal()).interact(SELECT);
    }

    /** Chooses the first mould the open tab lists. */
    public void select() {
        // Hidden children are passed over; when none is visible nothing is chosen.
        for (Widget mould : Widgets.get(FoundryWidgets.PANEL_GROUP_ID, MOULD_LIST_CHILD).getChildren()) {
            if (mould.isVisible()) {
                mould.interact(SELECT);
                return;
            }
        }
    }
}
