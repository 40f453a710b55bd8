package GenericSlides;

import Other.Button;

import Server.SlideServer;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The SlideWithButtons class provides methods for handling buttons. It uses a HashMap of button names to Button objects, so that
 * a user can create and manipulate buttons.
 * 
 */
public class SlideWithButtons extends EmptySlide {
	
	/**
	 * Buttons are keyed by their text, so adding a button with an existing text replaces the
	 * earlier one.
	 */
	protected HashMap<String, Button> buttons = new HashMap<String, Button>(); //HashMap of all buttons in the slide.
	/**
	 * Set only by mouseClicked when a button ran. Callers must reset it themselves, as Minigame
	 * does.
	 */
	private boolean clickHandled = false;
	
	/**
	 * SlideWithButtons(server) is the constructor to create a new SlideWithButtons.
	 * @param server is a reference to the server that you want to use.
	 */
	protected SlideWithButtons(SlideServer server) {
		super(server);		
	}
	
	/**
	 * getMethod returns the specified method as a Method object
	 * 
	 * @param	methodName is the string name of the method that you want to return.
	 * @return	a Method object representing the corresponding method, if the method specified exists.
	 */
	protected Method getMethod(String methodName) {
		// getClass is the runtime subclass, so public no-argument methods declared there, such as
		// BACK, are found. On a missing name the trace is printed and null is returned.
		Class c = this.getClass();
		try {
			// A null parameter-type array looks up the method with no parameters.
			return c.getMethod(methodName, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * addButton(...) creates a new button represented by an object.
	 * 
	 * @param text is the button's text.
	 * @param xCenter is the x coordinate of the button's center.
	 * @param yCenter is the y coordinate of the button's center.
	 * @param width is the width of the button, in pixels.
	 * @param height is the height of the button, in pixels.
	 * @param color is the fill color of the button.
	 * @param textColor is the color of the text the button. The most common values will be 0 and 255.
	 * @param action is the method that the button will perform when the button is pressed.
	 * @param parent is the Slide that the method can be found inside of. For example: calling addButton for method "BACK" from inside the slide, the value of parent would be "this".
	 */
	public void addButton(String text, int xCenter, int yCenter, int width, int height, String color, int textColor, Method action, Slide parent) {
		buttons.put(text,  new Button(text, xCenter, yCenter, width,	height, color,	textColor, action, parent));
	}
	
	/**
	 * Adds a button to the SlideWithButton's HashMap of buttons.
	 * 
	 * @param b is an instantiated button.
	 */
	public void addButton(Button b) {
		buttons.put(b.getName(), b);
	}
	
	/**
	 * activateButton(button) simply activates the button.
	 * 
	 * @param name is the name of the button that you want to activate.
	 */
	protected void activateButton(String name) {
		// An unknown name makes get return null, and the call throws NullPointerException.
		buttons.get(name).activate();
	}
	
	/**
	 * deactivateButton(button) sets the button object to not active.
	 * 
	 * @param name is the name of the button that you want to deactivate.
	 */
	protected void deactivateButton(String name) {
		buttons.get(name).deactivate();
	}
	
	/**
	 * drawPressed(SlideServer server, name) draws the specified button to the pressed state
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 * @param 	name is the name of the button you want to draw.
	 */
	protected void drawPressed(SlideServer server, String name) {
		buttons.get(name).drawPressed(server);
	}
	
	/**
	 * drawUnpressed(server, nameOfButton) draws the specified button to its unpressed state.
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 * @param 	name is the name of the button you want to draw.
	 */
	protected void drawUnpressed(SlideServer server, String name) {
		buttons.get(name).drawUnpressed(server);
	}
	
	/**
	 * getClickHandled checks if the mouseClick has been handled. 
	 * 
	 * @return	a boolean for whether or not the mouse click has been handled.
	 */
	protected boolean getClickHandled() {
		return clickHandled;
	}
	
	/**
	 * setClickHandled says whether or not to let other elements handle the click.
	 * 
	 * @param	b is a boolean for whether or not other elements should be allowed to respond to the mouse click.
	 */
	protected void setClickHandled(boolean b) {
		clickHandled = b;
	}

	
	/**
	 * mouseClicked() executes the action of each button in the Button HashMap that contains the mouse position.
	 */
	@Override
	public void mouseClicked() {
		// Every button under the mouse runs, in HashMap order, not just the first. An action may
		// load another slide, and the loop still finishes over this slide's buttons.
		for (Button b : buttons.values()) {
			if (b.contains(server.mouseX ,server.mouseY)) {
				b.executeAction();
				clickHandled = true;
			}
		}
	}
	
	@Override
	public void mousePressed() {
		// A pressed look is drawn on press. Release redraws every button drawn pressed, even if
		// the mouse moved off it.
		for (Button b : buttons.values()) {
			if (b.contains(server.mouseX ,server.mouseY)) {
				b.drawPressed(server);
			}
		}
	}

	@Override
	public void mouseReleased() {
		for (Button b : buttons.values()) {
			if (b.isPressed()) {
				b.drawUnpressed(server);
			}
		}
	}
	
}
