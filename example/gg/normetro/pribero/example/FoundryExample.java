package gg.normetro.pribero.example;

import app.pribero.tasks.FoundryContext;
import app.pribero.tasks.FoundryLocation;
import app.pribero.tasks.ForgeTool;
import app.pribero.tasks.TaskConditions;

import com.google.inject.Guice;

import gg.normetro.pribero.SquirePribeRo;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The start: does the game client's part for the plug-in, on the stand-in client of stubs/. It builds the plug-in as
 * the client does, sets a smithing scene, posts game ticks and prints what the plug-in did in each, draws the
 * overlays onto the PNG file named on the command line, and stops the plug-in.
 */
public class FoundryExample {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager(eventBus);
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquirePribeRo plugin = new SquirePribeRo();

    /** Installs the plug-in as a Guice module beside the client's parts, registers it on the event bus and starts it. */
    public FoundryExample() {
        // The plug-in is installed as a module beside the client's parts, so its own bindings
        // share this injector with them.
        Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(ClientThread.class).toInstance(new ClientThread());
            binder.bind(SquirePribeRo.class).toInstance(plugin);
            binder.install(plugin);
        });
        // Registered before start so the plug-in gets the ticks and the settings-change events
        // that the config manager posts on this bus.
        eventBus.register(plugin);
        plugin.start();
    }

    /** Posts one game tick and answers what the plug-in asked of the game in it. */
    public List<String> tick() {
        // Emptied first so the returned list holds only what this tick asked for.
        client.interactions.clear();
        eventBus.post(new GameTick());
        // Copied so the next tick's clear leaves the returned list intact.
        return new ArrayList<>(client.interactions);
    }

    /** Draws the overlays onto the image as the client does; one that throws is logged and left out. */
    public void draw(BufferedImage image) {
        for (Overlay overlay : overlayManager.getOverlays()) {
            // Each overlay gets its own graphics, so one overlay's colour, transform or clip never
            // reaches the next; the finally disposes it even when the overlay throws.
            Graphics2D graphics = image.createGraphics();
            try {
                overlay.render(graphics);
            } catch (RuntimeException e) {
                System.err.println("[overlay] " + overlay.getClass().getSimpleName() + " threw " + e);
            } finally {
                graphics.dispose();
            }
        }
    }

    /** Puts a station in the scene, with its clickbox on the image. */
    public TileObject addObject(int id, int x, int y, Rectangle clickbox) {
        TileObject object = new TileObject(id, new WorldPoint(x, y, 0));
        object.clickbox = clickbox;
        client.objects.add(object);
        return object;
    }

    /** Puts the sword on the player, with its stages on the smithing panel, at the given progress and heat. */
    public void wearSword(int progress, int heat, ForgeTool... stages) {
        client.equipment.put(FoundryContext.SWORD_ID, 1);
        // The children follow the order of the stages, which is the order the sword is worked in.
        Widget[] children = client.addWidget(FoundryContext.SMITHING_GROUP_ID, FoundryContext.STAGES_CHILD_ID).addChildren(stages.length);
        for (int i = 0; i < stages.length; i++) {
            children[i].spriteId = stages[i].getSpriteId();
        }
        client.varbits.put(FoundryContext.PROGRESS_VARBIT, progress);
        client.varbits.put(FoundryContext.HEAT_VARBIT, heat);
    }

    private void print(int number) {
        List<String> done = tick();
        // An unset varbit is printed as 0.
        System.out.printf("tick %d: heat %d, progress %d, task %s, did %s%n", number, client.varbits.getOrDefault(FoundryContext.HEAT_VARBIT, 0),
            client.varbits.getOrDefault(FoundryContext.PROGRESS_VARBIT, 0), plugin.getManager().getCurrentTask(), done);
    }

    public static void main(String[] args) throws IOException {
        FoundryExample game = new FoundryExample();
        Client client = game.client;
        // The player stands among the stations placed below.
        client.localPlayer.worldLocation = new WorldPoint(3365, 11495, 0);
        client.npcs.add(new NPC(TaskConditions.FOUNDRY_NPC_ID, new WorldPoint(3360, 11492, 0)));
        game.addObject(FoundryLocation.TRIP_HAMMER.getObjectId(), 3367, 11497, new Rectangle(420, 150, 90, 60));
        game.addObject(FoundryLocation.GRINDSTONE.getObjectId(), 3362, 11499, new Rectangle(300, 90, 60, 50));
        game.addObject(FoundryLocation.POLISHING_WHEEL.getObjectId(), 3370, 11494, new Rectangle(560, 240, 60, 50));
        game.addObject(FoundryLocation.LAVA_POOL.getObjectId(), 3372, 11500, new Rectangle(600, 60, 100, 60));
        game.addObject(FoundryLocation.WATERFALL.getObjectId(), 3358, 11502, new Rectangle(180, 40, 80, 80));
        // Sized as the client's fixed game view; the clickboxes below lie inside it.
        BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
        // the cast has cooled in the mould: the plug-in takes the sword; a frame is drawn before it is worn
        client.varbits.put(TaskConditions.COMMISSION_VARBIT, 1);
        // The commission varbit was set first, so the NPC is not asked for a new one on this tick.
        game.addObject(TaskConditions.MOULD_JIG_COOLED_ID, 3363, 11490, new Rectangle(60, 300, 80, 60));
        game.print(1);
        game.draw(image);

        // the sword is worn in its second stage of four (the trip hammer), the forge far too cold for it
        client.objects.removeIf(object -> object.getId() == TaskConditions.MOULD_JIG_COOLED_ID);
        // Four stages at progress 300 give 300 * 4 / 1000 = 1, the hammer, whose range is 70 to
        // 90; 20 is below it.
        game.wearSword(300, 20, ForgeTool.POLISH, ForgeTool.HAMMER, ForgeTool.GRINDSTONE, ForgeTool.POLISH);
        // what the game does after each tick: heat, the player's animation, progress (the first two ticks wait out the pick-up)
        int[][] scene = {{20, -1, 300}, {20, -1, 300}, {40, 9456, 300}, {78, 9456, 300}, {78, -1, 300}, {78, 9455, 300}, {78, 9455, 520}, {50, -1, 520}, {50, -1, 520}};
        // Row i is written after tick i + 2 prints, so tick i + 3 is the first to see it; at
        // progress 520 the stage is 520 * 4 / 1000 = 2, the grindstone, which takes 40 to 60.
        for (int i = 0; i < scene.length; i++) {
            game.print(i + 2);
            client.varbits.put(FoundryContext.HEAT_VARBIT, scene[i][0]);
            client.localPlayer.animation = scene[i][1];
            client.varbits.put(FoundryContext.PROGRESS_VARBIT, scene[i][2]);
        }

        game.draw(image);
        // With no argument the image goes to foundry.png.
        ImageIO.write(image, "png", new File(args.length > 0 ? args[0] : "foundry.png"));
        // Stopping removes the plug-in's overlays.
        game.plugin.stop();
    }
}
