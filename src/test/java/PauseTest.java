import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Hidden, the app stops; shown again, it goes on where it was. */
public class PauseTest extends MidletHarness
{
	@Test
	public void hiddenAboutTextStaysAndGoesOnWithoutAJump()
	{
		launchToMainMenu(JAD);
		for (int i = 0; i < 3; i++)
			press(DOWN);
		press(FIRE);
		frames(10);

		Display display = Display.getDisplay(MainCanvas.midlet);
		// Showing another screen hides the canvas, as an incoming call would.
		display.setCurrent(new Form("Call"));
		frames(2);
		UiManager ui = UiManager.getInstance();
		int top = ui.textTop;
		frames(50);
		// Nothing moves while the canvas is hidden.
		assertEquals(top, ui.textTop);

		display.setCurrent(MainCanvas.instance);
		frames(5);
		// Five frames move it about 6 px at its speed; the 2 s hidden would have been 60.
		assertTrue(ui.textTop < top);
		assertTrue(ui.textTop > top - 15);
	}
}
