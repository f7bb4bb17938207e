import static org.junit.Assert.*;

import org.junit.Test;

/** The main menu scrolls three rows at a time, stops at its ends, and Exit ends the MIDlet. */
public class MainMenuTest extends MidletHarness
{
	@Test
	public void menuScrollsStopsAtItsEndsAndExits()
	{
		launchToMainMenu(JAD);

		press(UP);
		assertEquals(0, UiManager.selectedIndex);
		press(DOWN);
		// '8' moves down like DOWN, so the next DOWN reaches 3 and scrolls by one row.
		press('8');
		assertEquals(0, MainCanvas.scrollTop);
		press(DOWN);
		assertEquals(3, UiManager.selectedIndex);
		assertEquals(1, MainCanvas.scrollTop);
		press(DOWN);
		press(DOWN);
		assertEquals(4, UiManager.selectedIndex);
		assertEquals(2, MainCanvas.scrollTop);
		// '2' moves up; '5' then chooses the highlighted entry, here Exit.
		press('2');
		press(DOWN);

		press('5');
		waitFor(() -> ended(), 3000);
	}
}
