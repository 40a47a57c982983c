/*
 * Drives the polishing step of sword forging. On each idle tick it checks whether the local player
 * is already playing the polishing animation, and if not it clicks the polishing wheel taken from
 * the shared context. Two text values, a log message and the interaction action, are built once
 * when the class loads and shared by every instance.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
		name = "Polishing sword",
		priority = 43,
		blocking = true
)
public class PolishingSwordTask extends FoundryTask {
    /**
     * Animation id shown while polishing; onIdle compares against it so an ongoing polish is not
     * clicked again.
     */
    private static final int polishingAnimation = 9454;

    private static String[] strings;
    static {
        // Slot 0 holds the message logged when no wheel is found, and slot 1 holds the action name
        // passed to interact.
        strings = new String[2];
        strings[0] = decryptAes("", "");
        strings[1] = decodeXorString("", "");
    }

    @Inject
    public PolishingSwordTask(FoundryContext context)
    {
        super(context, ForgeTool.POLISH);
    }

    /**
     * Returns true without acting while the polishing animation plays; otherwise the result of
     * interactTarget decides.
     */
    @Override
    protected boolean onIdle()
    {
        // Already polishing: nothing else to do this tick
        return Players.getLocal().getAnimation() == polishingAnimation ? true : interactTarget();
    }

    @Override
    protected boolean interactTarget() {
        TileObject target = context.getPolishingWheel();

        // A null wheel leaves nothing to click, so false reports that no action was taken this
        // tick.
        if (target == null)
        {
            Log.info(strings[0]);
            return false;
        }
        target.interact(strings[1]);
        sleep(1);
        return true;
    }

    /**
     * Hashes the secret, uses the hash bytes as the key and decrypts the Base64-decoded input. Any
     * failure prints the trace and yields null, which is then stored in the array.
     */
    private static String decryptAes(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
            .digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXorString(String str, String key) {

        /* Use Base 64 to decode string */
        byte[] decodeString = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
        str = new String(decodeString, StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();

        int j = 0;
        for (char c : str.toCharArray()) {
            // The key repeats: with a key of length 3, the character at j = 4 is XORed with
            // key[1].
            char temp = key.toCharArray()[j % key.length()];
            sb.append((char) (c ^ temp));
            j++;
        }
        return String.valueOf(sb);
    }
}
