package app.pribero.tasks;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;

/**
 * The state of the round before the sword is worn, read from the game.
 */
public final class TaskConditions {
    public static final int MOULD_JIG_ID = 44777;
    // the mould jig once poured, while the cast cools, and once it has cooled
    public static final int MOULD_JIG_POURED_ID = 44778;
    public static final int MOULD_JIG_COOLED_ID = 44779;
    public static final int FOUNDRY_NPC_ID = 11472;
    // the sword of the commission held, 0 when none
    public static final int COMMISSION_VARBIT = 13907;
    public static final int CRUCIBLE_CAPACITY = 28;

    private TaskConditions() {
    }

    public static boolean isMouldSet() {
        for (MouldPart part : MouldPart.values()) {
            // Any non-zero value counts as set, not only 1.
            if (Vars.getBit(part.getVarbit()) == 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasCommission() {
        return Vars.getBit(COMMISSION_VARBIT) != 0;
    }

    public static NPC getCommissionNpc() {
        return NPCs.getNearest(FOUNDRY_NPC_ID);
    }

    public static boolean isCrucibleFull() {
        int bars = 0;
        for (FoundryIngredient ingredient : FoundryIngredient.values()) {
            bars += Vars.getBit(ingredient.getCrucibleVarbit());
        }
        // All bar kinds are summed: 14 + 13 = 27 is not full, 14 + 14 = 28 is.
        return bars >= CRUCIBLE_CAPACITY;
    }

    public static boolean needsBars() {
        return !isCrucibleFull();
    }
}
