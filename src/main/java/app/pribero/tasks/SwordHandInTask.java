/*
 * Hands in the finished sword. run goes on only when the player holds a sword, no tool is required
 * and the player is not animating. If the dialog text contains the first decoded phrase, it
 * invokes a fixed sequence of dialog options. Otherwise, if the player isn't already interacting,
 * it interacts through the context using the second phrase and then pauses. Both phrases are
 * decoded once, when the class loads.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handing in sword", priority = 10, blocking = true)
public class SwordHandInTask extends Task {
    private final FoundryContext context;
    private static String[] strings;

    static {
        // Fills the shared array before any instance can call run.
        initStrings();
    }

    private static void initStrings() {
        (SwordHandInTask.strings = new String[2])[0] = decryptDes("", "");
        SwordHandInTask.strings[1] = decrypt("", "");
    }

    // Decrypts a Base64 string with a key derived from the digest of the password; null on failure
    private static String decrypt(final String s, final String s2) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, not an 8-byte prefix, so the
            // key length follows the digest size. Any failure is printed and returns null.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (!this.context.hasSword()) {
            return false;
        }
        // Only a null required tool lets hand-in go ahead. This keeps it from overlapping
        // HammerSwordTask, which needs HAMMER to be the required tool.
        if (this.context.getRequiredTool() != null) {
            return false;
        }
        if (Players.getLocal().isAnimating()) {
            return false;
        }
        if (Dialog.getText().contains(SwordHandInTask.strings[0])) {
            // The five options go in a single call, and true keeps this blocking task in control
            // while the dialog is handled.
            Dialog.invokeDialog(new DialogOption[] { DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE });
            return true;
        }
        // While the player is already interacting with something, no second interaction is sent.
        if (Players.getLocal().getInteracting() != null) {
            return false;
        }
        this.context.interact(SwordHandInTask.strings[1]);
        // Brief pause after sending the interaction before the task reports success.
        sleep(2);
        return true;
    }

    @Inject
    public SwordHandInTask(final FoundryContext context) {
        this.context = context;
    }

    // Decrypts a Base64 DES string keyed with the first 8 digest bytes of the password; null on failure
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
