package Minigames;

import GenericSlides.Slide;

import Map.MapWithRegions;

import Other.GameState;

import Server.SlideServer;

import processing.core.PGraphics;

/**
 * DragAndDrop shows one region away from its place over the blank map: dragged close enough to its place,
 * it snaps in and earns miles.
 * 
 */
public class DragAndDrop extends Minigame {
	
	private final MapWithRegions board; //the blank map
	private final MapWithRegions piece;  //a map of the same SVG that shows only the region to place
	private final int threshold;         //how close to its place a piece must be dropped, in pixels
	private PGraphics boardImage;
	private PGraphics pieceImage;
	private String region;
	private int pieceX, pieceY;          //where the piece is drawn while it is dragged
	private int grabX, grabY;            //where the piece was grabbed, relative to pieceX and pieceY
	private boolean dragging = false;
	
	/**
	 * Constructor for DragAndDrop.
	 * 
	 * @param	state is the game that the miles are earned for.
	 * @param	map1 is the map that is drawn blank, as the board.
	 * @param	map2 is a map of the same SVG, which the pieces are made of.
	 * @param	server must be a reference to the calling server.
	 * @param	previous is the slide to return to.
	 */
	public DragAndDrop(GameState state, MapWithRegions map1, MapWithRegions map2, SlideServer server, Slide previous) {
		super(state, server, previous);
		board = map1;
		piece = map2;
		// For example, a 1000 px wide window gives a 25 px threshold.
		threshold = server.width / 40;
		boardImage = board.getBlankMap();
		nextPiece();
	}
	
	/**
	 * nextPiece() draws a region at random and moves it away from its place, with its top left corner
	 * somewhere in the upper left quarter of the window, so that all of it shows.
	 */
	private void nextPiece() {
		region = randomRegion(piece.getRegions());
		piece.displayOnly(region);
		pieceImage = piece.getMap();
		int[] content = piece.getContentCoordinates();
		// Subtracting the content offset puts the region's own corner in the upper-left quarter.
		// The +50 keeps it below the 50 px status bar.
		do {
			pieceX = random.nextInt(server.width / 2) - content[0];
			pieceY = random.nextInt(server.height / 2) + 50 - content[1];
		} while (Math.abs(pieceX - board.getX()) + Math.abs(pieceY - board.getY()) < 4 * threshold);
		piece.setPosition(pieceX, pieceY);
	}
	
	@Override
	protected void redraw() {
		server.background(255);
		server.image(boardImage, board.getX(), board.getY());
		if (!isOver()) server.image(pieceImage, pieceX, pieceY);
		drawStatus("Drag " + region + " to its place (" + (asked + 1) + " of " + QUESTIONS + ")");
	}
	
	@Override
	protected void pressOnMap() {
		int x = server.mouseX - pieceX;
		int y = server.mouseY - pieceY;
		// The press point is taken relative to the piece image's top-left corner.
		if (x < 0 || y < 0 || x >= pieceImage.width || y >= pieceImage.height) return;
		// Fully transparent pixels are ignored, so only the drawn region can be grabbed.
		if (server.alpha(pieceImage.pixels[x + y * pieceImage.width]) == 0) return;
		dragging = true;
		grabX = x;
		grabY = y;
	}
	
	@Override
	public void mouseDragged() {
		if (!dragging) return;
		pieceX = server.mouseX - grabX;
		pieceY = server.mouseY - grabY;
		redraw();
	}
	
	@Override
	public void mouseReleased() {
		super.mouseReleased();
		if (!dragging) return;
		dragging = false;
		// The piece map is moved to the drop point before matchesMap is asked.
		piece.setPosition(pieceX, pieceY);
		if (piece.matchesMap(board, threshold)) {
			piece.setPosition(board.getX(), board.getY());
			answeredRight(region);
			// After the last piece none is drawn, and redraw hides the piece once the round is
			// over.
			if (!isOver()) nextPiece();
		} else {
			// A wrong drop leaves the piece where it fell and does not use up a question.
			message = "Not quite: try again.";
		}
		redraw();
	}
}
