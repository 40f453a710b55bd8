package Other;

import GenericSlides.Slide;

import Server.SlideServer;

import java.lang.reflect.Method;

import processing.core.PConstants;

/**
 * Button is a rectangle with a text, centred on a point, that runs a method of its slide when it is clicked.
 * An inactive button is not there for the mouse.
 * 
 */
public class Button {
	
	/**
	 * For example, the default blue 120, 170, 230 is drawn as 84, 119, 161 when pressed.
	 */
	private static final float PRESSED_SHADE = 0.7f; //a pressed button is drawn this much darker.
	private static final int MAX_TEXT_SIZE = 20;
	
	private final String text;
	private final int xCenter;
	private final int yCenter;
	private final int width;
	private final int height;
	private final int[] fill;
	private final int textColor;
	private final Method action;
	private final Slide parent;
	private boolean active = true;
	private boolean pressed = false;
	
	/**
	 * Constructor for Button.
	 * 
	 * @param text is the button's text, and its name.
	 * @param xCenter is the x coordinate of the button's center.
	 * @param yCenter is the y coordinate of the button's center.
	 * @param width is the width of the button, in pixels.
	 * @param height is the height of the button, in pixels.
	 * @param color is the fill color of the button: "blue", "red", "white" or "dropdown".
	 * @param textColor is the grey of the button's text.
	 * @param action is the method that the button runs on parent when it is clicked.
	 * @param parent is the Slide that holds the method.
	 */
	public Button(String text, int xCenter, int yCenter, int width, int height, String color, int textColor, Method action, Slide parent) {
		this.text = text;
		this.xCenter = xCenter;
		this.yCenter = yCenter;
		this.width = width;
		this.height = height;
		this.fill = getFill(color);
		this.textColor = textColor;
		this.action = action;
		this.parent = parent;
	}
	
	/**
	 * getFill(color) returns the red, green and blue of a color name.
	 */
	private static int[] getFill(String color) {
		if (color.equals("red")) return new int[] {230, 90, 90};
		if (color.equals("white")) return new int[] {255, 255, 255};
		if (color.equals("dropdown")) return new int[] {225, 225, 225};
		// Any other name, "blue" included, gives this blue. A null color throws
		// NullPointerException.
		return new int[] {120, 170, 230};
	}
	
	/**
	 * getName() returns the button's text, which names it.
	 * 
	 * @return the button's name.
	 */
	public String getName() {
		return text;
	}
	
	/**
	 * drawUnpressed(server) draws the button in its normal state.
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 */
	public void drawUnpressed(SlideServer server) {
		draw(server, 1);
		// pressed follows the last drawing, not the mouse.
		pressed = false;
	}
	
	/**
	 * drawPressed(server) draws the button darker, as pressed.
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 */
	public void drawPressed(SlideServer server) {
		draw(server, PRESSED_SHADE);
		pressed = true;
	}
	
	private void draw(SlideServer server, float shade) {
		// pushStyle/popStyle keep this rectMode, fill and text size from leaking into the slide's
		// drawing.
		server.pushStyle();
		server.rectMode(PConstants.CENTER);
		server.stroke(0);
		server.fill(fill[0] * shade, fill[1] * shade, fill[2] * shade);
		server.rect(xCenter, yCenter, width, height);
		server.fill(textColor);
		server.textAlign(PConstants.CENTER, PConstants.CENTER);
		// Text is 60% of the height, capped at 20: height 50 gives 20, height 25 gives 15.
		server.textSize(Math.min(MAX_TEXT_SIZE, height * 0.6f));
		server.text(text, xCenter, yCenter);
		server.popStyle();
	}
	
	/**
	 * isPressed() says whether the button was last drawn pressed.
	 * 
	 * @return true if the button was last drawn pressed.
	 */
	public boolean isPressed() {
		return pressed;
	}
	
	/**
	 * activate() makes the button answer the mouse.
	 */
	public void activate() {
		active = true;
	}
	
	/**
	 * deactivate() makes the button ignore the mouse.
	 */
	public void deactivate() {
		active = false;
	}
	
	/**
	 * contains(x, y) checks if an active button covers the point.
	 * 
	 * @param x is the x screen coordinate to check.
	 * @param y is the y screen coordinate to check.
	 * @return true if the button is active and the point lies inside it.
	 */
	public boolean contains(int x, int y) {
		// Bounds are inclusive and use integer halves. A width of 100 answers 101 pixels across,
		// and a width of 25 answers 25.
		return active && Math.abs(x - xCenter) <= width / 2 && Math.abs(y - yCenter) <= height / 2;
	}
	
	/**
	 * executeAction() runs the button's method on its slide.
	 */
	public void executeAction() {
		try {
			// Called with no arguments on parent. An exception from the action comes wrapped in
			// InvocationTargetException and is only printed, as is a null action's
			// NullPointerException.
			action.invoke(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
