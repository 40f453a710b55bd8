/*
 * Drives a GameScreen through a TestServer that is launched once and shared by every test. Each
 * test opens a screen either as a new game (newGame) or from a GameState serialized to a per-test
 * file (loadGame). It then clicks fixed window coordinates and checks the message types that were
 * shown, the GameState read by reflection, the miles counter on the menu bar and pixel colours.
 * Because messages are recorded through an overridden displayMessage, last() always returns the
 * most recent dialog type.
 */
package Slides;

import static org.junit.Assert.*;

import GenericSlides.HelpSlide;
import GenericSlides.SlideWithMenuBar;

import Map.MapWithRegions;

import Minigames.Minigame;
import Minigames.MinigameTest;

import Other.GameState;
import Other.MenuBar;

import Server.TestServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game screen as the game joins it: clues, travel, scales, thematic maps, minigames, Save, Quit and Help.
 */
public class GameScreenTest {
	/**
	 * Window coordinates of the message box's OK, Yes and No buttons, which all sit on the row
	 * OK_Y, and of the menu bar's Save, Help and Quit entries on the row MENU_Y. They assume a 950
	 * by 625 window, so the resize test must restore that size.
	 */
	static final int OK_X = 475, OK_Y = 502, YES_X = 442, NO_X = 501, MENU_Y = 20, SAVE_X = 47, HELP_X = 142, QUIT_X = 237;
	static final int TM_X = 712, CLUE_X = 845, CLUE_Y = 611, HINT_X = 475, HINT_Y = 610, MINIGAME_X = 475, MINIGAME_Y = 61;
	static TestServer server;
	/**
	 * JUnit makes a new instance for each test, so the nanoTime suffix gives every test its own
	 * save file.
	 */
	final File save = new File("target/gamescreentest-" + System.nanoTime());
	/**
	 * This list starts empty for each test, so message checks never see dialogs from an earlier
	 * test.
	 */
	final List<String> messages = new ArrayList<String>();

	@BeforeClass
	public static void start() {
		// All tests share this window, so each test loads its own slide before clicking instead of
		// relying on the slide the previous test left.
		server = TestServer.launch();
	}

	@After
	public void clean() {
		// Tests that never save leave no file, and delete then just returns false.
		save.delete();
	}

	/** newGame() opens a new game's screen, keeping the messages it shows. */
	private GameScreen newGame() {
		// The third argument is false for a fresh game, while loadGame passes true only after
		// writing the state to the same path.
		GameScreen screen = new GameScreen(server, save.getPath(), false) {
			@Override
			public void displayMessage(String type) {
				// Each type is recorded before the dialog is shown, so the list keeps the order in
				// which dialogs appear.
				messages.add(type);
				super.displayMessage(type);
			}
		};
		server.load(screen);
		return screen;
	}

