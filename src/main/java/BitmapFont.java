import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing at a pixel size. No glyph sheets ship, so it draws with the phone's Font picked by
 * the size: up to 12 small, up to 16 medium, larger large. The name "text" picks the proportional
 * face, any other name the system face.
 */
public class BitmapFont
{
	public BitmapFont(int size, String name)
	{
		this.size = size;
		// Only the exact name "text" gives the proportional face. A null name throws here.
		face = name.equals("text") ? Font.FACE_PROPORTIONAL : Font.FACE_SYSTEM;
		// Sizes up to 12 map to small, 13 to 16 to medium, and 17 and up to large. getHeight still
		// returns the given size, not the phone font's height.
		if (size <= 12)
			fontSize = Font.SIZE_SMALL;
		else if (size <= 16)
			fontSize = Font.SIZE_MEDIUM;
		else
			fontSize = Font.SIZE_LARGE;
	}

	public static void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
	}

	/** Text is drawn on this Graphics, in its current colour. */
	public static void setGraphics(Graphics g)
	{
		graphics = g;
	}

	public static void setShadow(boolean on)
	{
		shadow = on;
	}

	public static void setBold(boolean on)
	{
		bold = on;
	}

	private Font getFont()
	{
		// Built on each call so that a setBold made after the font was created still takes effect.
		return Font.getFont(face, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, fontSize);
	}

	public void drawString(String text, int x, int y, int anchor)
	{
		// setGraphics must have been called first; the font is set again on every draw.
		graphics.setFont(getFont());
		if (shadow)
		{
			// The shadow is a black copy 1 px down and right; the colour is put back after it.
			int color = graphics.getColor();
			graphics.setColor(0x000000);
			graphics.drawString(text, x + 1, y + 1, anchor);
			graphics.setColor(color);
		}
		graphics.drawString(text, x, y, anchor);
	}

	/** The size the font was made with; the layout counts on it. */
	public int getHeight()
	{
		return size;
	}

	/**
	 * Breaks the text between words so that no line is wider than width. A word wider than width
	 * stands on a line alone. Empty text gives one empty line.
	 */
	public String[] wrap(String text, int width)
	{
		// Widths are measured with the current bold setting, so setBold has to be set before wrap,
		// as setText does.
		Font font = getFont();
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length())
		{
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			start = end + 1;
			// Leading, trailing and repeated spaces give empty words, which are skipped, so no
			// line holds a double space.
			if (word.length() == 0)
				continue;

			String joined = line.length() == 0 ? word : line + " " + word;
			// The first word of a line is never tested against width, which is how an over-wide
			// word gets a line of its own.
			if (line.length() > 0 && font.stringWidth(joined) > width)
			{
				lines.addElement(line);
				line = word;
			}
			else
				line = joined;
		}
		// Empty or all-space text still yields one empty line, so callers always get at least one
		// line.
		if (line.length() > 0 || lines.size() == 0)
			lines.addElement(line);

		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	private static Graphics graphics = null;
	private static boolean shadow = false;
	private static boolean bold = false;
	private static int screenWidth;
	private static int screenHeight;

	private final int size;
	private final int face;
	private final int fontSize;
}
