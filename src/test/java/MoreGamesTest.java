import static org.junit.Assert.*;

import org.junit.Test;

/** A URL in X-GetMoreURL brings the more-games entry, which ends the MIDlet. */
public class MoreGamesTest extends MidletHarness
{
	@Test
	public void moreGamesEntryStandsBeforeExitAndEndsTheMidlet()
	{
		launchToMainMenu("src/test/resources/more-games.jad");
		// The URL in this descriptor adds a sixth item.
		assertEquals(6, MainCanvas.menuItems.length);
		assertEquals(GameTexts.MORE_GAMES_TEXT[0], MainCanvas.menuItems[4]);
		assertEquals(GameTexts.MAIN_MENU_TEXT[4][0], MainCanvas.menuItems[5]);

		// Four downs reach index 4, the more-games entry.
		for (int i = 0; i < 4; i++)
			press(DOWN);
		press(FIRE);
		waitFor(() -> ended(), 3000);
	}
}
