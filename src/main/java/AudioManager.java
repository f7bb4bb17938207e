/**
 * The app's sound. No sounds ship yet, so it only keeps the MIDlet it was made for.
 */
public class AudioManager
{
	/**
	 * Keeps the MIDlet it was made for; nothing else uses it here.
	 */
	public AudioManager(MainMidlet midlet)
	{
		this.midlet = midlet;
	}

	private MainMidlet midlet;
}
