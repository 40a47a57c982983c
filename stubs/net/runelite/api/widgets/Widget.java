package net.runelite.api.widgets;

import net.runelite.api.Client;

/** Stand-in for an interface widget: visibility, text, text colour, sprite and children set by a driver. */
public class Widget {
    private final String name;
    public boolean visible = true;
    public String text = "";
    public int textColor;
    public int spriteId = -1;
    /**
     * Empty when there are none here; RuneLite's widget may give null instead.
     */
    public Widget[] children = new Widget[0];

    public Widget(String name) {
        this.name = name;
    }

    /** Gives this widget count visible children and answers them, for a driver. */
    public Widget[] addChildren(int count) {
        children = new Widget[count];
        for (int i = 0; i < count; i++) {
            children[i] = new Widget(name + "[" + i + "]");
        }
        return children;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSpriteId() {
        return spriteId;
    }

    public Widget[] getChildren() {
        return children;
    }

    public void interact(String action) {
        Client.current().record("widget " + name + " " + action);
    }
}
