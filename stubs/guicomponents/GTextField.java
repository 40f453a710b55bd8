/*
 * Stand-in for G4P's GTextField (G4P is served by no registry here): only the members that Globe Trotter calls.
 */
package guicomponents;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * GTextField is a one-line text field. A click on it gives it the focus, a click elsewhere takes it away; while
 * it has the focus it takes typed characters and backspace and calls the sketch's handleTextFieldEvents(GTextField).
 *
 */
public class GTextField extends GComponent {

	private boolean focused = false;

	public GTextField(PApplet applet, String text, int x, int y, int width, int height) {
		super(applet, text, x, y, width, height);
	}

	public String getText() { return text; }

	public void setText(String text) { this.text = text; }

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible) focused = false;
	}

	@Override
	protected int textAlign() {
		return PApplet.LEFT;
	}

	@Override
	protected void mouse(MouseEvent event, boolean over) {
		if (event.getAction() == MouseEvent.PRESS) focused = over;
	}

	@Override
	protected void key(KeyEvent event) {
		if (!focused || event.getAction() != KeyEvent.TYPE) return;
		char c = event.getKey();
		if (c == PApplet.BACKSPACE) {
			if (text.length() == 0) return;
			text = text.substring(0, text.length() - 1);
		} else if (c >= ' ' && c != PApplet.DELETE) {
			text += c;
		} else {
			return;
		}
		fireEvent("handleTextFieldEvents", GTextField.class);
	}
}
