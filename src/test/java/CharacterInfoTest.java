import static org.junit.Assert.*;

import org.junit.Test;

/** The character info menu and its topic pages. */
public class CharacterInfoTest extends MidletHarness
{
	@Test
	public void topicPageScrollsWithinItsTextAndReturns()
	{
		launchToMainMenu(JAD);
		// Two downs reach Character info.
		press(DOWN);
		press(DOWN);
		press(FIRE);
		assertEquals(GameTexts.MAIN_MENU_TEXT[2][0], MainCanvas.title);
		assertArrayEquals(column(GameTexts.SUBMENU_TEXT, 0), MainCanvas.menuItems);

		press(FIRE);
		UiManager ui = UiManager.getInstance();
		assertEquals(GameTexts.TOPIC_TEXT_1[0][0], ui.textLines[0]);
		assertTrue(ui.textBold[0]);
		assertFalse(ui.textBold[2]);
		assertEquals(0, ui.textTop);
		press(UP);
		// Scrolling up at the top does nothing, because textTop is capped at 0.
		assertEquals(0, ui.textTop);
		press(DOWN);
		int top = ui.textTop;
		assertTrue(top < 0);

		// Held, the key goes on scrolling until it is released, and stops at the end of the text.
		MainCanvas.instance.keyPressed(DOWN);
		frames(40);
		MainCanvas.instance.keyReleased(DOWN);
		assertTrue(ui.textTop < top);
		// At the end the text's bottom meets the window's bottom. For this equality to hold, the
		// window height must equal MainCanvas.menuY.
		assertEquals(MainCanvas.menuY, ui.textTop + ui.textLines.length * MainCanvas.bodyFont.getHeight());

		press(RIGHT_SOFT);
		assertEquals(GameTexts.MAIN_MENU_TEXT[2][0], MainCanvas.title);
		press(RIGHT_SOFT);
		assertArrayEquals(column(GameTexts.MAIN_MENU_TEXT, 0), MainCanvas.menuItems);
	}
}
