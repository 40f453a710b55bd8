/*
 * Stand-in for G4P's GComponent (G4P is served by no registry here): only the members that Globe Trotter calls.
 */
package guicomponents;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * GComponent is a rectangle drawn on the sketch after every frame while it is visible. It answers the sketch's
 * mouse and key events while it is visible, and tells the sketch through its handler methods.
 *
 */
public abstract class GComponent {

	public static GCScheme globalColor;

	private static final float MIN_TEXT_SIZE = 9;

	protected PApplet applet;
	protected GCScheme localColor;
	protected String text;
	protected int x, y, width, height;
	protected boolean visible = true;

	protected GComponent(PApplet applet, String text, int x, int y, int width, int height) {
		this.applet = applet;
		this.text = text;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		localColor = globalColor != null ? globalColor : GCScheme.getColor(applet, 0);
		applet.registerMethod("draw", this);
		applet.registerMethod("mouseEvent", this);
		applet.registerMethod("keyEvent", this);
	}

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * setVisible(visible) shows or hides the component: a hidden one neither draws nor reacts.
	 *
	 * @param	visible is whether the component is shown.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * draw() is called by the sketch after every frame.
	 */
	public void draw() {
		if (!visible) return;
		applet.pushStyle();
		applet.rectMode(PApplet.CORNER);
		applet.fill(localColor.fill);
		applet.stroke(localColor.border);
		applet.rect(x, y, width, height);
		applet.fill(localColor.text);
		applet.textSize(height * 0.6f);
		float fit = height * 0.6f * (width - 4) / Math.max(1, applet.textWidth(text));
		if (fit < height * 0.6f) applet.textSize(Math.max(MIN_TEXT_SIZE, fit));
		applet.textAlign(textAlign(), PApplet.CENTER);
		String shown = text;
		while (shown.length() > 0 && applet.textWidth(shown) > width - 4) shown = shown.substring(0, shown.length() - 1);
		applet.text(shown, textAlign() == PApplet.LEFT ? x + 2 : x + width / 2, y + height / 2);
		applet.popStyle();
	}

	protected abstract int textAlign();

	/**
	 * mouseEvent(event) is called by the sketch for every mouse event.
	 */
	public void mouseEvent(MouseEvent event) {
		if (visible) mouse(event, contains(event.getX(), event.getY()));
	}

	/**
	 * keyEvent(event) is called by the sketch for every key event.
	 */
	public void keyEvent(KeyEvent event) {
		if (visible) key(event);
	}

	protected abstract void mouse(MouseEvent event, boolean over);

	protected void key(KeyEvent event) {}

	private boolean contains(int mx, int my) {
		return mx >= x && mx <= x + width && my >= y && my <= y + height;
	}

	/**
	 * fireEvent(handler, type) calls the sketch's handler method, as G4P does, if the sketch has one.
	 */
	protected void fireEvent(String handler, Class<?> type) {
		try {
			applet.getClass().getMethod(handler, type).invoke(applet, this);
		} catch (NoSuchMethodException e) {
			// the sketch does not listen for this kind of event
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
