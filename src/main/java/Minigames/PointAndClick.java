package Minigames;

import GenericSlides.Slide;

import Map.MapWithRegions;

import Other.GameState;

import Server.SlideServer;

/**
 * PointAndClick asks for regions by name: a click on the right region earns miles.
 * 
 */
public class PointAndClick extends Minigame {
	
	private final MapWithRegions map;
	private String target; //the region asked for
	
	/**
	 * Constructor for PointAndClick.
	 * 
	 * @param	state is the game that the miles are earned for.
	 * @param	map is the map to click on.
	 * @param	server must be a reference to the calling server.
	 * @param	previous is the slide to return to.
	 */
	public PointAndClick(GameState state, MapWithRegions map, SlideServer server, Slide previous) {
		super(state, server, previous);
		this.map = map;
		target = randomRegion(map.getRegions());
	}
	
	@Override
	protected void redraw() {
		server.background(255);
		map.drawMap();
		drawStatus("Click on " + target + " (question " + (asked + 1) + " of " + QUESTIONS + ")");
	}
	
	@Override
	protected void pressOnMap() {
		String region = map.getRegion(server.mouseX, server.mouseY);
		// A click outside every region is ignored and does not use a question.
		if (region == null) return;
		if (region.equals(target)) {
			map.highlightRegion(region);
			answeredRight(region);
		} else {
			map.unhighlightRegion();
			// A wrong answer still uses a question but earns nothing.
			asked++;
			message = "Sorry, that is " + region + ", not " + target + ".";
		}
		// A new target is drawn even after the last question, and it may repeat the old one.
		target = randomRegion(map.getRegions());
		redraw();
	}
}
