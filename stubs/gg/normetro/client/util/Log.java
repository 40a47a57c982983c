package gg.normetro.client.util;

/** Stand-in for the framework's log: a line on standard output. */
public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }
}
