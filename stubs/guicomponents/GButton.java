/*
 * Stand-in for G4P's GButton (G4P is served by no registry here): only the members that Globe Trotter calls.
 */
package guicomponents;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * GButton is a button with a text; a click on it calls the sketch's handleButtonEvents(GButton).
 *
 */
public class GButton extends GComponent {

	private boolean clicked = false;

	public GButton(PApplet applet, String text, int x, int y, int width, int height) {
		super(applet, text, x, y, width, height);
	}

	@Override
	protected int textAlign() {
		return PApplet.CENTER;
	}

	/**
	 * draw() tells the sketch of a click after the sketch has handled the mouse events of the frame, so that a
	 * slide that the click loads does not take the same click.
	 */
	@Override
	public void draw() {
		if (clicked) {
			clicked = false;
			fireEvent("handleButtonEvents", GButton.class);
		}
		super.draw();
	}

	@Override
	protected void mouse(MouseEvent event, boolean over) {
		if (over && event.getAction() == MouseEvent.CLICK) clicked = true;
	}
}
