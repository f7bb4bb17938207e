import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the menus and the text pages, and keeps the images loaded from the jar.
 */
public class UiManager
{
	public static UiManager getInstance()
	{
		// One shared instance, made on first use.
		if (instance == null)
			instance = new UiManager();
		return instance;
	}

	/**
	 * colors[0] the title, [1] an item, [2] the description lines, [3] the highlighted item.
	 */
	public void setFonts(BitmapFont itemFont, BitmapFont titleFont, int[] colors)
	{
		this.itemFont = itemFont;
		this.titleFont = titleFont;
		this.colors = colors;
	}

	/**
	 * y is the top of the first item row; rows are shown at a time, the first of them kept in
	 * MainCanvas.scrollTop. select -1 highlights the first item.
	 */
	public void setMenu(String title, String[] items, int width, int y, int rows, int style, int select)
	{
		menuTitle = title;
		this.items = items;
		menuY = y;
		menuRows = rows;
		this.style = style;
		// scrollTop is kept from the earlier menu; selectItem moves it only as far as needed to
		// show the item.
		selectItem(select < 0 ? 0 : select);
	}

	/** Highlights item i and scrolls the list so that its row is shown. */
	public void selectItem(int i)
	{
		selectedIndex = (byte) i;
		// Example with 3 rows and scrollTop 0: selecting 3 sets scrollTop to 1 and selecting 4
		// sets it to 2, as MainMenuTest expects.
		if (i < MainCanvas.scrollTop)
			MainCanvas.scrollTop = i;
		else if (i >= MainCanvas.scrollTop + menuRows)
			MainCanvas.scrollTop = i - menuRows + 1;
	}

	public void selectNext()
	{
		// Stops at the last item; there is no wrap around.
		if (selectedIndex < items.length - 1)
			selectItem(selectedIndex + 1);
	}

	public void selectPrevious()
	{
		if (selectedIndex > 0)
			selectItem(selectedIndex - 1);
	}

