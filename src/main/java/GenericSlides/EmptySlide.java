package GenericSlides;

import Server.SlideServer;

import guicomponents.GButton;
import guicomponents.GTextField;

/**
 * EmptySlide is an empty implementation of the Slide interface, and is the superclass for all Slides in our program.
 * 
 */
public class EmptySlide implements Slide{
	
	protected SlideServer server;
	protected static final String FONT_PATH = "data/Monospaced.plain-20.vlw"; //this is the default font for every slide.
	
	/**
	 * Constructor for EmptySlide
	 * 
	 * @param	server must be a reference to the server you want to draw with.
	 */
	public EmptySlide(SlideServer server) {
		this.server = server;
		// Every subclass constructor runs this, so building any slide sets the server's current
		// font, even if that slide is never loaded.
		this.server.textFont(this.server.loadFont(FONT_PATH));
	}
	
	/**
	 * All handlers are no-ops, so a subclass overrides only the events it uses.
	 */
	@Override
	public void setup() {}
	
	@Override
	public void draw() {}

	@Override
	public void mouseClicked() {}

	@Override
	public void mouseDragged() {}

	@Override
	public void mouseMoved() {}

	@Override
	public void mousePressed() {}

	@Override
	public void mouseReleased() {}

	@Override
	public void keyPressed() {}

	@Override
	public void keyReleased() {}

	@Override
	public void keyTyped() {}

	@Override
	public void windowResized() {}
	
	@Override
	public void handleTextFieldEvents(GTextField textfield) {}

	@Override
	public void handleButtonEvents(GButton button) {}

}
