/*
 * Checks BitmapFont.wrap on the launched MIDlet's body font, measuring lines with the small
 * proportional plain Font, the one a BitmapFont named "text" of size 12 or less draws with.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The wrap rules that every text page and description rests on. */
public class BitmapFontTest extends MidletHarness
{
	@Test
	public void wrapBreaksBetweenWordsWithinTheWidth()
	{
		launch(JAD);
		BitmapFont font = MainCanvas.bodyFont;
		Font phoneFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		String[] lines = font.wrap("one two three four five six seven eight nine ten", 60);
		assertTrue(lines.length > 2);
		// Joining the lines with single spaces gives back the input, so wrap drops and adds no
		// word.
		assertEquals("one two three four five six seven eight nine ten", String.join(" ", lines));
		for (int i = 0; i < lines.length; i++)
			assertTrue(phoneFont.stringWidth(lines[i]) <= 60);

		// A word wider than 40 px stands alone; the words around it are not joined to it.
		assertArrayEquals(new String[] { "a", "incomprehensibilities", "b" }, font.wrap("a incomprehensibilities b", 40));
		assertArrayEquals(new String[] { "fits here" }, font.wrap("fits here", 216));
	}
}
