package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the client's plug-in description. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor {
    String name();

    boolean enabledByDefault() default true;

    String[] tags() default {};
}
