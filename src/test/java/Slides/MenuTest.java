/*
 * Drives the splash screen, the main menu and the slides it leads to through one shared
 * TestServer. enterUsername clicks a menu button, focuses the username field, clears it, types the
 * name and presses OK. All tests use one save file under data/Users, named with nanoTime, which is
 * deleted after the last test.
 */
package Slides;

import static org.junit.Assert.*;

import GenericSlides.EmptySlide;
import GenericSlides.Slide;
import GenericSlides.StaticSlide;

import Other.GameState;

import Server.TestServer;

import Story.Panel0;

import guicomponents.GTextField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The splash screen, the main menu and its username field, the story, and the slides that the menu leads to.
 */
public class MenuTest {
	// the main menu's buttons are centred on x = 475: New Game, Load Game, Practice, Help, Quit
	static final int MENU_X = 475, NEW_GAME = 155, LOAD_GAME = 227, HELP = 371, QUIT = 443;
	/**
	 * The username field and its OK and Back buttons share the row FIELD_Y.
	 */
	static final int FIELD_X = 470, FIELD_Y = 321, OK_X = 588, BACK_X = 626;
	static TestServer server;
	/**
	 * The file sits where the game keeps its saves, because a new game's savePath must equal this
	 * path.
	 */
	static File save = new File("data/Users/menutest" + System.nanoTime());

	@BeforeClass
	public static void start() {
		server = TestServer.launch();
	}

	@AfterClass
	public static void clean() {
		save.delete();
	}

	private MainMenu mainMenu() {
		MainMenu menu = new MainMenu(server);
		server.load(menu);
		return menu;
	}

	private void enterUsername(int menuButton, String name) {
		server.click(MENU_X, menuButton);
		server.click(FIELD_X, FIELD_Y);
		// Forty backspaces clear whatever text is left in the field, such as an earlier error
		// message, before the name is typed.
		server.type("\b".repeat(40) + name);
		server.click(OK_X, FIELD_Y);
	}

	@Test
	public void splashScreenOpensTheMainMenuOnAClick() {
		server.load(new IntroSplashScreen(server));
		server.click(400, 300);
		assertTrue(server.slide() instanceof MainMenu);
	}

	@Test
	public void mainMenuButtonsLookPressedOpenHelpAndQuit() {
		MainMenu menu = mainMenu();
		// Samples the Help button's face 70 pixels left of its centre, away from the label.
		int unpressed = server.call(() -> server.get(MENU_X - 70, HELP));
		server.press(MENU_X, HELP);
		// While the mouse is held down, the button is drawn darker, and it returns to the same
		// colour on release.
		assertTrue(server.call(() -> server.brightness(server.get(MENU_X - 70, HELP)) < server.brightness(unpressed)));
		server.release(MENU_X, HELP);
		assertEquals(unpressed, (int) server.call(() -> server.get(MENU_X - 70, HELP)));
		server.click(MENU_X, HELP);
		assertTrue(server.slide() instanceof MainMenuHelp);
		server.click(475, 562);
		assertSame(menu, server.slide());
		server.click(MENU_X, QUIT);
		// The server records Quit in its exited flag.
		assertTrue(server.exited);
	}

	@Test
	public void aNewUsernameStartsTheStoryThatLeadsToTheGame() {
		mainMenu();
		enterUsername(NEW_GAME, save.getName());
		assertTrue(server.slide() instanceof Panel0);
		// After Panel0, text and panel slides alternate. The click after Text4 leaves the story
		// for the game.
		String[] story = {"Text1", "Panel1", "Text2", "Panel2", "Text3", "Panel3", "Text4"};
		for (String slide : story) {
			server.click(400, 300);
			assertEquals(slide, server.slide().getClass().getSimpleName());
		}
		server.click(400, 300);
		assertTrue(server.slide() instanceof GameScreen);
		assertEquals(save.getPath(), TestServer.field(server.slide(), "savePath"));
	}

	@Test
	public void usernameFieldRefusesAnExistingNewNameAndAnUnknownSavedOne() throws Exception {
		MainMenu menu = mainMenu();
		GTextField field = (GTextField) TestServer.field(menu, "gInputField");
		// An empty file is enough for the name to count as existing.
		new FileOutputStream(save).close();
		enterUsername(NEW_GAME, save.getName());
		assertTrue(field.getText().startsWith("Username already exists!"));
		server.click(BACK_X, FIELD_Y);
		// Back hides the field and makes the menu buttons active again.
		assertEquals(true, TestServer.field(menu, "isMenuActive"));
		save.delete();
		// With the file deleted, Load Game finds no saved game and stays on the menu.
		enterUsername(LOAD_GAME, save.getName());
		assertTrue(field.getText().startsWith("No saved game found!"));
		assertSame(menu, server.slide());
	}

	@Test
	public void loadGameOpensTheSavedGame() throws Exception {
		GameState state = new GameState("data/config.xml");
		state.updateMiles(1234);
		state.setCurXP(0.25f);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(save))) {
			out.writeObject(state);
		}
		mainMenu();
		enterUsername(LOAD_GAME, save.getName());
		assertTrue(server.slide() instanceof GameScreen);
		GameState loaded = (GameState) TestServer.field(server.slide(), "state");
		assertEquals(state.getMiles(), loaded.getMiles());
		assertEquals(0.25f, loaded.getCurXP(), 0);
	}

	@Test
	public void windowResizingReachesTheCurrentSlide() {
		// A one-element array lets the anonymous slide increment a counter that the test then
		// reads.
		int[] resized = {0};
		server.load(new EmptySlide(server) {
			@Override
			public void windowResized() { resized[0]++; }
		});
		try {
			server.resizeWindow(900, 600);
			// The check is above zero rather than one, since a resize may raise more than one
			// event.
			assertTrue(resized[0] > 0);
		} finally {
			server.resizeWindow(950, 625);
		}
	}

	@Test
	public void staticSlideShowsItsConfiguredImageAndGoesOnOnAClick() {
		Slide next = new EmptySlide(server);
		server.load(new StaticSlide(server, "panel1", next));
		// The name panel1 resolves to data/images/panel1.jpg.
		assertEquals(server.loadImage("data/images/panel1.jpg").get(10, 10), (int) server.call(() -> server.get(200, 200)));
		server.click(200, 200);
		assertSame(next, server.slide());
	}

	@Test
	public void gameScreenHelpReturnsWithBack() {
		Slide previous = new EmptySlide(server);
		server.load(new GameScreenHelp(server, previous));
		// The Back button is centred 100 pixels above the bottom edge.
		server.click(server.width / 2, server.height - 100);
		assertSame(previous, server.slide());
	}
}
