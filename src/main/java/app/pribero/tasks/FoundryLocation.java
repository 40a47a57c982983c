package app.pribero.tasks;

/**
 * The foundry's stations used while the sword is smithed, each found by its object id.
 */
public enum FoundryLocation {
    TRIP_HAMMER(44619),
    GRINDSTONE(44620),
    POLISHING_WHEEL(44618),
    LAVA_POOL(44631),
    WATERFALL(44632);

    private final int objectId;

    /**
     * A station is found as the nearest object with this id.
     */
    FoundryLocation(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectId() {
        return objectId;
    }
}
