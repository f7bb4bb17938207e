import static org.junit.Assert.*;

import org.junit.Test;

/** Both splashes, then, on a first launch, the character list. */
public class StartTest extends MidletHarness
{
	@Test
	public void firstLaunchShowsBothSplashesThenTheCharacterList()
	{
		long start = System.currentTimeMillis();
		launch(JAD);
		// Both splashes must pass before the list shows.
		waitFor(() -> MainCanvas.menuItems != null, 10000);
		// The first splash stays 2 s and the second 4 s.
		assertTrue(System.currentTimeMillis() - start >= 6000);

		assertEquals(GameTexts.LIST_TEXT[0][0], MainCanvas.title);
		assertArrayEquals(new String[] { "Mira", "Tobi" }, MainCanvas.menuItems);
		// Nothing is saved until a character is chosen.
		assertNull(MainCanvas.saveStore.load());
	}
}
