package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

/**
 * Stand-in for the game client: plain fields hold the game state that a driver sets, and every interaction the
 * plug-in asks of the game is recorded in {@link #interactions}. The static API of net.unethicalite reads the
 * client made last.
 */
public class Client {
    private static Client current;

    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final Player localPlayer = new Player();
    public final Map<Integer, Integer> inventory = new HashMap<>();
    public final Map<Integer, Integer> equipment = new HashMap<>();
    public final Map<Integer, Integer> bank = new HashMap<>();
    public boolean bankOpen;
    public boolean productionOpen;
    public String dialogText = "";
    public final List<String> dialogOptions = new ArrayList<>();
    public boolean dialogCanContinue;
    public WorldPoint destination;
    public final List<String> interactions = new ArrayList<>();

    public Client() {
        current = this;
    }

    public static Client current() {
        return current;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public Widget getWidget(int group, int child) {
        return widgets.get(group << 16 | child);
    }

    /** Puts a visible widget at group:child and answers it, for a driver. */
    public Widget addWidget(int group, int child) {
        Widget widget = new Widget(group + ":" + child);
        widgets.put(group << 16 | child, widget);
        return widget;
    }

    public void record(String interaction) {
        interactions.add(interaction);
    }
}
