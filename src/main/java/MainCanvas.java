/*
 * Runs a menu front end on a fixed 240x320 canvas as a state machine. A thread running run updates
 * the current state every 40 ms and then repaints. The key callbacks turn device key codes into
 * small virtual key numbers, kept in the static pendingKey and heldKey, and update uses each key
 * in one frame. The state field changes only in setState, which tears down the old state and then
 * builds the menus, text and soft-key labels of the new one for paint and the update methods to
 * read. The selected field picks the column of every text table, so it must hold a valid index
 * before the main menu is built.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameTexts,Runnable
{

	/**
	 * Sets the static midlet and instance that run, reload and setState rely on. It also fixes the
	 * screen size and gives UiManager the menu fonts and a four-color palette.
	 */
	public MainCanvas(MainMidlet midlet)
	{
		MainCanvas.midlet = midlet;
		
		initScreen();
		
		MainCanvas.audio = new AudioManager(midlet);

		int[] colors = { colorWhite, colorWhite, colorGray, colorRed };

		ui.setFonts(mediumFont, largeFont, colors);

		// Names come from column 0 of rows 1 onward, so row 0 is skipped. A table with 5 rows
		// gives 4 characters, and that count also bounds the selector.
		characterNames = new String[CHARACTER_TEXT.length-1];
		for (int i = 0; i < characterNames.length; i++)
		{
			characterNames[i] = CHARACTER_TEXT[i+1][0];
		}
		// These names fill the character list; LIST_TEXT row 0 supplies the list title and the
		// per-entry descriptions.
		menuNames = new String[LIST_TEXT.length-1];
		for (int i = 0; i < menuNames.length; i++)
		{
			menuNames[i] = LIST_TEXT[i+1][0];
		}
		
		MainCanvas.instance = this;
	}
	
	/**
	 * The size is fixed at 240x320 whatever the real canvas size is, so centerX is 120. paint
	 * blanks everything beyond that area, and keyPressed ignores keys when the canvas is wider
	 * than tall.
	 */
	private void initScreen()
	{
		setFullScreenMode(true);
		
		MainCanvas.screenWidth = 240;
		MainCanvas.screenHeight = 320;
		MainCanvas.centerX = MainCanvas.screenWidth>>1;
		
		BitmapFont.setScreenSize(MainCanvas.screenWidth, MainCanvas.screenHeight);
		
	}
	
	/**
	 * Goes back from the detail screen to the play list with the last opened entry highlighted.
	 * setState(MENU_PLAY) resets the list to its first row, so selectItem must come after it.
	 * savedEntry was stored by updateMenu just before MENU_GAME_INFO was entered.
	 */
	public static void reload()
	{
		if (instance.detailView != null)
			instance.detailView.reload();
		
		UiManager.background = UiManager.loadImage("/background-dark.png");
		
		instance.setState(MENU_PLAY);
		ui.selectItem(savedEntry);
		instance.selection = instance.index = UiManager.selectedIndex;
		UiManager.clearCache();

	}
	
	/**
	 * Each state draws inside the fixed area, and the soft keys are drawn last so they sit on top.
	 * Then the region below the fixed height is blacked out, and in landscape one image covers the
	 * whole canvas.
	 */
	protected void paint(Graphics g)
	{
		g.setColor(colorBlack);
		g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

		// bottomInset stays 0, so the clip covers the whole fixed screen.
		g.setClip(0, 0, screenWidth, screenHeight - bottomInset);
		BitmapFont.setGraphics(g);

		switch (state)
		{
			case MENU_LOADING:
				drawSplash1(g);
				break;
				
			case MENU_MAIN:
			case MENU_CHAR_INFO:
			case MENU_PLAY:
			case MENU_LIST_CHARACTERS:
				if (UiManager.background != null)
					g.drawImage(UiManager.background,screenWidth >>1, 0, Graphics.HCENTER|Graphics.TOP);
				
				ui.drawMenu(g,centerX, 84);
				break;
				
			case MENU_SELECT_CHARACTER:
				drawSelector(g);
				break;
				
			case MENU_ABOUT:
				if (UiManager.background != null)
					g.drawImage(UiManager.background,screenWidth >>1, 0, Graphics.HCENTER|Graphics.TOP);
				
				ui.drawText(g,screenWidth >>1, 84);
				
				break;

			case MENU_SPLASH2:
				drawSplash2(g);
				break;
				
			case MENU_TOPIC_1:
			case MENU_TOPIC_2:
			case MENU_TOPIC_3:
			case MENU_TOPIC_4:
			case MENU_TOPIC_5:
			{
				if (UiManager.background != null)
					g.drawImage(UiManager.background,screenWidth >>1, 0, Graphics.HCENTER|Graphics.TOP);
				
				// (240-216)>>1 = 12, so the 216-pixel topic text starts 12 pixels from the left,
				// while the about text is centered at 120.
				ui.drawText(g,(screenWidth -216)>>1, 84);
			}
				break;
				
			case MENU_GAME_INFO:
				if (detailView != null)
					detailView.draw(g);
				break;
		}

		drawSoftKeys(g);

		// clear the area below the screen
		g.setClip(0, 0, screenWidth, screenHeight + 200);
		g.setColor(colorBlack);
		g.fillRect(0, screenHeight, screenWidth, screenHeight + 200);

		// In landscape the cache is cleared and the image is reloaded on every paint. If loading
		// or drawing fails, the screen stays black.
		if (getWidth() > getHeight())
		{
			try
			{
				UiManager.clearCache();
				Image landscapeImage = UiManager.loadImage("/landscape.png");
				g.setClip(0, 0, getWidth(), getHeight());
				g.drawImage(landscapeImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			}
			catch (Exception ex)
			{
			}
		}
	}

	
	/**
	 * Lays out the character picker: the wrapped description from y 84 down, then the name
	 * bottom-aligned at centerY, then the portrait below it. With height 320 and lineGap 10,
	 * centerY starts at 155, so a portrait 100 pixels tall is centered at 155+10+50 = 215. Each
	 * arrow sits 4 pixels outside the portrait and shows only when a move that way is possible.
	 */
	private void drawSelector(Graphics g)
	{
		g.drawImage(UiManager.background, 0, 0, Graphics.TOP | Graphics.LEFT);

		BitmapFont.setShadow(true);

		font = largeFont;
		g.setColor(colorWhite);
		int y = 84;
		for(int i=0; i<textLines.length; i++)
		{
			font.drawString(textLines[i], screenWidth >> 1, y,
						Graphics.HCENTER | Graphics.TOP);

			y += font.getHeight();
		}

		g.setColor(colorWhite);
		font = mediumFont;
		int arrowOffset = (portraits[selected].getWidth() >> 1) + 4;
		int centerX = screenWidth >> 1;
		int centerY = (screenHeight - lineGap)>>1;

		font.drawString(CHARACTER_TEXT[0][selected], centerX, centerY, Graphics.HCENTER | Graphics.BOTTOM);
		centerY += lineGap + (portraits[selected].getHeight() >> 1);

		if (selected > 0)
			g.drawImage(leftArrow, centerX - arrowOffset, centerY,
									Graphics.VCENTER|Graphics.RIGHT);

		g.drawImage(portraits[selected], centerX, centerY, Graphics.HCENTER|Graphics.VCENTER);

		if (selected < characterNames.length - 1)
			g.drawImage(rightArrow, centerX + arrowOffset, centerY,
					Graphics.VCENTER|Graphics.LEFT);

		BitmapFont.setBold(false);
		BitmapFont.setShadow(false);
	}

	/**
	 * softLeft and softRight index softLabels, and -1 means no label. Labels are anchored to the
	 * bottom corners, 2 pixels in from each side.
	 */
	private void drawSoftKeys(Graphics g)
	{
		final int width = screenWidth;
		final int height = screenHeight;

		BitmapFont.setGraphics(g);

		// soft keys
		g.setClip(0, 0, width, height);
		g.setColor(colorWhite);
		font = mediumFont;
		
		if (softLeft != -1)
		{
			font.drawString(softLabels[softLeft], 2, height,
				Graphics.LEFT | Graphics.BOTTOM);
		}
		if (softRight != -1)
		{
			font.drawString(softLabels[softRight], width - 2, height,
				Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	
	/**
	 * The timer starts on the first frame the image is actually drawn, so updateLoading measures
	 * time on screen. If the image failed to load, the timer never starts.
	 */
	private void drawSplash1(Graphics g)
	{
		g.setColor(colorBlack);
		g.fillRect(0, 0, screenWidth, screenHeight);
		
		if (splash1 != null)
		{
			g.drawImage(splash1, screenWidth >>1, screenHeight >>1, Graphics.VCENTER|Graphics.HCENTER);

			if (splashStart == 0)
				splashStart = System.currentTimeMillis();
		}
	}
	
	/**
	 * Same timing rule as drawSplash1; updateSplash reads the timer.
	 */
	private void drawSplash2(Graphics g)
	{
		g.setColor(colorBlack);
		g.fillRect(0, 0, screenWidth, screenHeight);
	
		if (splash2 != null)
		{
			g.drawImage(splash2, screenWidth >>1, screenHeight >>1, Graphics.VCENTER|Graphics.HCENTER);

			if (splashStart == 0)
				splashStart = System.currentTimeMillis();
		}
	}

	
	/**
	 * Aims at 40 ms per frame: if update and paint take 15 ms it sleeps 25, and if they take 50 ms
	 * it still sleeps 5. serviceRepaints lets paint finish before the frame is timed. While
	 * paused, only painting goes on. Reaching MENU_EXIT ends the loop and the MIDlet.
	 */
	public void run()
	{
		setState(MENU_LOADING);

		while (state != MENU_EXIT)
		{
			final long startTime = System.currentTimeMillis();

			if (!paused)
			{
				update();
			}

			repaint();
			serviceRepaints();

			long frameTime = System.currentTimeMillis() - startTime;
			final int timePerFrame = 40;
			try
			{
				if (frameTime >= timePerFrame)
				{
					Thread.sleep(5);
				}
				else
				{
					Thread.sleep(timePerFrame - frameTime);
				}

			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
		midlet.notifyDestroyed();
	}

	protected void update()
	{
		// The snapshot lets a key that arrives while the handler runs be told apart from the one
		// handled.
		final int key = pendingKey;
		switch (state)
		{
			case MENU_START:
				updateStart();
				break;
			case MENU_LOADING:
				updateLoading();
				break;
			case MENU_MAIN:
			case MENU_CHAR_INFO:
			case MENU_LIST_CHARACTERS:
			{
				updateList();
			}
				break;
			case MENU_PLAY:
			{
				updateMenu();
			}
				break;
			case MENU_SELECT_CHARACTER:
				updateSelector();
				break;
			case MENU_ABOUT:
			case MENU_TOPIC_1:
			case MENU_TOPIC_2:
			case MENU_TOPIC_3:
			case MENU_TOPIC_4:
			case MENU_TOPIC_5:
			{
				updateInfo();
			}
				break;
			
			case MENU_SPLASH2:
			{
				updateSplash();
			}
			break;
			
			case MENU_GAME_INFO:
				if (detailView != null)
					detailView.update();
				break;
				
		}
		// Each key press is handled in exactly one frame; it is cleared here whether or not the
		// state used it. A key pressed while this frame ran is kept for the next one.
		if (pendingKey == key)
			pendingKey = -1;
	}
	
	/**
	 * Virtual keys 5 and 6 move selected within 0..characterNames.length-1 and rebuild the soft
	 * labels and description from the new column, so the picker's own texts switch with the
	 * choice. Key 2 saves the choice before the main menu is rebuilt with it.
	 */
	private void updateSelector()
	{
		switch (pendingKey)
		{
		case 2: // right soft key
			saveSelected();
			setState(MENU_MAIN);
			UiManager.clearCache();
			break;
		case 5: // left
			if (selected > 0)
				--selected;

			// Seven labels; softRight stays 6 from setState, so the label at index 6 of this
			// column is shown.
			softLabels = new String[] {
				"-", "-", "-", "-", "-", SOFT_KEY_TEXT[1][selected], SOFT_KEY_TEXT[0][selected]
			};
			textLines = largeFont.wrap(MAIN_MENU_TEXT[1][selected], 220);

			break;
		case 6: // right
			if (selected < characterNames.length - 1)
				++selected;
			softLabels = new String[] {
				"-", "-", "-", "-", "-", SOFT_KEY_TEXT[1][selected], SOFT_KEY_TEXT[0][selected]
			};
			textLines = largeFont.wrap(MAIN_MENU_TEXT[1][selected], 220);
			break;

		}
	}

	/**
	 * Stores the name where saveSelected reads it and passes it on to an open detail view.
	 */
	void setName(String name)
	{
		UiManager.playerName = name;
		if (detailView != null)
			detailView.setName(name);

	}
	
	private void updateStart()
	{
		switch (pendingKey)
		{
			case 2: // right soft key
				setState(MENU_MAIN);
				break;
		}
	}
	
	/**
	 * Handles the play list; selection and index both follow UiManager's highlighted row. On fire
	 * or the left soft key, that row goes into savedEntry for reload, and entering MENU_GAME_INFO
	 * builds a Detail for it.
	 */
	private void updateMenu()
	{
	 	switch (pendingKey)
		{
			case 1: // left soft key
			case 7: // fire
				savedEntry = (byte) selection;
				setState(MENU_GAME_INFO);
				break;

			case 2: // right soft key
				setState(MENU_MAIN);
				break;

			case 3: // up
				ui.selectPrevious();
				selection = index = UiManager.selectedIndex;
				break; 

			case 4: // down
				ui.selectNext();
				selection = index = UiManager.selectedIndex;
				break;
		}
	}
	
	/**
	 * Serves the main menu, the info submenu and the character list. In the first two, confirming
	 * enters the state at the same position in menuActions, so menuItems and menuActions must keep
	 * the same length and order. In the list, confirming makes the highlighted row the selected
	 * column, saves it and rebuilds the main menu.
	 */
	private void updateList()
	{
		switch (pendingKey)
		{
			case 1: // left soft key
			case 7: // fire
			{
				if (state != MENU_LIST_CHARACTERS)
				{
					setState(menuActions[index]);
				}
				else
				{
					hasChosen = true;
					selected = index;
					saveSelected();
					setState(MENU_MAIN);	
				}
			}
			
			break;

			case 2: // right soft key
				if (state == MENU_CHAR_INFO)
					setState(MENU_MAIN);
				break;

			case 3: // up
				ui.selectPrevious();
				index = UiManager.selectedIndex;
				break;

			case 4: // down
				ui.selectNext();
				index = UiManager.selectedIndex;
				break;
		}
		
		// Checked after the switch because confirming may already have left the list. The text for
		// row index comes from LIST_TEXT row 0, wrapped at 220 pixels.
		if (state == MENU_LIST_CHARACTERS)
			UiManager.descriptionLines = largeFont.wrap(LIST_TEXT[0][index], 220);
	}


	
	/**
	 * Once the second splash has been on screen for 4 s, a player with a choice goes to the main
	 * menu. Otherwise the player goes to the character list, because the main menu needs a valid
	 * selected.
	 */
	private void updateSplash()
	{
		if (splashStart != 0)
		{
			if (System.currentTimeMillis() - splashStart > 4000)
			{
				if (hasChosen == true)
					setState(MENU_MAIN);
				else
					setState(MENU_LIST_CHARACTERS);
			}
		}
	}

	/**
	 * Slot 0 of the stored record is the selected column and slot 1 is the player name. No record
	 * means no choice yet (-1). A parse or load failure is swallowed and leaves selected
	 * unchanged.
	 */
	public void loadSettings()
	{
		try
		{
			String[] m = saveStore.load();

			if (m != null)
			{
				selected = Integer.parseInt(m[0]);
				setName(m[1]);
			}
			else
				selected = -1;
		}
		catch (Exception e)
		{
		}
	}

	
	
	public static void saveSelected()
	{
		saveStore.save(selected, UiManager.playerName);
	}

	
	
	
	/**
	 * Waits for drawSplash1 to start the timer and moves on after 2 s. Until then, softLabels
	 * stays null in this state, so settings and the X-GetMoreURL property are read on every frame.
	 * A value equal to "GMGL" is treated like a missing one. A moreUrl set here adds a more-games
	 * entry to the main menu.
	 */
	private void updateLoading()
	{
		if (splashStart != 0)
		{
			if (System.currentTimeMillis() - splashStart > 2000)
			{
				setState(MENU_SPLASH2);
			}
			else if (softLabels == null)
			{
				loadSettings();

				if (selected != -1)
					hasChosen = true;

				try
				{
					String url = midlet.getAppProperty("X-GetMoreURL");
	
					if (url != null && !url.equals("GMGL"))
					{
						moreUrl = url;
						System.out.println("URL:"+moreUrl);
					}
					
					Thread.sleep(100);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				
			}
		}
	}

	
	
	/**
	 * The flag makes run skip update while painting goes on, and UiManager is paused only once for
	 * each hide.
	 */
	protected void hideNotify()
	{
		System.out.println("=== MainCanvas::hideNotify() ===");
		
		if (paused == false)
		{
			
			paused = true;		
			UiManager.pause();			
		}
		
	}

	/**
	 * Restarts the detail view's clock at now, so its elapsed time becomes 0 and does not count
	 * the time spent hidden.
	 */
	protected void showNotify()
	{
		System.out.println("=== MainCanvas::showNotify() ===");
		
		paused = false;
		UiManager.resume();
		if (detailView != null)
		{
			detailView.startTime = System.currentTimeMillis();
			detailView.elapsed = (int) (System.currentTimeMillis() - detailView.startTime);
		}
	}

	// PROTECTED METHODS
	protected void setState(int state)
	{
		// Leaves this.state first. Leaving loading frees both splashes and loads the background,
		// arrows and buttons; leaving the selector drops its text. Common resets follow, including
		// the default soft keys (-1, 6), which take effect only once softLabels exists. lastState
		// must be taken before this.state changes so the topic pages can return to the submenu
		// that opened them.
		ui.reset();

		switch (this.state)
		{
			case MENU_LOADING:
			{
				splash1 = null;
				splash2 = null;
				UiManager.background = UiManager.loadImage("/background-dark.png");
				
				font = largeFont;
				lineSpacing =  font.getHeight()+4;
				
				for (int i=0; i < UiManager.arrows.length; i++)
					UiManager.arrows[i] = UiManager.loadImage("/arrow"+i+".png");
				
				for (int i=0; i < UiManager.buttons.length; i++)
					UiManager.buttons[i] = UiManager.loadImage("/but_"+(i+1)+".png");
				
				panelWidth = 220;
				
				
			}break;
			case MENU_SELECT_CHARACTER:
			{
				textLines = null;
			}
			break;
			case MENU_ABOUT:
			case MENU_TOPIC_1:
			case MENU_TOPIC_2:
			case MENU_TOPIC_3:
			case MENU_TOPIC_4:
			case MENU_TOPIC_5:
			{
				UiManager.background = UiManager.loadImage("background-dark.png");
			}
				break;
		}
		lastState = this.state;
		
		System.gc();
		
		index = 0;
		scrollTop = 0;
		title = null;
		UiManager.scrolling = false;
		setSoftKeys(-1, 6);
		this.state = state;

		switch (this.state)
		{
			// Opens moreUrl through the platform and ignores any failure. The recursive call then
			// tears down MENU_GETMORE and sets MENU_EXIT, which ends the run loop.
			case MENU_GETMORE:
			{
				try
				{
					midlet.platformRequest(moreUrl);
				}
				catch (Exception ex)
				{
				}
				setState(MENU_EXIT);
			}
			break;
			case MENU_LOADING:
			{
				splash1 = UiManager.loadImage("/splash1.png");
				
				// Zeroing the timer lets drawSplash1 start it when the image first appears.
				splashStart = 0;
			}
			break;
			// selected must be a valid column here, because every label and item is read from it.
			// Eight soft labels are built and then both soft keys are hidden. The menu has five
			// entries, or six with a more-games entry before exit when moreUrl is set, and
			// menuActions is built in the same order.
			case MENU_MAIN:
			{
				splash1 = null;
				splash2 = null;
				softLabels = new String[] {
					"-", "-", "-", "-", "-", SOFT_KEY_TEXT[1][selected], SOFT_KEY_TEXT[0][selected], SOFT_KEY_TEXT[3][selected]
				};
				if (UiManager.background == null)
					UiManager.background = UiManager.loadImage("/background-dark.png");
				
				title = null;

				if (moreUrl == null)
				{
					menuItems = new String[] {
						MAIN_MENU_TEXT[0][selected], MAIN_MENU_TEXT[1][selected], MAIN_MENU_TEXT[2][selected],
						MAIN_MENU_TEXT[3][selected], MAIN_MENU_TEXT[4][selected]
					};
					menuActions = new int[] { MENU_PLAY, MENU_SELECT_CHARACTER, MENU_CHAR_INFO, MENU_ABOUT, MENU_EXIT };
				}
				else
				{
					menuItems = new String[] {
						MAIN_MENU_TEXT[0][selected], MAIN_MENU_TEXT[1][selected], MAIN_MENU_TEXT[2][selected],
						MAIN_MENU_TEXT[3][selected], MORE_GAMES_TEXT[selected], MAIN_MENU_TEXT[4][selected]
					};
					menuActions = new int[] { MENU_PLAY, MENU_SELECT_CHARACTER, MENU_CHAR_INFO, MENU_ABOUT, MENU_GETMORE, MENU_EXIT };
				}
				
				setSoftKeys(-1, -1);
			}
			break;
			// Five topic entries, each mapped to the topic page at the same position. lastState is
			// MENU_CHAR_INFO on those pages, so their right soft key returns here.
			case MENU_CHAR_INFO:
				title = MAIN_MENU_TEXT[2][selected];
				menuItems = new String[] {
					SUBMENU_TEXT[0][selected], SUBMENU_TEXT[1][selected], SUBMENU_TEXT[2][selected],
					SUBMENU_TEXT[3][selected], SUBMENU_TEXT[4][selected]
				};
				menuActions = new int[] { MENU_TOPIC_1, MENU_TOPIC_2, MENU_TOPIC_3, MENU_TOPIC_4, MENU_TOPIC_5 };
				break;
			// Same five texts as the info submenu but with no actions; updateMenu opens the detail
			// view for the highlighted row instead.
			case MENU_PLAY:
				selection = 0;
				menuItems = new String[] {
					SUBMENU_TEXT[0][selected], SUBMENU_TEXT[1][selected], SUBMENU_TEXT[2][selected],
					SUBMENU_TEXT[3][selected], SUBMENU_TEXT[4][selected]
				};
				break;
			// Portrait files are the lower-cased PORTRAIT_NAMES plus .png. Any load failure is
			// swallowed and keeps the images loaded so far.
			case MENU_SELECT_CHARACTER:
			{
				try
				{
					if (UiManager.background == null)
						UiManager.background = UiManager.loadImage("/background-dark.png");
			
					leftArrow = UiManager.loadImage("/left.png");
					rightArrow = UiManager.loadImage("/right.png");
					
					for (int i = 0; i < portraits.length;i++)
					{
						portraits[i] = UiManager.loadImage(
							"/"+PORTRAIT_NAMES[i].toLowerCase()+".png");
					}
					textLines = largeFont.wrap(MAIN_MENU_TEXT[1][selected], 220);
				}
				catch (Exception ex)
				{
				}

				setSoftKeys(-1, 6);
			}
				break;
			// Text pages drop the menu, so no list is built below them. Only the about page
			// scrolls by itself; its text is centered, while topic text is left-aligned, 216
			// pixels wide from menuY.
			case MENU_ABOUT:
			case MENU_TOPIC_1:
			case MENU_TOPIC_2:
			case MENU_TOPIC_3:
			case MENU_TOPIC_4:
			case MENU_TOPIC_5:
			{
				UiManager.background = UiManager.loadImage("background-dark.png");
				title = "";
				menuItems = null;
				switch (this.state)
				{
					case MENU_ABOUT:
						UiManager.scrolling = true;
						// The clock restarts with the page, so the time spent away does not move the text.
						lastTime = 0;
						// Sections are joined with ^^ and headings are wrapped in the <b> markers;
						// ABOUT_TEXT row 9 is not included.
						ui.setText("<b>"+ABOUT_TEXT[0][selected]+"<b/>^^"+
								ABOUT_TEXT[1][selected]+"^^"+
								ABOUT_TEXT[2][selected]+"^^"+
								ABOUT_TEXT[3][selected]+"^^"+
								ABOUT_TEXT[4][selected]+"^^"+
								ABOUT_TEXT[5][selected]+"^^"+
								ABOUT_TEXT[6][selected]+"^^"+
								"<b>"+ABOUT_TEXT[7][selected]+"<b/>^^"+
								ABOUT_TEXT[8][selected]+"^^"+
								ABOUT_TEXT[10][selected]+"^^"+
								"v1.0.1", 216, menuY,
								MainCanvas.bodyFont, colorWhite, true, Graphics.HCENTER | Graphics.TOP);
						break;
					case MENU_TOPIC_1:
						ui.setText("<b>"+TOPIC_TEXT_1[0][selected]+"<b/>^^"+
								TOPIC_TEXT_1[1][selected], 216, menuY,
								MainCanvas.bodyFont, colorWhite, false, Graphics.LEFT | Graphics.TOP);
						break;
					case MENU_TOPIC_2:
						ui.setText("<b>"+TOPIC_TEXT_2[0][selected]+"<b/>^^"+
								TOPIC_TEXT_2[1][selected], 216, menuY,
								MainCanvas.bodyFont, colorWhite, false, Graphics.LEFT | Graphics.TOP);
						break;
					case MENU_TOPIC_3:
						ui.setText("<b>"+TOPIC_TEXT_3[0][selected]+"<b/>^^"+
								TOPIC_TEXT_3[1][selected], 216, menuY,
								MainCanvas.bodyFont, colorWhite, false, Graphics.LEFT | Graphics.TOP);
						break;
					case MENU_TOPIC_4:
						ui.setText("<b>"+TOPIC_TEXT_4[0][selected]+"<b/>^^"+
								TOPIC_TEXT_4[1][selected], 216, menuY,
								MainCanvas.bodyFont, colorWhite, false, Graphics.LEFT | Graphics.TOP);
						break;
					case MENU_TOPIC_5:
						ui.setText("<b>"+TOPIC_TEXT_5[0][selected]+"<b/>^^"+
								TOPIC_TEXT_5[1][selected], 216, menuY,
								MainCanvas.bodyFont, colorWhite, false, Graphics.LEFT | Graphics.TOP);
						break;
				}
				setSoftKeys(-1, 6);
			}
				break;
			// Entered from updateSplash when no choice exists yet; the title comes from LIST_TEXT
			// row 0, column 0.
			case MENU_LIST_CHARACTERS:
				title = LIST_TEXT[0][0];
				menuItems = menuNames;
				setSoftKeys(-1, -1);
				break;
			case MENU_SPLASH2:
			{
				splash2 = UiManager.loadImage("/splash.png");
				
				splashStart = 0;
			}
			break;
			// A new Detail is built on every entry for the remembered row, and the menu step below
			// is skipped for this state.
			case MENU_GAME_INFO:
			{
					detailView = new Detail((byte)selection);
					UiManager.background = UiManager.loadImage("background-dark.png");
			}
				break;
		}
		
		
		
		// menuItems is static and keeps its value from earlier states unless replaced, so a state
		// that does not set it rebuilds the previous list. The main and list menus start one
		// lineMargin below menuY.
		if (menuItems != null && this.state != MENU_GAME_INFO)
		{
			int menuYPos = menuY;
			if (this.state == MENU_MAIN || this.state == MENU_LIST_CHARACTERS)
				menuYPos = menuY + lineMargin;
			ui.setMenu(title, menuItems, 220, menuYPos,
					3, UiManager.menuStyle, -1);
		}
	}

	/**
	 * The about page moves by the milliseconds since the last frame, about 40 at full frame rate.
	 * Its first frame moves 0 because lastTime was reset on entry. Topic pages scroll one step per
	 * press, and with idle at 0 they also step once per frame while heldKey stays down.
	 */
	private void updateInfo()
	{
		if (UiManager.scrolling)
		{
			if (pendingKey == 2)
			{
				setState(MENU_MAIN);
			}
			
			if (lastTime <= 0)
				lastTime = System.currentTimeMillis();
			int delta = (int) (System.currentTimeMillis() - lastTime);
			ui.advance(delta);
			lastTime = System.currentTimeMillis();
		}
		else
		{
			if (pendingKey != -1)
			{
				switch (pendingKey)
				{
					case 2: // right soft key
						setState(lastState);
						break;
					case 3: // up
						ui.scrollUp();
						break;
					case 4: // down
						ui.scrollDown();
						break;
				}
			}
			else if (idle == 0)
			{
				switch (heldKey)
				{
					case 2: // right soft key
						setState(lastState);
						break;
					case 3: // up
						ui.scrollUp();
						break;
					case 4: // down
						ui.scrollDown();
						break;
				}
			}
		}
	}
	
	
	// PRIVATE METHODS

	public static final void setSoftKeys(int left, int right)
	{
		// Until some state has built softLabels, softLeft and softRight stay -1, so no label is
		// drawn during loading and the splashes.
		if (softLabels == null) return;

		softLeft = left;
		softRight = right;
	}

	// PROTECTED METHODS

	protected final void keyPressed(int keyCode)
	{
		// Keys are ignored in landscape. An unmapped key (virtual 0) is stored only when no key is
		// waiting, so it cannot replace a press not yet handled. getGameAction may throw
		// IllegalArgumentException for unknown codes, and the catch absorbs it.
		if (getWidth() > getHeight())
			return;
		try
		{
			lastKey = keyCode;
			int vKey = translateKey(keyCode);

			if (pendingKey == -1 || vKey != 0)
			{
				pendingKey = vKey;
				heldKey = vKey;
			}
		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
		}
	}

	protected final void keyRepeated(int keyCode)
	{
	}

	protected final void keyReleased(int keyCode)
	{
		// heldKey is cleared only when the released key is the one held, so releasing another key
		// does not stop scrolling.
		if (getWidth() > getHeight())
			return;
		try
		{
			lastKey = keyCode;
			int vKey = translateKey(keyCode);

			if (releasedKey == -1 || vKey != 0)
			{
				releasedKey = vKey;
				if (heldKey == vKey)
					heldKey = -1;
			}

		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Maps a key code to a virtual key: 1/2 soft keys, 3 up, 4 down,
	 * 5 left, 6 right, 7 fire, 8 star, 9 pound, 10-19 digits, 20 key -8.
	 */
	private int translateKey(int keyCode)
	{
		final int leftSoftKey = -6;
		final int rightSoftKey = -7;

		// Soft keys match -6 or 6 and -7 or 7; -8 gets its own virtual key, 20.
		if (keyCode == leftSoftKey || keyCode == -leftSoftKey)
			return 1;
		if (keyCode == -8)
			return 20;
		if (keyCode == rightSoftKey || -keyCode == rightSoftKey)
			return 2;

		final int noKey = 0;
		
		
		//translates game actions to ctrl key states
		int translated;
		switch (getGameAction(keyCode))
		{
			case (UP):
				translated = 3;
				break;

			case (DOWN):
				translated = 4;
				break;

			case (RIGHT):
				translated = 6;
				break;

			case (LEFT):
				translated = 5;
				break;

			case (FIRE):
				translated = 7;
				break;

			default:
				translated = noKey;
				break;
		}

		// Only keys with no game action fall back to this mapping. Digits become 10 plus the
		// digit, then the keypad directions are remapped: '2' gives 12 and then 3 (up), and '5'
		// gives 15 and then 7 (fire). '7' becomes 55.
		if (translated == noKey)
		{
			// fall back to the number keys
			if (keyCode < KEY_NUM0 || keyCode > KEY_NUM9)
			{
				if (keyCode == KEY_STAR)
				{
					translated = 8;
				}
				else if (keyCode == KEY_POUND)
				{
					translated = 9;
				}
			}
			else
			{
				translated = 10 + (keyCode - '0');

				switch (translated)
				{
					case 12:
						translated = 3;
						break;
					case 14:
						translated = 5;
						break;
					case 15:
						translated = 7;
						break;
					case 16:
						translated = 6;
						break;
					case 18:
						translated = 4;
						break;
					case 17:
						translated = 55;
						break;
				}
			}
		}

		// This value keeps digits as 10-19 and star and pound as 8 and 9, with no remapping.
		// preferGameAction, true here, picks the remapped value.
		int rawTranslated = translated;
		if (keyCode < KEY_NUM0 || keyCode > KEY_NUM9)
		{
			if (keyCode == KEY_STAR)
				rawTranslated = 8;
			else if (keyCode == KEY_POUND)
				rawTranslated = 9;
		}
		else
			rawTranslated = 10 + (keyCode - '0');


		if (preferGameAction)
			return translated;
		else
			return rawTranslated;

	}


	// private variables //
	public static MainMidlet midlet;
	
	public static AudioManager audio = null;
	
	/**
	 * UiManager from getInstance; every state uses it for menus, text and the highlighted row.
	 */
	private static UiManager ui = UiManager.getInstance();
	
	/** Instance */
	public static MainCanvas instance;

	/** The previous state of the game */
	private int lastState;
	

// for splashes
	private Image splash1 = null;
	private Image splash2 = null;
	/**
	 * 0 means the current splash has not been drawn yet.
	 */
	private long splashStart = 0;
	
	/**
	 * One slot per PORTRAIT_NAMES entry, filled when the selector is entered.
	 */
	private Image[] portraits = new Image[PORTRAIT_NAMES.length];
	private static Image leftArrow = null;
	private static Image rightArrow = null;
	
	private BitmapFont font = null;
	public static BitmapFont bodyFont = new BitmapFont(12, "text");
	public static BitmapFont smallFont = new BitmapFont(12, "font");
	public static BitmapFont mediumFont = new BitmapFont(16, "font");
	public static BitmapFont largeFont = new BitmapFont(18, "font");
	public static BitmapFont titleFont = new BitmapFont(40, "font");
	/** The Canvas width */
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;

	private Detail detailView = null;

	private final int lineGap = 10;
	private final int textPadding = 4;


/** Single line margin. */
	public static final byte lineMargin = (byte) (mediumFont.getHeight() + 4);

/**
	 * Y coordinate where the menu is to be drawn.
	 */
	public static final int menuY = 236 - lineMargin;
	
	private int bottomInset = 0;

	public static int colorWhite = 0xFFFFFF;
	public static int colorBlack = 0x000000;
	public static int colorRed = 0xFF0000;
	public static int colorBlue = 0x0000FF;
	public static int colorGray = 0x666666;
	public static int colorHighlight = 0xFF2222;

	/**
	 * Column used with every text table, and the saved choice; -1 until loadSettings or the
	 * character list sets it.
	 */
	public static int selected = -1;
	public static boolean hasChosen = false;
	public byte index = 0;
	/**
	 * Play-list row last opened; reload restores it.
	 */
	private static byte savedEntry = 0;
	
	public int lastKey;
	
	private String[] textLines = null;
	private int lineSpacing = 0;
	
	final int panelHeight = 210;

	final int panelMargin = 40;
	/** gameplay panel top. */
	int listTop = 120;
	int rowHeight = 10;
	int iconGap = 8;
	int rowSpacing = rowHeight + 10;
	int listY = listTop;
	int scrollX = 0;
	int scrollY = 0;
	int panelWidth;
	int tickCount = 0;
	/**
	 * Highlighted play-list row, which becomes the Detail entry.
	 */
	int selection = 0;
	private int state;

	protected boolean preferGameAction = true;
	
	

/**
	 * The title to display above the menu.
	 */
	public static String title = null;

/**
	 * Array of menu items to display.
	 */
	public static String[] menuItems = null;

	/**
	 * When non-null, adds the more-games entry; it is set only during loading.
	 */
	public static String moreUrl = null;

	public static String[][] menuTable = null;
	/**
	 * Parallel to menuItems: confirming row i enters the state at position i.
	 */
	public static int[] menuActions = null;
	
	public static int scrollTop = 0;
	/** Paused game flag. */
	private static boolean paused = false;
	
	private long unusedTime = 0;
	
	public static SaveStore saveStore = new SaveStore();
	
	private String[] infoLines = null;
	private int scrollPos = 0;
	private int scrollMax = 0;
	private int scrollStep = 0;
	private int holdTime = 0;
	private int animFrame = 0;
	
	public static String[] menuNames;
	public static String[] characterNames;
	
	/** Pause/idle state counter. */
	private int idle = 0;
	
	/** Time of the previous scroll step. */
	private long lastTime = 0;
	
	/**
	 * Virtual key waiting for update, -1 when none. It starts at 0, which no handler acts on.
	 */
	public static int pendingKey;
	public static int releasedKey;
	/**
	 * Key still held down, cleared on its release; drives continuous scrolling on topic pages.
	 */
	public static int heldKey;

/**
	 * Soft key labels.
	 */
	public static String[] softLabels = null;

/**
	 * Soft key displays for soft key locations.
	 * Index into the array of soft key labels.
	 */
	private static int softLeft = -1;
	private static int softRight = -1;

	/**
	 * MENU_EXIT ends the run loop; MENU_GETMORE exits right after opening moreUrl.
	 */
	public static final byte MENU_EXIT = -1;
	public static final byte MENU_GETMORE = -99;
	public static final byte MENU_START = 0;
	public static final byte MENU_LOADING = 1;
	public static final byte MENU_MAIN = 2;
	public static final byte MENU_CHAR_INFO = 9;
	public static final byte MENU_PLAY = 10;
	public static final byte MENU_SELECT_CHARACTER = 11;
/** State indicating the "about" page. */
	public static final byte MENU_ABOUT = 20;
	public static final byte MENU_LIST_CHARACTERS = 23;
	public static final byte MENU_SPLASH2 = 26;
	/**
	 * Consecutive ids 30-34 match the five submenu entries in order.
	 */
	public static final byte MENU_TOPIC_1 = 30;
	public static final byte MENU_TOPIC_2 = 31;
	public static final byte MENU_TOPIC_3 = 32;
	public static final byte MENU_TOPIC_4 = 33;
	public static final byte MENU_TOPIC_5 = 34;
	public static final byte MENU_GAME_INFO = 40;
}
