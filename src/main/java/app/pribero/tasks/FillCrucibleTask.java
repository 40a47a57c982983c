package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquireGiantsConfig;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;

/**
 * Fills the crucible with the primary or secondary bar.
 */
@TaskDesc(name = "Filling crucible", priority = 150)
public class FillCrucibleTask extends FoundryConfigTask {
    @Inject
    public FillCrucibleTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    private static String[] strings;

    static {
        strings = new String[1];
        strings[0] = decryptBlowfish("", "");
    }

    @Inject
    private FoundryWidgets widgets;

    @Override
    public boolean onIdle() {
        if (TaskConditions.isCrucibleFull()) return false;
        if (widgets.isOpen()) return false;
        if (Bank.isOpen()) return false;

        TileObject nearest = TileObjects.getNearest(CRUCIBLE_ID);
        if (nearest == null) return false;

        if (!Inventory.contains(BarSettings.primaryBar().getItemId())
                && !Inventory.contains(BarSettings.secondaryBar().getItemId())) {
            return false;
        }

        if (Production.isOpen()) {
            if (Inventory.contains(BarSettings.primaryBar().getItemId())) {
                Production.chooseOption(BarSettings.primaryBar().getOption());
                sleep(4);
                return true;
            }
            if (Inventory.contains(BarSettings.secondaryBar().getItemId())) {
                Production.chooseOption(BarSettings.secondaryBar().getOption());
                sleep(4);
                return true;
            }
        }

        nearest.interact(strings[0]);
        return true;
    }

    private static String decryptBlowfish(String encrypted, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
              .digest(keyText.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
              StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
