package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

/**
 * Stand-in for the client's settings manager: a settings interface answers each item, by method name, with the
 * value set here, else with the interface's default. Setting a value posts {@link ConfigChanged}.
 */
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();
    private final EventBus eventBus;

    @Inject
    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public <T> T getConfig(Class<T> type) {
        // Items are keyed by method name here; RuneLite keys them by ConfigItem keyName.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
            values.containsKey(method.getName()) ? values.get(method.getName()) : InvocationHandler.invokeDefault(proxy, method, args)));
    }

    public void setConfiguration(String key, Object value) {
        values.put(key, value);
        eventBus.post(new ConfigChanged(key));
    }
}