	public void drawMenu(Graphics g, int x, int y)
	{
		if (menuTitle != null)
		{
			g.setColor(colors[0]);
			titleFont.drawString(menuTitle, x, y, Graphics.HCENTER | Graphics.TOP);
			// Each title or description line takes the title font's height.
			y += titleFont.getHeight();
		}
		if (descriptionLines != null)
		{
			g.setColor(colors[2]);
			for (int i = 0; i < descriptionLines.length; i++)
			{
				titleFont.drawString(descriptionLines[i], x, y, Graphics.HCENTER | Graphics.TOP);
				y += titleFont.getHeight();
			}
		}
		if (items == null)
			return;

		final int rowHeight = MainCanvas.lineMargin;
		int end = Math.min(items.length, MainCanvas.scrollTop + menuRows);
		for (int i = MainCanvas.scrollTop; i < end; i++)
		{
			// Rows are placed from menuY, not from y, which only moves the title and the
			// description.
			int rowY = menuY + (i - MainCanvas.scrollTop) * rowHeight;
			boolean highlighted = i == selectedIndex;
			Image button = buttons[highlighted ? 1 : 0];
			if (style == 1 && button != null)
				g.drawImage(button, x, rowY + (rowHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);

			g.setColor(highlighted ? colors[3] : colors[1]);
			// Centres the text in its row: a 30 px row with a 12 px font puts it 9 px below the
			// row top.
			itemFont.drawString(items[i], x, rowY + ((rowHeight - itemFont.getHeight()) >> 1),
				Graphics.HCENTER | Graphics.TOP);
		}

		// The arrows show that items are hidden above or below the rows.
		if (MainCanvas.scrollTop > 0 && arrows[0] != null)
			g.drawImage(arrows[0], x, menuY, Graphics.HCENTER | Graphics.BOTTOM);
		if (end < items.length && arrows[1] != null)
			g.drawImage(arrows[1], x, menuY + menuRows * rowHeight, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * "^" ends a line, "<b>" starts bold and "<b/>" ends it; each line is wrapped to width. height
	 * is the height of the window the text shows in. A scrolling text starts just below the window
	 * and moves up by itself; any other starts at the top and moves by scrollUp and scrollDown.
	 */
	public void setText(String text, int width, int height, BitmapFont font, int color, boolean scrolling, int anchor)
	{
		Vector lines = new Vector();
		Vector boldLines = new Vector();
		boolean bold = false;
		int start = 0;
		// The "<=" means that a text ending in "^" gives a final empty line, and an empty text
		// gives one empty line.
		while (start <= text.length())
		{
			int end = text.indexOf('^', start);
			if (end < 0)
				end = text.length();
			String part = text.substring(start, end);
			start = end + 1;

			// Only the first "<b>" and the first "<b/>" of a line are removed. A line that closes
			// bold is still drawn bold when bold was on at its start; the lines after it are
			// plain.
			int tag = part.indexOf("<b>");
			if (tag >= 0)
			{
				bold = true;
				part = part.substring(0, tag) + part.substring(tag + 3);
			}
			boolean lineBold = bold;
			tag = part.indexOf("<b/>");
			if (tag >= 0)
			{
				bold = false;
				part = part.substring(0, tag) + part.substring(tag + 4);
			}

			// wrap measures with the current bold setting, so the line's own style is set first.
			BitmapFont.setBold(lineBold);
			String[] wrapped = font.wrap(part, width);
			for (int i = 0; i < wrapped.length; i++)
			{
				lines.addElement(wrapped[i]);
				boldLines.addElement(lineBold ? Boolean.TRUE : Boolean.FALSE);
			}
		}
		// Left off so that later drawing starts plain.
		BitmapFont.setBold(false);

		textLines = new String[lines.size()];
		lines.copyInto(textLines);
		textBold = new boolean[textLines.length];
		for (int i = 0; i < textBold.length; i++)
			textBold[i] = boldLines.elementAt(i) == Boolean.TRUE;

		textFont = font;
		textColor = color;
		textAnchor = anchor;
		windowHeight = height;
		// For example, 40 lines of a 12 px font give 480 px.
		textHeight = textLines.length * font.getHeight();
		scrollMillis = 0;
		// A scrolling text starts one window height down, so it enters from the bottom.
		textTop = scrolling ? height : 0;
	}

	public void drawText(Graphics g, int x, int y)
	{
		if (textLines == null)
			return;

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// Narrows the clip to the window's rows, within the clip already set; the old clip is put
		// back at the end.
		g.clipRect(clipX, y, clipWidth, windowHeight);
		g.setColor(textColor);

		final int lineHeight = textFont.getHeight();
		int lineY = y + textTop;
		for (int i = 0; i < textLines.length; i++, lineY += lineHeight)
		{
			// Only lines that overlap the window are drawn.
			if (lineY + lineHeight > y && lineY < y + windowHeight)
			{
				BitmapFont.setBold(textBold[i]);
				textFont.drawString(textLines[i], x, lineY, textAnchor);
			}
		}
		BitmapFont.setBold(false);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/** Moves a scrolling text up by ms worth of its speed; once it has passed, it starts again from below. */
	public void advance(int ms)
	{
		if (textLines == null)
			return;
		// The first advance after a resume is dropped, so the time spent hidden does not make the
		// text jump.
		if (dropGap)
		{
			dropGap = false;
			return;
		}
		scrollMillis += ms;
		// The position comes from the total time, not from per-step sums: 2000 ms at 30 px/s puts
		// the top 60 px above the window's bottom.
		textTop = windowHeight - (int) (scrollMillis * SCROLL_SPEED / 1000);
		// Starts again only once the last line is fully above the window's top.
		if (textTop + textHeight < 0)
		{
			scrollMillis = 0;
			textTop = windowHeight;
		}
	}

	public void scrollUp()
	{
		// Capped at 0, so the first line stops at the window's top.
		textTop = Math.min(0, textTop + SCROLL_STEP);
	}

	public void scrollDown()
	{
		// Stops when the end of the text meets the window's bottom; a text shorter than the window
		// stays at 0. For example, a window of 200 and a text of 480 stop at -280.
		textTop = Math.max(Math.min(0, windowHeight - textHeight), textTop - SCROLL_STEP);
	}

	/** Drops the menu, the text and the description lines. */
	public void reset()
	{
		menuTitle = null;
		items = null;
		textLines = null;
		descriptionLines = null;
	}

	/**
	 * The image from the jar, kept by name until clearCache; null when it cannot be read.
	 */
	public static Image loadImage(String name)
	{
		// Only images read successfully are cached, so a missing one is tried again on each call.
		Image image = (Image) cache.get(name);
		if (image == null)
		{
			try
			{
				// Read through this class rather than Image.createImage(name), which the emulator
				// resolves through the current MIDlet, not yet known while the MIDlet is built.
				InputStream in = UiManager.class.getResourceAsStream(name);
				if (in == null)
					throw new IOException(name + " not found");
				image = Image.createImage(in);
				in.close();
				cache.put(name, image);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return image;
	}

	public static void clearCache()
	{
		cache.clear();
	}

	/** Called when the canvas is hidden. */
	public static void pause()
	{
		hidden = true;
	}

	/** Called when the canvas is shown: the time spent hidden does not move the text. */
	public static void resume()
	{
		// dropGap is set only after a real pause, so a resume without one drops no advance.
		if (hidden)
			dropGap = true;
		hidden = false;
	}

	private static UiManager instance = null;
	private static Hashtable cache = new Hashtable();
	private static boolean hidden = false;
	/** When set, the next advance is not counted: its time was spent hidden. */
	private static boolean dropGap = false;

	/** Pixels a second of the scrolling text, and pixels a step of scrollUp and scrollDown. */
	private static final int SCROLL_SPEED = 30;
	private static final int SCROLL_STEP = 4;

	public static Image background = null;
	public static Image[] arrows = new Image[2];
	public static Image[] buttons = new Image[2];
	public static byte selectedIndex = 0;
	public static String[] descriptionLines = null;
	/** True while the about page scrolls by itself. */
	public static boolean scrolling = false;
	public static String playerName = null;
	/** 1 draws each item on its button. */
	public static int menuStyle = 1;

	private BitmapFont itemFont;
	private BitmapFont titleFont;
	private int[] colors;

	private String menuTitle = null;
	private String[] items = null;
	private int menuY;
	private int menuRows;
	private int style;

	String[] textLines = null;
	boolean[] textBold;
	private BitmapFont textFont;
	private int textColor;
	private int textAnchor;
	private int windowHeight;
	private int textHeight;
	/** The top of the text, from the top of its window. */
	int textTop;
	private long scrollMillis;
}
