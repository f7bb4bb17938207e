import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The detail view of a play menu entry: the chosen character's portrait, the entry's heading and
 * the player's name with a blinking cursor. The left soft key opens the name box, the right soft
 * key returns to the play menu.
 */
public class Detail
{
	public Detail(byte entry)
	{
		this.entry = entry;
		// Starts from the shared name, which is null until the player gives one.
		name = UiManager.playerName;
		startTime = System.currentTimeMillis();
		MainCanvas.setSoftKeys(7, 6);
		reload();
	}

	/** Loads again the images the view draws. */
	public void reload()
	{
		// The file name follows the chosen character: "Mira" gives "/mira.png". When it cannot be
		// read the portrait is null and draw skips it.
		portrait = UiManager.loadImage("/" + GameTexts.PORTRAIT_NAMES[MainCanvas.selected].toLowerCase() + ".png");
	}

	public void update()
	{
		// Counted from construction, so the blink starts in the on phase.
		elapsed = (int) (System.currentTimeMillis() - startTime);

		switch (MainCanvas.pendingKey)
		{
			case 1: // left soft key
				Display.getDisplay(MainCanvas.midlet).setCurrent(MainCanvas.midlet.showEditName(name));
				break;
			case 2: // right soft key
				MainCanvas.reload();
				break;
		}
	}

	public void draw(Graphics g)
	{
		final int centerX = MainCanvas.screenWidth >> 1;

		if (UiManager.background != null)
			g.drawImage(UiManager.background, centerX, 0, Graphics.HCENTER | Graphics.TOP);

		int y = 84;
		if (portrait != null)
		{
			g.drawImage(portrait, centerX, y, Graphics.HCENTER | Graphics.TOP);
			y += portrait.getHeight() + 10;
		}

		g.setColor(MainCanvas.colorWhite);
		MainCanvas.largeFont.drawString(GameTexts.SUBMENU_TEXT[entry][MainCanvas.selected], centerX, y,
			Graphics.HCENTER | Graphics.TOP);
		y += MainCanvas.lineMargin;

		// The cursor is on for half a second, then off for half a second.
		String line = name == null ? "" : name;
		// For example, 1250 ms gives 2, which is even, so the cursor shows; 1700 ms gives 3 and
		// hides it.
		if ((elapsed / 500) % 2 == 0)
			line += "_";
		MainCanvas.mediumFont.drawString(line, centerX, y, Graphics.HCENTER | Graphics.TOP);
	}

	/** Keeps the name and saves it with the choice. */
	public void setName(String name)
	{
		this.name = name;
		// Saved here so that the new name reaches the store together with the choice.
		MainCanvas.saveSelected();
	}

	public long startTime;
	public int elapsed;

	private final byte entry;
	private String name;
	private Image portrait = null;
}
