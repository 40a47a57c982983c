package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Making mould", priority = 10)
public class MouldMakingTask extends FoundryConfigTask {
    @Inject
    public MouldMakingTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean onIdle() {
        if (TaskConditions.isMouldSet())
            return false;

        TileObject nearest = TileObjects.getNearest(TaskConditions.MOULD_JIG_ID);
        if (nearest == null) {
            Log.info(strings[0]);
            return false;
        }

        if (!isWidgetVisible()) {
            Log.info(strings[1]);
            nearest.interact(strings[2]);
            return true;
        }

        // a part is still unset while its varbit is 0
        if (Vars.getBit(MouldPart.FORTE.getVarbit()) == 0) {
            Log.info(strings[3]);
            if (!MouldPart.FORTE.isTabOpen())
                MouldPart.FORTE.openTab();
            else
                MouldPart.FORTE.select();
            return true;
        }

        if (Vars.getBit(MouldPart.BLADE.getVarbit()) == 0) {
            Log.info(strings[4]);
            if (!MouldPart.BLADE.isTabOpen())
                MouldPart.BLADE.openTab();
            else
                MouldPart.BLADE.select();
            return true;
        }

        if (Vars.getBit(MouldPart.TIP.getVarbit()) == 0) {
            Log.info(strings[5]);
            if (!MouldPart.TIP.isTabOpen())
                MouldPart.TIP.openTab();
            else
                MouldPart.TIP.select();
            return true;
        }

        return false;
    }

    private boolean isWidgetVisible() {
        return Widgets.isVisible(Widgets.get(FoundryWidgets.PANEL_GROUP_ID, 2));
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[6];
        strings[0] = decodeXor("", "");
        strings[1] = decryptDefault("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDefault("", "");
        strings[5] = decodeXor("", "");
    }

    static {
        initStrings();
    }

    private static String decryptDes(String desEncryptedStr, String name) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
              .digest(name.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(desEncryptedStr.getBytes(StandardCharsets.UTF_8))),
              StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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

    private static String decryptDefault(String eString, String pPassword) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
              .digest(pPassword.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(eString.getBytes(StandardCharsets.UTF_8))),
              StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
