/*
 * Keeps the forging loop going and restarts it through the foundry NPC. run disables the plugin
 * when the sword is not equipped. Otherwise, once the movement check passes, it advances any open
 * dialog or interacts with the NPC from the shared context. onChatMessage turns the plugin back on
 * when a game message contains a stored phrase, so the two methods share the plugin's enabled
 * flag. All log texts, the NPC action and the matched phrase are built once in a static
 * initializer.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Resetting Sword",
        priority = Integer.MAX_VALUE - 250,
        register = true,
        blocking = true
)
public class ResetSwordTask extends Task {

    /**
     * Plugin whose enabled flag this task reads and sets; run does nothing while the flag is off.
     */
    private final SquirePribeRo foundry;
    private final FoundryContext taskContext;

    private static String[] strings;

    static {
        initStrings();
    }

    @Inject
    public ResetSwordTask(SquirePribeRo foundry, FoundryContext context)
    {
        this.foundry = foundry;
        taskContext = context;

    }

    public boolean run()
    {
        if (!foundry.isEnabled())
        {
            return false;
        }

        // With no sword equipped there is nothing to reset, so the plugin disables itself and the
        // tick counts as handled.
        if (!Equipment.contains(FoundryContext.SWORD_ID))
        {
            Log.info(strings[0]);
            foundry.setEnabled(false);
            return true;
        }

        // Dialog and NPC handling below run only after Movement.shouldWalk reports true.
        if (!Movement.shouldWalk())
        {
            return false;
        }

        // An open dialog is advanced first, one step per call, before any new NPC interaction is
        // tried.
        if (Dialog.canContinue())
        {
            Dialog.continueSpace();
            return true;
        }

        Log.info(strings[1]);
        NPC npc = taskContext.getFoundryNpc();

        // A missing NPC yields false, so the caller sees that no action was taken.
        if (npc == null)
        {
            return false;
        }
        npc.interact(strings[2]);
        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        // Only game-type messages are checked, so other chat containing the same phrase cannot
        // re-enable the plugin.
        if (message.getType() != ChatMessageType.GAMEMESSAGE)
        {
            return;
        }
        if (message.getMessage().contains(strings[3]))
        {
            Log.info(strings[4]);
            foundry.setEnabled(true);
        }
    }

    private static String decryptAes(String strToDecrypt, String secret)
    {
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

    /**
     * Truncates the digest to 8 bytes with Arrays.copyOf because DES keys are 8 bytes long.
     * Otherwise it works like decryptAes, printing the trace and returning null on any failure.
     */
    private static String decryptDes(String strToDecrypt, String secret)
    {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the five slots in the order run and onChatMessage use them. Slots 0 and 1 are log
     * lines in run, 2 is the NPC action, 3 is the chat phrase matched and 4 is the log line on
     * re-enable. Slots alternate between DES and AES.
     */
    private static void initStrings()
    {
        strings = new String[5];

        strings[0] = decryptDes("",
                "");
        strings[1] = decryptAes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptAes("", "");
        strings[4] = decryptDes("",
                "");

    }
}
