/*
 * Turns the emulated screen to 320 by 240, checks that DOWN leaves the highlight, and compares one
 * painted pixel with /landscape.png; turned back, DOWN moves it again.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/** Wider than tall, the landscape image covers the screen and keys are ignored. */
public class LandscapeTest extends MidletHarness
{
	/**
	 * Sets the emulator's display rectangle and tells the MIDlet's display that its size changed,
	 * as a phone turning would.
	 */
	static void resize(int width, int height)
	{
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		MIDletBridge.getMIDletAccess(MainCanvas.midlet).getDisplayAccess().sizeChanged();
	}

	@Test
	public void landscapeCoversTheScreenAndIgnoresKeys()
	{
		launchToMainMenu(JAD);
		resize(320, 240);
		press(DOWN);
		assertEquals(0, UiManager.selectedIndex);

		Image shown = Image.createImage(320, 240);
		MainCanvas.instance.paint(shown.getGraphics());
		int[] pixel = new int[2];
		shown.getRGB(pixel, 0, 1, 300, 10, 1, 1);
		UiManager.loadImage("/landscape.png").getRGB(pixel, 1, 1, 300, 10, 1, 1);
		assertEquals(pixel[1], pixel[0]);

		resize(240, 320);
		press(DOWN);
		assertEquals(1, UiManager.selectedIndex);
	}
}
