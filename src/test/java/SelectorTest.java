import static org.junit.Assert.*;

import org.junit.Test;

/** The character selector stops at its ends and saves the new choice. */
public class SelectorTest extends MidletHarness
{
	@Test
	public void selectorStopsAtItsEndsAndSavesTheChoice()
	{
		launchToMainMenu(JAD);
		press(DOWN);
		press(FIRE);

		// LEFT at the first character stays at 0, and RIGHT twice stops at the last, 1.
		press(LEFT);
		assertEquals(0, MainCanvas.selected);
		press(RIGHT);
		press(RIGHT);
		assertEquals(1, MainCanvas.selected);
		// The soft key labels follow the chosen character's column.
		assertEquals(GameTexts.SOFT_KEY_TEXT[0][1], MainCanvas.softLabels[6]);

		press(RIGHT_SOFT);
		assertEquals("1", MainCanvas.saveStore.load()[0]);
		assertArrayEquals(column(GameTexts.MAIN_MENU_TEXT, 1), MainCanvas.menuItems);
	}
}
