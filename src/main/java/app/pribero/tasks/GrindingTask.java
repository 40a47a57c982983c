/*
 * Handles the grindstone step of the foundry work. On each idle check it reports itself busy while
 * the local player's animation equals GRINDING_ANIMATION. Otherwise it asks the shared
 * FoundryContext for the grindstone and interacts with it using an action text from a static
 * table. That table is filled once, when the class loads, before any instance can run.
 */
package app.pribero.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

//final task, used for grinding swords.
@TaskDesc(name = "Grinding sword", priority = 100, blocking = true)
public class GrindingTask extends FoundryTask
{
	/**
	 * Set up by the static block at class load; index 0 is the log text for a missing grindstone
	 * and index 1 is the interaction action.
	 */
	private static String[] stringTable;

	static
	{
		initStringTable();
	}

	@Inject
	public GrindingTask(FoundryContext context)
	{
		super(context, ForgeTool.GRINDSTONE);
	}

	private static final int GRINDING_ANIMATION = 9454;

	@Override
	//still busy while the grinding animation plays.
	protected boolean onIdle()
	{
		if (Players.getLocal().getAnimation() == GRINDING_ANIMATION)
		{
			return true;
		}
		// Any other animation, including none, sends the grindstone interaction again.
		return interactTarget();
	}

	@Override
	protected boolean interactTarget()
	{
		TileObject grindstone = context.getGrindstone();

		if (grindstone == null)
		{
			Log.info(stringTable[0]);
			// With no grindstone found, the failure is logged and no interaction is attempted.
			return false;
		}

		grindstone.interact(stringTable[1]);
		return true;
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
			// The modulo makes the key repeat: with a three-character key, the fourth data
			// character is XORed with key character 0 again.
			builder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
		}

		return String.valueOf(builder);
	}

	private static void initStringTable() {
		stringTable = new String[2];
		stringTable[0] = xorDecrypt("", "");
		stringTable[1] = xorDecrypt("", "");
	}
}
