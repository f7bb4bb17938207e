/*
 * Creates the game canvas, starts its frame loop on a new thread and shows it; the lifecycle
 * callbacks do nothing. A name editor can be opened as a text box, and its command passes the
 * entered name to the canvas and switches back to it in full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMidlet extends MIDlet implements CommandListener
{

	MainCanvas canvas = null;
	
	public MainMidlet()
	{
		// The loop thread starts before the canvas is made current, so its first frames may run
		// before the canvas is shown.
		canvas = new MainCanvas(this);
		Display display = Display.getDisplay(this);
		(new Thread(canvas)).start();
		display.setCurrent(canvas);

	}
	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
	}

	protected void pauseApp()
	{
	}

	protected void startApp() throws MIDletStateChangeException
	{
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// The command is dropped and the box released, so the next showEditName builds a fresh
		// box.
		if (command == editCommand) 
		{
			canvas.setName(textBox.getString());
			textBox.removeCommand(editCommand);
			textBox.setCommandListener(null);
			editCommand = null;
			textBox = null;
			
			canvas.setFullScreenMode(true);
			
			Display.getDisplay(this).setCurrent(canvas);
		}
	}
	
	public TextBox showEditName(String currentName)
	{
		if (textBox == null)
		{
			// The soft key label is looked up by the current MainCanvas.selected. The box is
			// created only once: while it exists, later calls return it unchanged and ignore
			// currentName.
			editCommand = new Command(GameTexts.SOFT_KEY_TEXT[1][MainCanvas.selected], Command.EXIT, 1);
			textBox = new TextBox("Edit Name", currentName, 10, TextField.ANY);
			textBox.addCommand(editCommand);
			textBox.setCommandListener(this);
		}
		return textBox;
	}
	
	public static Command editCommand;
	public TextBox textBox;
}
