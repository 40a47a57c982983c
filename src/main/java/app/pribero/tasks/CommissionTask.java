package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.widgets.Dialog;

/**
 * Requests a new commission when none is held.
 */
@TaskDesc(name = "Getting commission", priority = Integer.MAX_VALUE - 50, blocking = true)
public class CommissionTask extends FoundryConfigTask {
    @Inject
    public CommissionTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        if (TaskConditions.hasCommission()) return false;

        if (Dialog.hasOption(strings[0])) {
            Dialog.chooseOption(strings[1]);
            return true;
        }

        NPC npc = TaskConditions.getCommissionNpc();
        if (npc == null) return false;

        npc.interact(strings[2]);
        return true;
    }

    // Base64 decodes the payload and XORs it with the repeating key
    private static String decodeXor(String payload, String key) {
        payload = new String(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8)),
          StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = 0;
        for (char c : payload.toCharArray()) {
            out.append((char) (c ^ keyChars[keyIdx++ % keyChars.length]));
        }
        return String.valueOf(out);
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[3];
        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
    }

    static {
        initStrings();
    }
}
