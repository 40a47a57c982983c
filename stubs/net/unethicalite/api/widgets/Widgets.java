package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

/** Stand-in for the widget lookup: the widgets of the stand-in client. */
public class Widgets {
    public static Widget get(int group, int child) {
        return Client.current().getWidget(group, child);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && widget.isVisible();
    }
}
