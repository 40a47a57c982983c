/*
 * Keeps the forge heat near the context's target heat by sending the player to the lava pool to
 * raise it or to the cooling object to lower it. run first passes several guards that return false
 * early, then decides whether to keep the current interaction, stop it, or start a new one. The
 * fields target and interacting carry the chosen object and the chosen action strength across
 * calls, so a repeated call with the same choice does not click again. Action texts come from a
 * static table built once when the class loads.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

//Controlling the temperature of the forge.
@TaskDesc(name = "Controlling Temperature", priority = 2147483297, blocking = true)
public class TemperatureTask extends Task
{
	private static String[] stringTable;

	static
	{
		initStringTable();
	}

	/**
	 * The object last interacted with; null means no heat action is under way.
	 */
	private TileObject target;

	@Inject
	public TemperatureTask(SquirePribeRo plugin, FoundryContext temperature)
	{
		this.plugin = plugin;
		this.temperature = temperature;
	}

	private static final int FIRE_ID = 832;
	private static final int GRINDER_ID = 827;
	private static final int LAVA_POOL_ID = 44631;
	/**
	 * A heating gap above this picks the stronger lava pool action: goal 60 and heat 30 give a gap
	 * of 30, which is above 25.
	 */
	private static final int HEATING_THRESHOLD = 25;
	/**
	 * A cooling gap above this picks the stronger action: heat 85 and goal 60 give 25, which is
	 * above 20, so entry 0 is used.
	 */
	public static final int COOLING_THRESHOLD = 20;
	private static final int COOLING_ID = 44632;
	private final SquirePribeRo plugin;
	/**
	 * Whether the last action was the one for a gap above its threshold, so a gap crossing the
	 * threshold sends a new interaction.
	 */
	private boolean interacting;
	private final FoundryContext temperature;

	@Override
	public boolean run()
	{
		if (plugin.isEnabled())
		{
			return false;
		}

		if (!temperature.isSmithing())
		{
			return false;
		}

		if (temperature.getTargetHeat() == -1)
		{
			return false;
		}

		// An idle player who is not moving has finished the earlier action, so the target is
		// dropped and a fresh choice follows.
		if (target != null && Players.getLocal().isIdle() && !Players.getLocal().isMoving())
		{
			target = null;
		}

		if (target == null && temperature.isHeatInRange())
		{
			return false;
		}

		int goal = temperature.getTargetHeat();
		int heat = temperature.getHeat();

		// Within 5 of the goal and in range, for example goal 60 and heat 57, the action stops,
		// and setting the destination to the player's own tile halts any walk.
		if (target != null && Math.abs(goal - heat) <= 5 && temperature.isHeatInRange())
		{
			target = null;
			interacting = false;
			Movement.setDestination(Players.getLocal().getWorldLocation());
			return true;
		}

		// Still walking toward the current target, so nothing new is sent.
		if (target != null && isDestinationReachable(target))
		{
			return true;
		}

		// Heat equal to the goal goes to interactFromAbove with a gap of 0, which picks the weaker
		// cooling action.
		return heat < goal ? interactFromBelow(heat, goal) : interactFromAbove(heat, goal);
	}

	// Lowers the temperature when it is at or above the goal.
	private boolean interactFromAbove(int temperature, int tempGoal)
	{
		int diff = temperature - tempGoal;
		TileObject cooler = TileObjects.getNearest(COOLING_ID);

		if (cooler == null)
		{
			return false;
		}

		// Same object and same strength as before, so the click is skipped.
		if (interacting == (diff > COOLING_THRESHOLD) && target == cooler)
		{
			return true;
		}

		cooler.interact(diff > COOLING_THRESHOLD ? stringTable[0] : stringTable[1]);
		target = cooler;
		interacting = diff > COOLING_THRESHOLD;
		return true;
	}

	// Raises the temperature when it is below the goal.
	private boolean interactFromBelow(int temperature, int tempGoal)
	{
		int diff = tempGoal - temperature;
		TileObject lavaPool = TileObjects.getNearest(LAVA_POOL_ID);

		if (lavaPool == null)
		{
			return false;
		}

		if (interacting == (diff > HEATING_THRESHOLD) && target == lavaPool)
		{
			return true;
		}

		interacting = diff > HEATING_THRESHOLD;
		lavaPool.interact(diff > HEATING_THRESHOLD ? stringTable[2] : stringTable[3]);
		target = lavaPool;
		return true;
	}

	protected boolean isDestinationReachable(TileObject tile)
	{
		WorldPoint dest = Movement.getDestination();

		if (dest == null || !Players.getLocal().isMoving())
		{
			return false;
		}

		// The walk counts as heading to the object if its destination lies on the object's tile or
		// in melee distance of it.
		WorldArea area = tile.getWorldLocation().toWorldArea();
		return area.contains(dest) || area.isInMeleeDistance(dest);
	}

	// Decrypts a Base64 DES string with a key derived from the digest of the given key.
	private static String desDecrypt(String data, String key) {
		try {
			// A DES key is 8 bytes, so Arrays.copyOf cuts the digest down to 8, or pads it with
			// zeros if it is shorter.
			SecretKeySpec spec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							8
					),
					"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure the stack trace is printed and null is returned, so that table entry
			// holds null.
			return null;
		}
	}

	// Decodes a Base64 string and XORs it with the repeating key.
	private static String xorDecrypt(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = data.toCharArray();
		int length = chars.length;

		for (int index = 0; index < length; index++) {
			char c = chars[index];
			builder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
		}

		return String.valueOf(builder);
	}

	// Decrypts a Base64 string with a key made from the full digest of the given key.
	private static String cipherDecrypt(String data, String key) {
		try {
			// Unlike desDecrypt, the whole digest is used as the key bytes.
			SecretKeySpec spec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, spec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStringTable() {
		// Entries 0 and 1 are the cooling actions for large and small gaps, and 2 and 3 are the
		// lava pool actions for large and small gaps.
		stringTable = new String[4];
		stringTable[0] = desDecrypt("", "");
		stringTable[1] = xorDecrypt("", "");
		stringTable[2] = desDecrypt("", "");
		stringTable[3] = cipherDecrypt("", "");
	}
}
