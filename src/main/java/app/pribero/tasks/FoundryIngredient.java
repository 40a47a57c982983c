package app.pribero.tasks;

/**
 * The bars that go into the crucible: the item, the crucible's production option, and the varbit that counts the
 * bars of this kind in the crucible.
 */
public enum FoundryIngredient {
    BRONZE_BAR(2349, "Bronze bar", 13447),
    IRON_BAR(2351, "Iron bar", 13448),
    STEEL_BAR(2353, "Steel bar", 13449),
    MITHRIL_BAR(2359, "Mithril bar", 13450),
    ADAMANTITE_BAR(2361, "Adamantite bar", 13451),
    RUNITE_BAR(2363, "Runite bar", 13452);

    private final int itemId;
    private final String option;
    private final int crucibleVarbit;

    FoundryIngredient(int itemId, String option, int crucibleVarbit) {
        this.itemId = itemId;
        this.option = option;
        this.crucibleVarbit = crucibleVarbit;
    }

    public int getItemId() {
        return itemId;
    }

    public String getOption() {
        return option;
    }

    /**
     * TaskConditions sums these for all bars, so the crucible's total spans every kind.
     */
    public int getCrucibleVarbit() {
        return crucibleVarbit;
    }

    /**
     * Matched against the production option, ignoring case; null when none fits.
     */
    public static FoundryIngredient fromText(String text) {
        for (FoundryIngredient ingredient : values()) {
            if (ingredient.option.equalsIgnoreCase(text)) {
                return ingredient;
            }
        }
        return null;
    }
}
