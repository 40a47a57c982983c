package app.pribero.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.pribero.example.FoundryExample;

import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.Test;

/** The plug-in as the start example wires it, before the sword is worn. */
public class PreparationTest {
    /**
     * Each test gets its own client and plug-in, so state set in one never reaches another.
     */
    private final FoundryExample game = new FoundryExample();
    private final Client client = game.client;

    public PreparationTest() {
        // A commission is held by default so the commission task stays quiet unless a test removes
        // it.
        client.varbits.put(TaskConditions.COMMISSION_VARBIT, 1);
    }

    private void setMould() {
        for (MouldPart part : MouldPart.values()) {
            // Any nonzero part varbit counts as set, so all three set makes isMouldSet true.
            client.varbits.put(part.getVarbit(), 1);
        }
    }

    private void waitTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each waited tick must record no interaction at all.
            assertEquals(List.of(), game.tick());
        }
    }

    @Test
    public void startAddsOverlaysAndRequiredBarsOnceAndStopRemovesOverlays() {
        // Two overlays are registered: the status panel and the highlight.
        assertEquals(2, game.overlayManager.getOverlays().size());
        // The defaults, 14 mithril bars (2359) and 14 adamantite bars (2361).
        assertEquals(Map.of(2359, 14, 2361, 14), game.plugin.getInventorySetup().getItems());
        game.plugin.stop();
        assertTrue(game.overlayManager.getOverlays().isEmpty());
        // A second start gives the same map, so the required bars are not added twice.
        game.plugin.start();
        assertEquals(Map.of(2359, 14, 2361, 14), game.plugin.getInventorySetup().getItems());
    }

    @Test
    public void changedSettingRebuildsRequiredBars() {
        game.configManager.setConfiguration("primaryBar", FoundryIngredient.STEEL_BAR);
        game.configManager.setConfiguration("secondaryBarAmount", 10);
        // Steel (2353) takes the primary amount 14, while adamantite drops to 10.
        assertEquals(Map.of(2353, 14, 2361, 10), game.plugin.getInventorySetup().getItems());
    }

    @Test
    public void commissionIsAskedOfTheNpcOnlyWhenNoneIsHeld() {
        client.npcs.add(new NPC(TaskConditions.FOUNDRY_NPC_ID, new WorldPoint(1, 1, 0)));
        assertEquals(List.of(), game.tick());
        client.varbits.remove(TaskConditions.COMMISSION_VARBIT);
        // With the commission varbit gone the NPC is clicked with an empty action.
        assertEquals(List.of("npc 11472 "), game.tick());
    }

    @Test
    public void mouldIsSetPartByPartSkippingThoseSet() {
        game.addObject(TaskConditions.MOULD_JIG_ID, 2, 2, null);
        assertEquals(List.of("object 44777 null"), game.tick());
        client.addWidget(718, 2);
        // The list has two moulds and the first is hidden, so select() picks child 1.
        client.addWidget(718, 10).addChildren(2)[0].visible = false;
        client.addWidget(718, 13);
        assertEquals(List.of("widget 718:10[1] Select"), game.tick());
        client.varbits.put(MouldPart.FORTE.getVarbit(), 4);
        // Forte is set, so the blade comes next; its tab, child 12 plus ordinal 1 = 13, is not
        // open yet and is clicked.
        assertEquals(List.of("widget 718:13 Select"), game.tick());
        client.varbits.put(MouldPart.OPEN_TAB_VARBIT, 1);
        // With tab 1 open the blade's mould is chosen from the list.
        assertEquals(List.of("widget 718:10[1] Select"), game.tick());
    }

    @Test
    public void bankIsLeftAloneWhileClosedThenGivesTheRequiredBarsAndCloses() {
        setMould();
        client.bank.put(2359, 20);
        client.bank.put(2361, 20);
        waitTicks(1);
        client.bankOpen = true;
        // Only once the bank opens are 14 of each bar withdrawn from the 20 held.
        assertEquals(List.of("bank withdraw 2359 14", "bank withdraw 2361 14"), game.tick());
        waitTicks(2);
        assertEquals(List.of("bank close"), game.tick());
        // The withdrawn bars ended up in the inventory, exactly 14 of each.
        assertEquals(Map.of(2359, 14, 2361, 14), client.inventory);
    }

    @Test
    public void crucibleIsFilledWithThePrimaryBarBeforeTheSecondary() {
        game.addObject(FoundryConfigTask.CRUCIBLE_ID, 2, 2, null);
        client.inventory.put(2359, 14);
        client.inventory.put(2361, 14);
        assertEquals(List.of("object 44776 null"), game.tick());
        client.productionOpen = true;
        // The primary bar is chosen first on the production panel.
        assertEquals(List.of("production Mithril bar"), game.tick());
        waitTicks(4);
        client.inventory.remove(2359);
        // With the mithril gone the secondary bar is chosen.
        assertEquals(List.of("production Adamantite bar"), game.tick());
    }

    @Test
    public void fullCrucibleIsPouredIntoTheSetMould() {
        game.addObject(FoundryConfigTask.CRUCIBLE_ID, 2, 2, null);
        setMould();
        client.varbits.put(FoundryIngredient.MITHRIL_BAR.getCrucibleVarbit(), 14);
        // 14 + 13 = 27 bars, one short of the capacity of 28.
        client.varbits.put(FoundryIngredient.ADAMANTITE_BAR.getCrucibleVarbit(), 13);
        waitTicks(1);
        client.varbits.put(FoundryIngredient.ADAMANTITE_BAR.getCrucibleVarbit(), 14);
        assertEquals(List.of("object 44776 Pour"), game.tick());
    }

    @Test
    public void castCoolsBeforeTheSwordIsTakenFromTheMould() {
        TileObject poured = game.addObject(TaskConditions.MOULD_JIG_POURED_ID, 2, 2, null);
        // The poured jig keeps Cooling as the current task without any interaction.
        assertEquals(List.of(), game.tick());
        assertEquals("Cooling", game.plugin.getManager().getCurrentTask());
        client.objects.remove(poured);
        game.addObject(TaskConditions.MOULD_JIG_COOLED_ID, 2, 2, null);
        assertEquals(List.of("object 44779 Pick-up"), game.tick());
    }
}
