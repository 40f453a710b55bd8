/*
 * Drives both minigames with mouse events posted to one sketch, started once before the tests, and
 * checks miles, answer counts and which slide is showing. The tests read private fields by
 * reflection, and they run any Processing call on the sketch's thread through server.call.
 */
package Minigames;

import static org.junit.Assert.*;

import GenericSlides.EmptySlide;
import GenericSlides.Slide;

import Map.MapWithRegions;
import Map.SVGMapWithRegions;

import Other.GameState;

import Server.TestServer;

import Slides.MainMenu;
import Slides.PracticeMenu;

import processing.core.PGraphics;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two minigames, through their own mouse handlers on the shipped US map, and the Practice menu that opens them.
 */
public class MinigameTest {
	static final String MAP = "data/Maps/MapWithRegions/Blank US Map.svg";
	/**
	 * With a 950 by 625 window, Minigame.setup centres the Back button at (950 - 50, 625 - 30),
	 * which is this point.
	 */
	static final int BACK_X = 900, BACK_Y = 595;
	static TestServer server;

	@BeforeClass
	public static void start() {
		server = TestServer.launch();
	}

	private static MapWithRegions usMap() {
		return server.call(() -> new SVGMapWithRegions(0, 0, server.width, server.height, MAP,
				server.loadStrings("data/Maps/MapWithRegions/Blank US Map Region Names.txt"), server));
	}

	/** pieceAt(piece) finds a point of the piece that is drawn. */
	private static int[] pieceAt(TestServer server, DragAndDrop game) {
		PGraphics image = (PGraphics) TestServer.field(game, "pieceImage");
		int x = (Integer) TestServer.field(game, "pieceX"), y = (Integer) TestServer.field(game, "pieceY");
		return server.call(() -> { // Processing's colour calls belong on the sketch's thread
			// Scans row by row for the first fully opaque pixel, which pressOnMap accepts because
			// its alpha is not 0; index i maps to column i % width and row i / width, offset by
			// the piece's position, and null means no pixel is opaque.
			for (int i = 0; i < image.pixels.length; i++) {
				if (server.alpha(image.pixels[i]) == 255) return new int[] {x + i % image.width, y + i / image.width};
			}
			return null;
		});
	}

	/**
	 * answerRight(server, minigame) answers the minigame's question rightly, as a player would.
	 */
	public static void answerRight(TestServer server, Minigame minigame) {
		if (minigame instanceof PointAndClick) {
			int[] p = server.pointIn((MapWithRegions) TestServer.field(minigame, "map"), (String) TestServer.field(minigame, "target"));
			server.click(p[0], p[1]);
		} else {
			DragAndDrop game = (DragAndDrop) minigame;
			MapWithRegions board = (MapWithRegions) TestServer.field(game, "board");
			int[] p = pieceAt(server, game);
			// dx and dy move the piece's corner onto the board's; since mouseDragged keeps the
			// grab offset, the last drag leaves the piece 3 pixels off on each axis, less than the
			// threshold of width / 40 (23 for a 950 wide window).
			int dx = board.getX() - (Integer) TestServer.field(game, "pieceX"), dy = board.getY() - (Integer) TestServer.field(game, "pieceY");
			server.press(p[0], p[1]);
			server.drag(p[0] + dx / 2, p[1] + dy / 2);
			server.drag(p[0] + dx + 3, p[1] + dy + 3);
			server.release(p[0] + dx + 3, p[1] + dy + 3);
		}
	}

	@Test
	public void theShippedMapNamesTheRegionUnderAPoint() {
		MapWithRegions map = usMap();
		assertEquals(50, map.getRegions().length);
		// 950 * 0.688 truncates to 653 and 625 * 0.35 to 218, a point that the shipped map, drawn
		// over the full window, places in Michigan.
		assertEquals("Michigan", server.call(() -> map.getRegion((int) (950 * 0.688f), (int) (625 * 0.35f))));
		assertNull(server.call(() -> map.getRegion(5, 5)));
		assertNull(server.call(() -> map.getRegion(-10, -10)));
		assertNull(server.call(() -> map.getRegion(950 + 653, 217))); // right of the map, not Michigan on the next row
	}

	@Test
	public void practiceOpensEachMinigameOnTheUSMapAndBackReturns() {
		MainMenu menu = new MainMenu(server);
		server.load(menu);
		server.click(475, 299);
		Slide practice = server.slide();
		assertTrue(practice instanceof PracticeMenu);
		server.click(475, 280);
		assertTrue(server.slide() instanceof PointAndClick);
		server.click(BACK_X, BACK_Y);
		assertSame(practice, server.slide());
		server.click(475, 325);
		assertTrue(server.slide() instanceof DragAndDrop);
		server.click(BACK_X, BACK_Y);
		server.click(475, 562);
		assertSame(menu, server.slide());
	}

	@Test
	public void pointAndClickCountsRightClicksOnlyAndReturnsAfterItsRound() {
		GameState state = new GameState("data/config.xml");
		Slide previous = new EmptySlide(server);
		MapWithRegions map = usMap();
		PointAndClick game = new PointAndClick(state, map, server, previous);
		server.load(game);
		answerRight(server, game);
		// The miles start at 500, as the failed drop in the drag test shows, so one right answer
		// adds MILES_PER_ANSWER to reach 600.
		assertEquals(600, state.getMiles());
		String target = (String) TestServer.field(game, "target");
		// other always differs from the target, so the click counts as asked but earns nothing.
		String other = target.equals("Texas") ? "Ohio" : "Texas";
		int[] p = server.pointIn(map, other);
		server.click(p[0], p[1]);
		assertEquals(600, state.getMiles());
		assertTrue(((String) TestServer.field(game, Minigame.class, "message")).contains(other));
		server.click(5, 5); // off every region: ignored
		// Only the right and the wrong answer count: getRegion gives null at (5, 5), so pressOnMap
		// returns before changing asked.
		assertEquals(2, TestServer.field(game, Minigame.class, "asked"));
		// Each click on a region counts, right or wrong, whatever target is drawn next, so three
		// clicks take asked from 2 to 5, which is QUESTIONS; the next press finds isOver true and
		// calls BACK.
		for (int i = 0; i < 3; i++) server.click(p[0], p[1]);
		server.click(p[0], p[1]);
		assertSame(previous, server.slide());
	}

	@Test
	public void dragAndDropCountsAPieceDroppedInPlaceOnly() {
		GameState state = new GameState("data/config.xml");
		// Two maps are needed because displayOnly narrows the piece map to one region while the
		// board stays blank.
		DragAndDrop game = new DragAndDrop(state, usMap(), usMap(), server, new EmptySlide(server));
		server.load(game);
		int[] p = pieceAt(server, game);
		server.press(p[0], p[1]);
		// nextPiece starts the piece at least 4 * threshold (92 pixels for width 950) from the
		// board's corner, summed over both axes, so this 7 + 5 pixel move leaves it at least 80
		// away and the drop fails.
		server.drag(p[0] + 7, p[1] + 5);
		server.release(p[0] + 7, p[1] + 5);
		assertEquals(500, state.getMiles());
		// The piece stays where it is dropped, so its first opaque pixel moves 7 pixels right with
		// it.
		assertEquals(p[0] + 7, pieceAt(server, game)[0]);
		// region is read before the drop because a right answer makes nextPiece draw a new one.
		String region = (String) TestServer.field(game, "region");
		answerRight(server, game);
		assertEquals(600, state.getMiles());
		assertTrue(((String) TestServer.field(game, Minigame.class, "message")).contains(region));
	}
}