	private GameScreen loadGame(GameState state) throws Exception {
		// The try block closes the stream, so the file is complete before GameScreen reads it
		// back.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(save))) {
			out.writeObject(state);
		}
		GameScreen screen = new GameScreen(server, save.getPath(), true);
		server.load(screen);
		return screen;
	}

	private static GameState state(Object screen) {
		return (GameState) TestServer.field(screen, GameScreen.class, "state");
	}

	private static int counter(Object screen) {
		// Returns the miles value that the menu bar holds. Tests compare it with state.getMiles()
		// to check that the display follows the state.
		return (Integer) TestServer.field(TestServer.field(screen, SlideWithMenuBar.class, "menuBar"), "miles");
	}

	private void clickRegion(Object screen, String region) {
		// pointIn finds a point inside the named region of the map now on screen, so the tests
		// need no fixed map coordinates.
		int[] p = server.pointIn((MapWithRegions) TestServer.field(screen, GameScreen.class, "currentMap"), region);
		server.click(p[0], p[1]);
	}

	/** open(file) says whether the game still holds the file open. */
	private static boolean open(File file) throws Exception {
		// Each entry under /proc/self/fd is a link to a file this process holds open, and the
		// canonical path resolves that link. A match means a stream on the save file was left
		// open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalPath().equals(file.getCanonicalPath())) return true;
		}
		return false;
	}

	private String last() {
		return messages.get(messages.size() - 1);
	}

	@Test
	public void newGameShowsTheMapTheStarTheMenuBarAndAWelcome() {
		GameScreen screen = newGame();
		assertEquals(Arrays.asList("welcome"), messages);
		GameState state = state(screen);
		int star = server.loadImage("data/images/star.png").get(10, 10);
		// The star is drawn with its top left at (950 * curXP, 625 * curYP). Screen pixel (+10,
		// +10) must therefore match image pixel (10, 10).
		assertEquals(star, (int) server.call(() -> server.get((int) (950 * state.getCurXP()) + 10, (int) (625 * state.getCurYP()) + 10)));
		assertArrayEquals(new String[] {"Save", "Help", "Quit"}, ((MenuBar) TestServer.field(screen, SlideWithMenuBar.class, "menuBar")).getMenuButtonNames());
		// A new game starts with 500 miles.
		assertEquals(500, counter(screen));
	}

	@Test
	public void hintCostsTwentyMilesAndShowsTheHint() {
		GameScreen screen = newGame();
		server.click(OK_X, OK_Y);
		server.click(CLUE_X, CLUE_Y);
		assertEquals("give clue", last());
		// A hint costs 20 miles, so 500 becomes 480 in both the state and the counter.
		server.click(HINT_X, HINT_Y);
		assertEquals("give clue + hint", last());
		assertEquals(480, state(screen).getMiles());
		assertEquals(480, counter(screen));
		server.click(OK_X, OK_Y);
		assertEquals(true, TestServer.field(screen, GameScreen.class, "mapIsActive"));
	}

	@Test
	public void travelNeedsTheCluesRegionAndEnoughMiles() {
		GameScreen screen = newGame();
		GameState state = state(screen);
		server.click(OK_X, OK_Y);
		// The first clue's region is Ohio, so Kansas is refused without travel.
		clickRegion(screen, "Kansas");
		assertEquals("incorrect", last());
		server.click(OK_X, OK_Y);
		float x = state.getCurXP();
		clickRegion(screen, "Ohio");
		assertEquals("correct", last());
		// Travel to Ohio costs between 0 and 300 miles. That leaves more than 200 but still too
		// few to reach Texas next.
		assertTrue(state.getMiles() < 500 && state.getMiles() > 200);
		assertEquals(state.getMiles(), counter(screen));
		assertNotEquals(x, state.getCurXP(), 0.01);
		assertEquals("Texas", state.getCurrentClue().getClueId());
		server.click(OK_X, OK_Y);
		int miles = state.getMiles();
		clickRegion(screen, "Texas");
		// A refused trip takes no miles and keeps the same clue open.
		assertEquals("not enough miles", last());
		assertEquals(miles, state.getMiles());
		assertEquals("Texas", state.getCurrentClue().getClueId());
	}

	@Test
	public void aHiddenThematicMapEntryLetsTheClickThroughToTheMap() {
		GameScreen screen = newGame();
		server.click(OK_X, OK_Y);
		MapWithRegions map = (MapWithRegions) TestServer.field(screen, GameScreen.class, "currentMap");
		int[] p = server.call(() -> {
			// Searches the strip under the thematic maps entry (x 610 to 814, y 36 to 119) for the
			// first map region. A click there must reach the map, because the hidden drop-down
			// entries do not catch it.
			for (int y = 36; y < 120; y++) for (int x = 610; x < 815; x++) if (map.getRegion(x, y) != null) return new int[] {x, y};
			return null;
		});
		server.click(p[0], p[1]);
		assertEquals("incorrect", last());
	}

	@Test
	public void threeCluesEndAScaleTheNextFollowsAndTheLastEndsTheGame() throws Exception {
		GameState rich = new GameState("data/config.xml");
		// The extra 100000 miles keep travel from failing, and getClue opens the Ohio clue before
		// the state is saved.
		rich.updateMiles(100000);
		rich.getClue();
		GameScreen screen = loadGame(rich);
		for (String region : new String[] {"Ohio", "Texas", "California"}) {
			clickRegion(screen, region);
			server.click(OK_X, OK_Y);
		}
		// The third correct clue ends the scale and replaces the screen with a new GameScreen for
		// the next scale.
		GameScreen next = (GameScreen) server.slide();
		assertNotSame(screen, next);
		assertEquals("United States: Coast to Coast", state(next).getScale());
		assertEquals("Nevada", state(next).getCurrentClue().getClueId());
		// Moving to the next scale also writes it to the save file.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(save))) {
			assertEquals("United States: Coast to Coast", ((GameState) in.readObject()).getScale());
		}
		for (String region : new String[] {"Nevada", "South Dakota", "Florida"}) {
			clickRegion(next, region);
			server.click(OK_X, OK_Y);
		}
		assertTrue(server.slide() instanceof EndGameScreen);
	}

	@Test
	public void aGameSavedMidScaleGoesOnWithItsOpenClue() throws Exception {
		GameState saved = new GameState("data/config.xml");
		// Two draws leave Texas, the second clue, open with two clues answered.
		saved.getClue();
		saved.getClue();
		GameScreen screen = loadGame(saved);
		assertFalse(open(save));
		assertEquals("Texas", state(screen).getCurrentClue().getClueId());
		assertEquals(2, state(screen).getNumCluesAnswered());
	}

	@Test
	public void thematicMapsDropDownShowAndClose() {
		GameScreen screen = newGame();
		server.click(OK_X, OK_Y);
		// Remembers the pixel at the window centre so the test can check that closing the thematic
		// map restores it.
		int map = server.call(() -> server.get(475, 300));
		server.click(TM_X, MENU_Y);
		// The drop-down rows are 29 pixels apart, and this light grey is the entry two rows below
		// the menu bar.
		assertEquals(0xffe1e1e1, (int) server.call(() -> server.get(620, MENU_Y + 29 * 2))); // the drop-down stays open
		server.click(TM_X, MENU_Y + 29 * 2);
		int landmarks = server.loadImage("data/Maps/MapGraphics/US Landmarks.jpg").get(10, 10);
		assertEquals(landmarks, (int) server.call(() -> server.get(475, 300)));
		// This is the close button of the thematic map.
		server.click(859, 43);
		assertEquals(map, (int) server.call(() -> server.get(475, 300)));
		assertSame(screen, server.slide());
	}

	@Test
	public void playMinigameOpensOneAndItsMilesShowBackOnTheGameScreen() {
		GameScreen screen = newGame();
		server.click(OK_X, OK_Y);
		server.click(MINIGAME_X, MINIGAME_Y);
		Minigame minigame = (Minigame) server.slide();
		MinigameTest.answerRight(server, minigame);
		server.click(900, 595);
		assertSame(screen, server.slide());
		// Answering the minigame right adds 100 miles to the starting 500.
		assertEquals(600, counter(screen));
	}

	@Test
	public void saveWritesTheGameAndQuitAsksWhetherToSave() throws Exception {
		newGame();
		server.click(OK_X, OK_Y);
		server.click(SAVE_X, MENU_Y);
		assertFalse(open(save));
		// Deleting the written file lets the Quit checks below show whether Quit wrote a new one.
		assertTrue(save.delete());
		server.click(QUIT_X, MENU_Y);
		assertEquals("prompt save", last());
		// Answering No leaves the game without writing the file.
		server.click(NO_X, OK_Y);
		assertTrue(server.slide() instanceof MainMenu);
		assertFalse(save.exists());
		newGame();
		server.click(OK_X, OK_Y);
		server.click(QUIT_X, MENU_Y);
		// Answering Yes saves before going to the main menu.
		server.click(YES_X, OK_Y);
		assertTrue(server.slide() instanceof MainMenu);
		assertTrue(save.exists());
	}

	@Test
	public void helpShowsOverTheGameAndIsLaidOutAgainWhenTheWindowResizes() {
		GameScreen screen = newGame();
		server.click(OK_X, OK_Y);
		server.click(HELP_X, MENU_Y);
		assertTrue(server.slide() instanceof HelpSlide);
		try {
			server.resizeWindow(800, 500);
			server.click(700, 25); // the X of the help image, laid out for 800 by 500
			assertSame(screen, server.slide());
		} finally {
			// Restores the size every other test's coordinates assume, even if an assertion
			// failed.
			server.resizeWindow(950, 625);
		}
	}
}
