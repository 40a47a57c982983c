/*
 * Reads the foundry panel widgets. isOpen tests whether child 2 of the panel group is visible.
 * mapIngredientWidgets walks an array of widgets and pairs each entry whose text parses as an
 * ingredient with that widget, in array order.
 */
package app.pribero.tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.unethicalite.api.widgets.Widgets;

public class FoundryWidgets {
    // packed widget id: group 718, child 9
    public static final int HAMMER_SLOT_OFFSET = 0x2CE0009;
    public static final int WIDGET_GROUP_ID = 6095;
    public static final int WIDGET_CHILD_ID = 6093;
    public static final int PANEL_GROUP_ID = 718;
    public static final int LIST_GROUP_ID = 0x0DC10D;
    public static final int PANEL_CHILD_ID = 6098;
    public static final int ITEM_CHILD_ID = 6108;
    /**
     * Text colour marking entries that are left out of the ingredient map.
     */
    private static final int TEXT_COLOR_TAKEN = 0x9F9F9F;
    private final Client client;
    private final ClientThread clientThread;

    public boolean isOpen() {
        final Widget widget = Widgets.get(PANEL_GROUP_ID, 2);
        // Reports closed, rather than failing, when the widget isn't loaded.
        return widget != null && widget.isVisible();
    }

    /**
     * For example, a 40-element array has indices 2, 19 and 36 read. Text that fromText maps to
     * null is skipped. If an ingredient appears twice, the later widget replaces the earlier one
     * but keeps the first position in the LinkedHashMap. Every visited slot must be non-null,
     * because getText is called on it without a check.
     */
    private Map<FoundryIngredient, Widget> mapIngredientWidgets(final Widget[] widgets) {
        final LinkedHashMap<FoundryIngredient, Widget> linkedHashMap = new LinkedHashMap<FoundryIngredient, Widget>();
        // entries start at child 2 and repeat every 17 children; greyed-out entries are skipped
        int i = 2;
        while (i < widgets.length) {
            final Widget widget = widgets[i];
            final FoundryIngredient ingredient = FoundryIngredient.fromText(widget.getText());
            if (ingredient != null && widget.getTextColor() != TEXT_COLOR_TAKEN) {
                linkedHashMap.put(ingredient, widget);
            }
            i += 17;
        }
        return linkedHashMap;
    }

    @Inject
    public FoundryWidgets(final Client client, final ClientThread clientThread) {
        this.client = client;
        this.clientThread = clientThread;
    }
}
