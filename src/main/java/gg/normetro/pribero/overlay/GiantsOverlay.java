/*
 * Draws a bottom-left status panel for the foundry plugin on each frame, showing how long the
 * plugin has run, the current stage and task and, while a job is in progress, the job's figures
 * and one position row per foundry location. render reads the plugin and the shared FoundryContext
 * on every frame and caches nothing between frames. Every label comes from stringConstants, which
 * the static initializer fills before any render call. It runs initInts first, then initStrings,
 * which decodes each label with one of three string helpers.
 */
package gg.normetro.pribero.overlay;

import gg.normetro.pribero.SquirePribeRo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Point;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.pribero.tasks.FoundryContext;
import app.pribero.tasks.FoundryLocation;

public class GiantsOverlay extends OverlayPanel
{
	private final FoundryContext state;
	private final SquirePribeRo plugin;

	@Inject
	public GiantsOverlay(SquirePribeRo plugin, FoundryContext state)
	{
		this.plugin = plugin;
		this.state = state;
		// The position is set once here, and OverlayPanel then anchors the panel there.
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returning null draws nothing for this frame and skips every row below.
		if (plugin.isPaintDisabled()) return null;

		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(stringConstants[0])
			.build());

		// The elapsed time is recomputed on every frame from the plugin's start instant, so the
		// row keeps ticking without any stored counter.
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[1])
			.right(Time.format(duration))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[2])
			.right(String.valueOf(state.getStage() == null ? stringConstants[3] : state.getStage()))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringConstants[4])
			.right(String.valueOf(plugin.getManager().getCurrentTask()))
			.build());

		// A progress of -1 means no job is active, so the detail rows are shown only when progress
		// has any other value.
		if (state.getProgress() != -1)
		{
			panelComponent.getChildren().add(LineComponent.builder()
				.left(stringConstants[5])
				.right(String.valueOf(state.getProgress()))
				.build());

			panelComponent.getChildren().add(LineComponent.builder()
				.left(stringConstants[6])
				.right(state.isActive() ? stringConstants[7] : stringConstants[8])
				.build());

			panelComponent.getChildren().add(LineComponent.builder()
				.left(stringConstants[9])
				.right(String.valueOf(state.getCount()))
				.build());

			Map<FoundryLocation, Point> spots = state.getLocationPoints();

			// There is one row per FoundryLocation constant, in enum order. Slot 10 formats the
			// location name and slot 11 formats its x and y taken from the context's point map.
			for (FoundryLocation location : FoundryLocation.values())
				panelComponent.getChildren().add(LineComponent.builder()
					.left(String.format(stringConstants[10], location))
					.right(String.format(stringConstants[11], spots.get(location).getX(), spots.get(location).getY()))
					.build());
		}

		// The panel width is 258 + 20 = 278 pixels. A height of 0 lets the panel size itself to
		// its rows.
		panelComponent.setPreferredSize(new Dimension(258 + 20, 0));

		return super.render(graphics);
	}

	static {
		// initInts must run first, because initStrings sizes its array from intConstants[15] and
		// xorDecode starts its counters at intConstants[0].
		initInts();
		initStrings();
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	/**
	 * The key is the digest of the second argument cut to 8 bytes, which is the DES key length.
	 * The first argument is Base64 decoded and then decrypted as UTF-8. Any failure prints the
	 * stack trace and returns null.
	 */
	private static String desDecode(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Label strings shown by render
	private static void initStrings() {
		// The array holds 12 slots. Slot 5 is written through intConstants[6], because
		// intConstants[5] holds -1, so indices 0 to 11 are each set once.
		stringConstants = new String[intConstants[15]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[1]] = desDecode("", "");
		stringConstants[intConstants[2]] = aesDecode("", "");
		stringConstants[intConstants[3]] = aesDecode("", "");
		stringConstants[intConstants[4]] = xorDecode("", "");
		stringConstants[intConstants[6]] = desDecode("", "");
		stringConstants[intConstants[7]] = xorDecode("", "");
		stringConstants[intConstants[8]] = xorDecode("", "");
		stringConstants[intConstants[9]] = xorDecode("", "");
		stringConstants[intConstants[10]] = xorDecode("", "");
		stringConstants[intConstants[11]] = xorDecode("", "");
		stringConstants[intConstants[12]] = desDecode("", "");
	}

	/**
	 * This works like desDecode, except that the whole digest is used as the key rather than the
	 * first 8 bytes. Any failure likewise prints the stack trace and yields null.
	 */
	private static String aesDecode(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initInts() {
		intConstants = new int[16];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 4;
		intConstants[5] = -1;
		intConstants[6] = 5;
		intConstants[7] = 6;
		intConstants[8] = 7;
		intConstants[9] = 8;
		intConstants[10] = 9;
		intConstants[11] = 10;
		intConstants[12] = 11;
		intConstants[13] = 258;
		intConstants[14] = 20;
		intConstants[15] = 12;
	}

	/**
	 * The first argument is Base64 decoded, and each of its characters is XORed with the key
	 * character at n modulo the key length. With a 3-character key, the fourth character reuses
	 * key[0].
	 */
	private static String xorDecode(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] charArray = string2.toCharArray();
		int n = intConstants[0];
		char[] charArray2 = string.toCharArray();
		int length = charArray2.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			char c = charArray2[i];
			stringBuilder.append((char) (c ^ charArray[n % charArray.length]));
			++n;
			++i;
		}
		return String.valueOf(stringBuilder);
	}

	/**
	 * These indices are filled once by the static initializer and are only read afterwards.
	 */
	private static int[] intConstants;

	private static String[] stringConstants;
}
