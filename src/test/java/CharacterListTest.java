/*
 * On a first launch, checks that the highlight stops at the last of the two entries and that the
 * left soft key stores and applies the choice.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The character list on a first launch. */
public class CharacterListTest extends MidletHarness
{
	@Test
	public void highlightMovesTheDescriptionAndChoosingSavesIt()
	{
		launch(JAD);
		waitFor(() -> MainCanvas.menuItems != null, 10000);

		press(DOWN);
		assertEquals(1, UiManager.selectedIndex);
		// Highlighting Tobi shows the prompt as Tobi puts it, row 0, column 1.
		assertEquals(GameTexts.LIST_TEXT[0][1], UiManager.descriptionLines[0]);
		press(DOWN);
		assertEquals(1, UiManager.selectedIndex);

		press(LEFT_SOFT);
		assertEquals(1, MainCanvas.selected);
		assertEquals("1", MainCanvas.saveStore.load()[0]);
		assertArrayEquals(column(GameTexts.MAIN_MENU_TEXT, 1), MainCanvas.menuItems);
		assertNull(UiManager.descriptionLines);
	}
}
