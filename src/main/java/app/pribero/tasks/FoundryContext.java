package app.pribero.tasks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Widgets;

/**
 * The state of the sword being smithed, read from the game and shared by the tasks and the overlays: its stages,
 * each needing one tool, the current one from the progress, the heat and the current tool's range, and the stations.
 */
@Singleton
public class FoundryContext {
    public static final int SWORD_ID = 27010;
    public static final int SMITHING_GROUP_ID = 754;
    // the stages of the sword, one child each, in order
    public static final int STAGES_CHILD_ID = 75;
    // shown when using the station once more gives a bonus
    public static final int BONUS_CHILD_ID = 76;
    public static final int HEAT_VARBIT = 13948;
    public static final int PROGRESS_VARBIT = 13949;
    public static final int MAX_PROGRESS = 1000;

    private final Client client;

    @Inject
    public FoundryContext(Client client) {
        this.client = client;
    }

    public Client getClient() {
        return client;
    }

    public boolean hasSword() {
        return Equipment.contains(SWORD_ID);
    }

    /**
     * Empty when no sword is worn or the panel is hidden; children whose sprite is unknown are
     * skipped, so the count holds only known tools.
     */
    private List<ForgeTool> getStages() {
        List<ForgeTool> stages = new ArrayList<>();
        Widget panel = Widgets.get(SMITHING_GROUP_ID, STAGES_CHILD_ID);
        if (hasSword() && Widgets.isVisible(panel)) {
            for (Widget stage : panel.getChildren()) {
                ForgeTool tool = ForgeTool.fromSprite(stage.getSpriteId());
                if (tool != null) {
                    stages.add(tool);
                }
            }
        }
        return stages;
    }

    /** The stage the progress is in, each stage an equal share of it; -1 when none is left. */
    public int getCurrentStage() {
        return getCurrentStage(getStages());
    }

    /**
     * Multiplied before dividing so the floor is exact: with three stages, progress 333 gives 999
     * / 1000 = 0, 334 gives 1, 667 gives 2, and 1000 gives 3, past the last stage, so -1.
     */
    private static int getCurrentStage(List<ForgeTool> stages) {
        int count = stages.size();
        int stage = count == 0 ? -1 : Vars.getBit(PROGRESS_VARBIT) * count / MAX_PROGRESS;
        return stage < count ? stage : -1;
    }

    public ForgeTool getRequiredTool() {
        // The stages are read once so the index and the list come from the same panel.
        List<ForgeTool> stages = getStages();
        int stage = getCurrentStage(stages);
        return stage == -1 ? null : stages.get(stage);
    }

    public boolean isSmithing() {
        return getCurrentStage() != -1;
    }

    public int getHeat() {
        return Vars.getBit(HEAT_VARBIT);
    }

    /** The middle of the current tool's heat range, -1 when there is no tool. */
    public int getTargetHeat() {
        ForgeTool tool = getRequiredTool();
        // Integer middle: (70 + 90) / 2 = 80, (40 + 60) / 2 = 50.
        return tool == null ? -1 : (tool.getMinHeat() + tool.getMaxHeat()) / 2;
    }

    public boolean isHeatInRange() {
        ForgeTool tool = getRequiredTool();
        // Both bounds are inclusive; false when there is no tool.
        return tool != null && getHeat() >= tool.getMinHeat() && getHeat() <= tool.getMaxHeat();
    }

    /** Whether the current tool can be used: the heat is in its range. */
    public boolean isReady() {
        return isHeatInRange();
    }

    /** Whether the station is to be used now, even while busy: the bonus is shown. */
    public boolean shouldInteract(Client client) {
        // Reads the client it is given, not the context's own.
        Widget bonus = client.getWidget(SMITHING_GROUP_ID, BONUS_CHILD_ID);
        return bonus != null && bonus.isVisible();
    }

    public TileObject getTargetObject() {
        // Always the trip hammer, whatever tool the stage needs.
        return getStation(FoundryLocation.TRIP_HAMMER);
    }

    public TileObject getGrindstone() {
        return getStation(FoundryLocation.GRINDSTONE);
    }

    public TileObject getPolishingWheel() {
        return getStation(FoundryLocation.POLISHING_WHEEL);
    }

    /** The station of the current tool, null when there is none. */
    public TileObject getHighlightObject() {
        ForgeTool tool = getRequiredTool();
        return tool == null ? null : getStation(tool.getLocation());
    }

    private static TileObject getStation(FoundryLocation location) {
        return TileObjects.getNearest(location.getObjectId());
    }

    public NPC getFoundryNpc() {
        return TaskConditions.getCommissionNpc();
    }

    public void interact(String action) {
        NPC npc = getFoundryNpc();
        if (npc != null) {
            npc.interact(action);
        }
    }

    public ForgeTool getStage() {
        return getRequiredTool();
    }

    public int getProgress() {
        // -1 once no stage is left, even while the varbit still holds a value, such as 1000.
        return isSmithing() ? Vars.getBit(PROGRESS_VARBIT) : -1;
    }

    public boolean isActive() {
        // True for any animation the local player plays.
        return Players.getLocal().isAnimating();
    }

    /** The number of the sword's stages. */
    public int getCount() {
        return getStages().size();
    }

    /** The world tile of each station, (-1, -1) for one not in the scene. */
    public Map<FoundryLocation, Point> getLocationPoints() {
        // Every location gets an entry, so callers need not test for a missing key.
        Map<FoundryLocation, Point> points = new EnumMap<>(FoundryLocation.class);
        for (FoundryLocation location : FoundryLocation.values()) {
            TileObject station = getStation(location);
            WorldPoint tile = station == null ? null : station.getWorldLocation();
            points.put(location, tile == null ? new Point(-1, -1) : new Point(tile.getX(), tile.getY()));
        }
        return points;
    }
}
