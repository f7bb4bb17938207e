import static org.junit.Assert.assertEquals;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in the headless emulator, as the phone does, and presses its keys. The
 * canvas keeps its state in statics, so each test class runs in a JVM of its own.
 */
public abstract class MidletHarness
{
	static final String JAD = "MainMidlet.jad";
	/**
	 * Key codes as the emulator delivers them for the soft keys and the navigation keys.
	 */
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	interface Condition
	{
		boolean holds();
	}

	/** Starts the MIDlet with the given descriptor; its record store is in memory. */
	static void launch(String jad)
	{
		// A resizable device lets LandscapeTest change the screen; 240 by 320 is the portrait
		// start.
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
			"--propertiesjad", jad, "MainMidlet" });
		waitFor(() -> MainCanvas.instance != null, 5000);
	}

	/** Launches, waits out the splashes and chooses the first character from the list. */
	static void launchToMainMenu(String jad)
	{
		launch(jad);
		waitFor(() -> MainCanvas.menuItems != null, 10000);
		press(FIRE);
		assertEquals(GameTexts.MAIN_MENU_TEXT[0][0], MainCanvas.menuItems[0]);
	}

	/** Presses and releases a key, then gives the canvas a few frames. */
	static void press(int keyCode)
	{
		MainCanvas.instance.keyPressed(keyCode);
		MainCanvas.instance.keyReleased(keyCode);
		// A few frames let the canvas handle the key before the test reads its state.
		frames(3);
	}

	static void frames(int count)
	{
		try
		{
			// A frame is taken as 40 ms throughout the tests.
			Thread.sleep(40L * count);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Waits up to ms for the condition; fails when it does not come. */
	static void waitFor(Condition condition, long ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (!condition.holds())
		{
			// The condition is always checked once before the time limit can fail the test.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in " + ms + " ms");
			frames(1);
		}
	}

	/** True once the emulator has destroyed the MIDlet. */
	static boolean ended()
	{
		// The emulator drops the MIDlet's context once the MIDlet is destroyed.
		return MIDletBridge.getMIDletContext(MainCanvas.midlet) == null;
	}

	/** Column k of a text table: what the screens show for character k. */
	static String[] column(String[][] table, int k)
	{
		String[] texts = new String[table.length];
		for (int i = 0; i < texts.length; i++)
			texts[i] = table[i][k];
		return texts;
	}
}
