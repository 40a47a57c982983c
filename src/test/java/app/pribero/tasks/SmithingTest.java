/*
 * Drives the plug-in while the sword is worn: heat control at the lava pool and waterfall, the
 * stage worked at its station, waiting on animations, the reset through the NPC and both overlays.
 * The constructor places every station so each test can reach any of them.
 */
package app.pribero.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gg.normetro.pribero.example.FoundryExample;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.Test;

/** The plug-in as the start example wires it, while the sword is smithed. */
public class SmithingTest {
    private final FoundryExample game = new FoundryExample();
    private final Client client = game.client;

    public SmithingTest() {
        for (FoundryLocation location : FoundryLocation.values()) {
            // Station n stands at tile (n, 5) with its clickbox from x = 10 + 50n, so the trip
            // hammer's box covers pixel (10, 10).
            game.addObject(location.getObjectId(), location.ordinal(), 5, new Rectangle(10 + 50 * location.ordinal(), 10, 40, 40));
        }
    }

    private void heat(int heat) {
        client.varbits.put(FoundryContext.HEAT_VARBIT, heat);
    }

    @Test
    public void heatIsRaisedAtTheLavaPoolAndLoweredAtTheWaterfallFastOverTheThreshold() {
        game.wearSword(0, 20, ForgeTool.GRINDSTONE);
        // Heat 20 is below the grindstone's range of 40 to 60, so the lava pool is clicked.
        assertEquals(List.of("object 44631 null"), game.tick());
        heat(71);
        assertEquals(List.of("object 44632 null"), game.tick());
        heat(70);
        // At 71 the waterfall is clicked with a null action and at 70 with an empty one, so the
        // two kinds of click switch at 70.
        assertEquals(List.of("object 44632 "), game.tick());
        client.localPlayer.moving = true;
        client.destination = new WorldPoint(FoundryLocation.WATERFALL.ordinal(), 4, 0);
        // While the player walks to (4, 4), next to the waterfall at (4, 5), nothing is clicked
        // again.
        assertEquals(List.of(), game.tick());
    }

    @Test
    public void heatingTurnsSlowAtTheThresholdAndStopsNearTheTarget() {
        game.wearSword(0, 24, ForgeTool.GRINDSTONE);
        client.localPlayer.animation = 1;
        assertEquals(List.of("object 44631 null"), game.tick());
        heat(25);
        // With the player animating, heats 24 and 25 still click the lava pool.
        assertEquals(List.of("object 44631 null"), game.tick());
        heat(26);
        assertEquals(List.of(), game.tick());
        heat(46);
        // At 46, four below the target of 50, the player walks to 0,0,0.
        assertEquals(List.of("walk 0,0,0"), game.tick());
    }

    @Test
    public void eachStageIsWorkedAtItsStationAsTheProgressMovesOn() {
        game.wearSword(0, 80, ForgeTool.HAMMER, ForgeTool.GRINDSTONE, ForgeTool.POLISH);
        assertEquals(List.of("object 44619 null"), game.tick());
        // 334 × 3 / 1000 = 1 moves to the grindstone; 667 × 3 / 1000 = 2 moves to the polishing
        // wheel.
        client.varbits.put(FoundryContext.PROGRESS_VARBIT, 334);
        heat(50);
        assertEquals(List.of("object 44620 "), game.tick());
        client.varbits.put(FoundryContext.PROGRESS_VARBIT, 667);
        heat(20);
        assertEquals(List.of("object 44618 "), game.tick());
    }

