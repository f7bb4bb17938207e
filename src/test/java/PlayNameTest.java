/*
 * Goes from the main menu into the play menu's third entry, enters a name through the text box,
 * checks it is kept and saved with the character, then backs out twice.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** The play menu, its detail view and the name box. */
public class PlayNameTest extends MidletHarness
{
	@Test
	public void detailViewTakesTheNameAndReturnsToItsEntry()
	{
		launchToMainMenu(JAD);
		press(FIRE);
		assertArrayEquals(column(GameTexts.SUBMENU_TEXT, 0), MainCanvas.menuItems);
		press(DOWN);
		press(DOWN);
		press(FIRE);

		MainMidlet midlet = MainCanvas.midlet;
		press(LEFT_SOFT);
		assertNotNull(midlet.textBox);
		assertSame(midlet.textBox, Display.getDisplay(midlet).getCurrent());
		assertEquals(10, midlet.textBox.getMaxSize());
		midlet.textBox.setString("Ann");
		// Runs the box's command as pressing it would.
		midlet.commandAction(MainMidlet.editCommand, midlet.textBox);
		frames(3);
		assertSame(MainCanvas.instance, Display.getDisplay(midlet).getCurrent());
		assertEquals("Ann", UiManager.playerName);
		// The record holds character 0 as text, then the new name.
		assertArrayEquals(new String[] { "0", "Ann" }, MainCanvas.saveStore.load());

		press(RIGHT_SOFT);
		assertArrayEquals(column(GameTexts.SUBMENU_TEXT, 0), MainCanvas.menuItems);
		// Back from the detail view, its entry is still highlighted.
		assertEquals(2, UiManager.selectedIndex);
		press(RIGHT_SOFT);
		assertArrayEquals(column(GameTexts.MAIN_MENU_TEXT, 0), MainCanvas.menuItems);
	}
}
