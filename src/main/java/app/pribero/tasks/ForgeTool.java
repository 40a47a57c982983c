package app.pribero.tasks;

/**
 * The tools that the sword's stages need: the station each is used at, the sprite that marks its stages on the
 * smithing panel, and the heat range (0 to 100) it works in.
 */
public enum ForgeTool {
    /**
     * The ranges are inclusive and do not overlap; their middles, the target heats, are 80, 50 and
     * 20.
     */
    HAMMER(FoundryLocation.TRIP_HAMMER, 4442, 70, 90),
    GRINDSTONE(FoundryLocation.GRINDSTONE, 4443, 40, 60),
    POLISH(FoundryLocation.POLISHING_WHEEL, 4444, 10, 30);

    private final FoundryLocation location;
    private final int spriteId;
    private final int minHeat;
    private final int maxHeat;

    ForgeTool(FoundryLocation location, int spriteId, int minHeat, int maxHeat) {
        this.location = location;
        this.spriteId = spriteId;
        this.minHeat = minHeat;
        this.maxHeat = maxHeat;
    }

    public FoundryLocation getLocation() {
        return location;
    }

    public int getSpriteId() {
        return spriteId;
    }

    public int getMinHeat() {
        return minHeat;
    }

    public int getMaxHeat() {
        return maxHeat;
    }

    /**
     * Null for a sprite that no tool has; the stages list skips such children.
     */
    public static ForgeTool fromSprite(int spriteId) {
        for (ForgeTool tool : values()) {
            if (tool.spriteId == spriteId) {
                return tool;
            }
        }
        return null;
    }
}
