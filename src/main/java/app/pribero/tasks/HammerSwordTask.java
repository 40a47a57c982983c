/*
 * Hammer step of the tool cycle. It passes FoundryTask's gates only when HAMMER is the required
 * tool. When idle, it reports success while the player shows the hammering animation, and
 * otherwise clicks the context's target object. The log message and the interaction action are
 * decoded once, when the class loads, into a static array that all instances share.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Hammering sword", priority = 100, blocking = true)
public class HammerSwordTask extends FoundryTask {
    private static final int hammeringAnimation = 9455;
    private static String[] strings;

    @Override
    protected boolean interactTarget() {
        // With no target, a message is logged and false is returned so other tasks can run.
        // Otherwise the action in strings[1] is sent and true is reported.
        final TileObject target = this.context.getTargetObject();
        if (target == null) {
            Log.info(HammerSwordTask.strings[0]);
            return false;
        }
        target.interact(HammerSwordTask.strings[1]);
        return true;
    }

    private static void initStrings() {
        (HammerSwordTask.strings = new String[2])[0] = decryptXor("", "");
        HammerSwordTask.strings[1] = decryptDes("", "");
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    // Decrypts a Base64 DES string keyed with the first 8 digest bytes of the password; null on failure
    private static String decryptDes(final String s, final String s2) {
        try {
            // The key is the first 8 bytes of the password's UTF-8 digest, which is the DES key
            // length. Arrays.copyOf pads with zero bytes if the digest is shorter.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as an unknown algorithm, bad Base64 or bad padding, is printed and
            // becomes null.
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean onIdle() {
        // Returning true while the animation plays keeps this blocking task in control without
        // sending another click.
        if (Players.getLocal().getAnimation() == HammerSwordTask.hammeringAnimation) {
            return true;
        }
        return this.interactTarget();
    }

    static {
        // Runs before any instance exists, so run and interactTarget can always read the array.
        initStrings();
    }

    @Inject
    public HammerSwordTask(final FoundryContext context) {
        super(context, ForgeTool.HAMMER);
    }

    // Decodes Base64 and XORs each character with the repeating key
    private static String decryptXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = 0;
        final char[] chars = s.toCharArray();
        for (int length = chars.length, i = 0; isLessThan(i, length); ++i) {
            // The index n advances with i, so the key repeats. For example, with key "ab",
            // positions 0, 2 and 4 are XORed with 'a' and positions 1, 3 and 5 with 'b'. A
            // non-empty input needs a non-empty key, or n % 0 throws ArithmeticException.
            sb.append((char)(chars[i] ^ charArray[n % charArray.length]));
            n++;
        }
        return String.valueOf(sb);
    }
}
