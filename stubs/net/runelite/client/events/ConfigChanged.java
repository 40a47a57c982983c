package net.runelite.client.events;

/** Stand-in for the client's event of a changed setting. */
public class ConfigChanged {
    private final String key;

    public ConfigChanged(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
