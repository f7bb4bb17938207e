import static org.junit.Assert.*;

import org.junit.Test;

/** The about text scrolls up by itself, over and over. */
public class AboutTest extends MidletHarness
{
	@Test
	public void aboutTextScrollsAndStartsAgain()
	{
		launchToMainMenu(JAD);
		// Three downs reach About, the fourth main menu entry.
		for (int i = 0; i < 3; i++)
			press(DOWN);
		press(FIRE);
		assertTrue(UiManager.scrolling);

		UiManager ui = UiManager.getInstance();
		int top = ui.textTop;
		frames(10);
		// Ten frames at 30 px/s must already have moved the text up.
		assertTrue(ui.textTop < top);
		// Once the whole text has passed the top, it starts again from below.
		waitFor(() -> ui.textTop + ui.textLines.length * MainCanvas.bodyFont.getHeight() < 20, 30000);
		waitFor(() -> ui.textTop > MainCanvas.menuY - 20, 3000);

		press(RIGHT_SOFT);
		assertFalse(UiManager.scrolling);
		assertArrayEquals(column(GameTexts.MAIN_MENU_TEXT, 0), MainCanvas.menuItems);

		// A second visit starts from below again: the time spent away does not count.
		frames(50);
		for (int i = 0; i < 3; i++)
			press(DOWN);
		press(FIRE);
		assertTrue(UiManager.scrolling);
		assertTrue(ui.textTop > MainCanvas.menuY - 20);
	}
}
