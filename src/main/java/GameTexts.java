/**
 * The texts of every screen. Each String[][] is indexed [row][column], the column being the
 * chosen character (MainCanvas.selected): column 0 is Mira, column 1 is Tobi.
 */
public interface GameTexts
{
	/** Row 0 back, row 1 the name box's command, row 2 select, row 3 the detail view's name key. */
	public static final String[][] SOFT_KEY_TEXT = {
		{ "Back", "Back" },
		{ "OK", "Done" },
		{ "Select", "Pick" },
		{ "Name", "My name" },
	};

	/** Play, Select character, Character info, About, Exit. */
	public static final String[][] MAIN_MENU_TEXT = {
		{ "Play", "Let's play" },
		{ "Select character", "Swap guide" },
		{ "Character info", "All about us" },
		{ "About", "Credits" },
		{ "Exit", "Bye" },
	};

	/**
	 * One entry per character, indexed by MainCanvas.selected, not a table with rows. The tests
	 * expect it shown just before Exit when a more-games URL is set.
	 */
	public static final String[] MORE_GAMES_TEXT = { "More games", "Get more games" };

	/** The five topics of the info menu and of the play menu. */
	public static final String[][] SUBMENU_TEXT = {
		{ "Story", "My story" },
		{ "Skills", "My tricks" },
		{ "Friends", "My pals" },
		{ "Places", "My spots" },
		{ "Tips", "Hints" },
	};

	/**
	 * Row 0 holds the heading and row 1 the body for each character. In the body "^" ends a line,
	 * so "^^" leaves a blank line between paragraphs. The page wraps each line to its width.
	 * CharacterInfoTest expects the heading as the first line drawn, and in bold.
	 */
	public static final String[][] TOPIC_TEXT_1 = {
		{ "Story", "My story" },
		{ "Mira grew up in a small town by the sea, where the fog comes in every evening.^^"
			+ "As a child she mapped every path of the hills behind her house and drew them in a "
			+ "little book that she still carries.^^"
			+ "When the lighthouse keeper fell ill, she kept the light burning for a whole winter.^^"
			+ "Since then she guides lost travellers home, and she has never lost one.^^"
			+ "She is calm, patient and careful, and she likes to plan before she moves.^^"
			+ "She knows the old songs of the harbour and sings them when the road is long.^^"
			+ "Now she guides you.",
		  "Hi, I'm Tobi! I come from a big noisy city full of trains and bridges.^^"
			+ "I learned to climb on the roofs of old factories, and I know every shortcut in "
			+ "town, even the ones nobody should use.^^"
			+ "Once I got lost in the tunnels under the station for two whole days.^^"
			+ "I found my way out by following the sound of the trains.^^"
			+ "I'm fast, I'm loud and I never give up.^^"
			+ "My pigeon friend always knows where I am, even when I don't.^^"
			+ "Stick with me and we'll get there first!" },
	};

	/**
	 * Same layout as TOPIC_TEXT_1: a heading row, then one body per character. The short bodies
	 * wrap to a few lines at most.
	 */
	public static final String[][] TOPIC_TEXT_2 = {
		{ "Skills", "My tricks" },
		{ "Mira reads maps, weather and tracks. She never rushes.",
		  "I run, I climb, I jump. Fast is my thing!" },
	};

	/**
	 * Same two-row layout as the topic tables above.
	 */
	public static final String[][] TOPIC_TEXT_3 = {
		{ "Friends", "My pals" },
		{ "Mira travels with an old grey cat called Pebble.",
		  "My best pal is a pigeon. Don't laugh." },
	};

	/**
	 * Same two-row layout as the topic tables above. Column order has to match PORTRAIT_NAMES.
	 */
	public static final String[][] TOPIC_TEXT_4 = {
		{ "Places", "My spots" },
		{ "The lighthouse, the hills and the quiet harbour.",
		  "Rooftops, rail yards and the night market." },
	};

	/**
	 * Same two-row layout as the topic tables above, and the last of the five topics in
	 * SUBMENU_TEXT.
	 */
	public static final String[][] TOPIC_TEXT_5 = {
		{ "Tips", "Hints" },
		{ "Look before you step, and rest when you can.",
		  "Keep moving and never look down!" },
	};

	/** Rows 0 and 7 are headings; row 9 is not shown. */
	public static final String[][] ABOUT_TEXT = {
		{ "About", "Credits" },
		{ "Two guides, one journey.", "Me and Mira, on the road." },
		{ "Choose the guide who suits you.", "Pick the one you like best." },
		{ "Read about their lives and their friends.", "Find out all about us." },
		{ "Open a topic to play it.", "Open a topic and go!" },
		{ "Give your name to be greeted.", "Tell me your name." },
		{ "Switch guides at any time.", "Swap us whenever you want." },
		{ "Made by", "Made by" },
		{ "The guide team", "The guide team" },
		{ "Internal build", "Internal build" },
		{ "Thank you for playing.", "Thanks, see you soon!" },
	};

	/** Row 0: the selector's caption. Row i+1, column 0: the name of character i. */
	public static final String[][] CHARACTER_TEXT = {
		{ "Your guide", "Who's it gonna be?" },
		{ "Mira", "Mira" },
		{ "Tobi", "Tobi" },
	};

	/** Row 0, column k: the prompt as character k puts it. Row i+1, column 0: character i. */
	public static final String[][] LIST_TEXT = {
		{ "Choose your guide", "No, choose me!" },
		{ "Mira", "Mira" },
		{ "Tobi", "Tobi" },
	};

	/** The portrait of character i is the name in lower case plus .png. */
	public static final String[] PORTRAIT_NAMES = { "Mira", "Tobi" };
}