    @Test
    public void toolIsLeftWhileItsAnimationPlaysUnlessTheBonusShowsOrTheHeatIsOut() {
        game.wearSword(0, 80, ForgeTool.HAMMER);
        client.localPlayer.animation = 9455;
        // Animation 9455 with the hammer stage leaves the hammer alone while the task stays
        // current.
        assertEquals(List.of(), game.tick());
        assertEquals("Hammering sword", game.plugin.getManager().getCurrentTask());
        client.addWidget(FoundryContext.SMITHING_GROUP_ID, FoundryContext.BONUS_CHILD_ID);
        assertEquals(List.of("object 44619 null"), game.tick());
        heat(50);
        client.objects.removeIf(object -> object.getId() == FoundryLocation.WATERFALL.getObjectId()
            || object.getId() == FoundryLocation.LAVA_POOL.getObjectId());
        // Heat 50 is outside the hammer's 70 to 90 and neither lava pool nor waterfall is left, so
        // nothing is clicked.
        assertEquals(List.of(), game.tick());
    }

    @Test
    public void stageAndHeatRangeFollowTheProgress() {
        // 333 × 3 / 1000 = 0, so the stage is the hammer and 80 lies in its range.
        game.wearSword(333, 80, ForgeTool.HAMMER, ForgeTool.GRINDSTONE, ForgeTool.POLISH);
        FoundryContext context = new FoundryContext(client);
        assertEquals(ForgeTool.HAMMER, context.getRequiredTool());
        assertTrue(context.isHeatInRange());
        client.varbits.put(FoundryContext.PROGRESS_VARBIT, 334);
        assertEquals(1, context.getCurrentStage());
        // The grindstone's target is (40 + 60) / 2 = 50, and 80 is out of its range.
        assertEquals(50, context.getTargetHeat());
        assertFalse(context.isHeatInRange());
        client.varbits.put(FoundryContext.PROGRESS_VARBIT, 1000);
        // 1000 × 3 / 1000 = 3 is not below the stage count, so every reading falls back to -1 or
        // null.
        assertEquals(-1, context.getCurrentStage());
        assertNull(context.getRequiredTool());
        assertEquals(-1, context.getTargetHeat());
        assertEquals(-1, context.getProgress());
    }

    @Test
    public void resetTalksToTheNpcUntilNoSwordIsWorn() {
        client.npcs.add(new NPC(TaskConditions.FOUNDRY_NPC_ID, new WorldPoint(1, 1, 0)));
        game.wearSword(0, 80, ForgeTool.HAMMER);
        game.plugin.setEnabled(true);
        assertEquals(List.of("npc 11472 null"), game.tick());
        client.dialogCanContinue = true;
        assertEquals(List.of("dialog continue"), game.tick());
        client.varbits.put(TaskConditions.COMMISSION_VARBIT, 1);
        client.equipment.clear();
        game.tick();
        // Holding a commission with no sword worn, the plug-in turns itself off.
        assertFalse(game.plugin.isEnabled());
    }

    @Test
    public void statusPanelShowsRunTimeStageAndTask() {
        game.addObject(TaskConditions.MOULD_JIG_ID, 2, 2, null);
        client.varbits.put(TaskConditions.COMMISSION_VARBIT, 1);
        game.tick();
        OverlayPanel panel = (OverlayPanel) game.overlayManager.getOverlays().get(0);
        panel.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics());
        List<String> drawn = panel.getPanelComponent().getDrawn();
        assertTrue(drawn.get(2).matches("00:00:0\\d"));
        assertEquals(List.of("", "null", "", "Making mould"), drawn.subList(3, 7));
    }

    @Test
    public void highlightIsGreenWhenReadyAndRedWhenNot() {
        game.wearSword(0, 80, ForgeTool.HAMMER);
        Overlay highlight = game.overlayManager.getOverlays().get(1);
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        highlight.render(image.createGraphics());
        // Heat 80 is in the hammer's range, so the trip hammer's box is drawn green; at 20 it
        // turns red.
        assertEquals(ColorScheme.PROGRESS_COMPLETE_COLOR.getRGB(), image.getRGB(10, 10));
        heat(20);
        highlight.render(image.createGraphics());
        assertEquals(ColorScheme.PROGRESS_ERROR_COLOR.getRGB(), image.getRGB(10, 10));
    }
}
