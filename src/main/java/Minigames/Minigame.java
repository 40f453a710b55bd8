package Minigames;

import GenericSlides.Slide;
import GenericSlides.SlideWithButtons;

import Other.GameState;

import Server.SlideServer;

import java.util.Random;

import processing.core.PConstants;

/**
 * Minigame is a round of questions on a map: each right answer earns miles. At the end of the round, or
 * with the Back button, the player returns to the slide that opened it.
 * 
 */
public abstract class Minigame extends SlideWithButtons {
	
	protected static final int QUESTIONS = 5; //the number of questions in a round.
	/**
	 * A full round earns at most 5 × 100 = 500 miles.
	 */
	protected static final int MILES_PER_ANSWER = 100;
	
	protected final GameState state;
	protected final Slide previous;
	protected final Random random = new Random();
	/**
	 * PointAndClick also counts wrong answers here, so it can end a round without all answers
	 * right.
	 */
	protected int asked = 0; //the questions answered so far
	protected int earned = 0;
	protected String message = "";
	
	/**
	 * Constructor for Minigame.
	 * 
	 * @param	state is the game that the miles are earned for.
	 * @param	server must be a reference to the calling server.
	 * @param	previous is the slide to return to.
	 */
	protected Minigame(GameState state, SlideServer server, Slide previous) {
		super(server);
		this.state = state;
		this.previous = previous;
	}
	
	@Override
	public void setup() {
		// Added in setup, not the constructor. drawStatus looks up "Back" by name, so redraw must
		// not run before setup.
		addButton("Back", server.width - 50, server.height - 30, 80, 40, "blue", 0, getMethod("BACK"), this);
		redraw();
	}
	
	/**
	 * BACK returns to the previous slide with the miles earned so far.
	 */
	public void BACK() {
		server.loadSlide(previous);
	}
	
	/**
	 * answeredRight(region) counts a right answer and earns its miles.
	 * 
	 * @param	region is the region that was answered.
	 */
	protected void answeredRight(String region) {
		asked++;
		earned += MILES_PER_ANSWER;
		// Miles go to the game state on each answer, so Back in mid-round keeps them.
		state.updateMiles(MILES_PER_ANSWER);
		message = "Right, that is " + region + "! +" + MILES_PER_ANSWER + " miles.";
	}
	
	protected boolean isOver() {
		return asked >= QUESTIONS;
	}
	
	/**
	 * redraw() draws the whole slide.
	 */
	protected abstract void redraw();
	
	/**
	 * pressOnMap() answers a press of the mouse that no button took.
	 */
	protected abstract void pressOnMap();
	
	/**
	 * randomRegion(regions) draws a region at random.
	 */
	protected String randomRegion(String[] regions) {
		// regions must not be empty, or nextInt throws. The same region may be drawn twice in a
		// row.
		return regions[random.nextInt(regions.length)];
	}
	
	/**
	 * drawStatus(prompt) draws the prompt, the last message and the Back button over the map.
	 * 
	 * @param	prompt is the question, or the end of the round.
	 */
	protected void drawStatus(String prompt) {
		if (isOver()) prompt = "Round over! You earned " + earned + " miles. Click to return.";
		server.pushStyle();
		server.rectMode(PConstants.CORNER);
		server.stroke(0);
		// A translucent white band 50 px tall, which DragAndDrop keeps pieces below.
		server.fill(255, 230);
		server.rect(0, 0, server.width, 50);
		server.fill(0);
		server.textAlign(PConstants.CENTER, PConstants.CENTER);
		server.textSize(16);
		server.text(prompt + "\n" + message, server.width / 2, 25);
		server.popStyle();
		drawUnpressed(server, "Back");
	}
	
	// Eliminate default GUI action: the minigame answers the press, as PracticeMenu and GameScreen do.
	@Override
	public void mouseClicked() {}
	
	@Override
	public void mousePressed() {
		// Buttons answer on press through the superclass click handler. A press they take never
		// reaches the map, and the flag is reset for the next press.
		super.mouseClicked();
		if (getClickHandled()) {
			setClickHandled(false);
			return;
		}
		// Once the round is over, any press that is not on a button returns to the previous slide.
		if (isOver()) BACK();
		else pressOnMap();
	}
}
