package GenericSlides;

import guicomponents.GButton;
import guicomponents.GTextField;

/**
 * The Slide interface represents all generic Slide classes that the Server can use as states.
 * 
 */
public interface Slide {

	/**
	 * Each method mirrors the Processing callback of the same name; EmptySlide gives every one an
	 * empty body.
	 */
	void setup();
	void draw();
	void mouseClicked();
	void mouseDragged();
	void mouseMoved();
	void mousePressed();
	void mouseReleased();
	void keyPressed();
	void keyReleased();
	void keyTyped();
	void windowResized();
	
	void handleTextFieldEvents(GTextField textfield);
	void handleButtonEvents(GButton button);


}
