package Server;

import GenericSlides.Slide;

import guicomponents.GButton;
import guicomponents.GTextField;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import processing.core.PApplet;

/** Main class for our program. Handles events and delegates them to slides. 
 * 
 * Note that the SlideServer class is abstract and MUST be sub-classed by the main program in order 
 * to make calls to main(String args[]) work.
 */
public abstract class SlideServer extends PApplet
{
	private static final long serialVersionUID = 1L;

	private Slide currentSlide;
	private volatile boolean resized = false;

	public SlideServer()
	{
		// Registered in the constructor, so resizes are tracked before setup() runs.
		addResizedListener();
	}

	/** Adds listener for handling resize events properly */
	protected void addResizedListener(){
		addComponentListener(new ComponentAdapter() {
		    public void componentResized(ComponentEvent e) {
		        resized = true; // windowResized() runs in draw(), once Processing has resized its renderer to the window.
		    }
		});
	}

	abstract public void setup();

	public void draw()
	{
		// Wait until Processing's width and height match the component's size, so slides lay out
		// against the new dimensions. The flag is cleared first, so one resize burst triggers one
		// windowResized().
		if (resized && width == getWidth() && height == getHeight()) {
			resized = false;
			windowResized();
		}
		// Unlike the G4P handlers, draw and the input handlers do not check for null. A subclass's
		// setup() must call loadSlide() before the first frame or event.
		currentSlide.draw();
	}

	public void mouseClicked()
	{
		currentSlide.mouseClicked();
	}

	public void mouseDragged()
	{
		currentSlide.mouseDragged();
	}

	public void mouseMoved()
	{
		currentSlide.mouseMoved();
	}

	public void mousePressed()
	{
		currentSlide.mousePressed();
	}

	public void mouseReleased()
	{
		currentSlide.mouseReleased();
	}

	public void keyPressed()
	{
		currentSlide.keyPressed();
	}

	public void keyReleased()
	{
		currentSlide.keyReleased();
	}

	public void keyTyped()
	{
		currentSlide.keyTyped();
	}

	/**
	 * Responds to the resizing of the window.
	 * Acts at the slide level; the slide should know how to render its contents appropriately.
	 * Note that there is no inherent guarantee that setup() and draw() will be called after this.
	 */
	public void windowResized()
	{
		if(currentSlide != null) currentSlide.windowResized();
	}

	/**
	 * Handles text field events from G4P.
	 * @param textfield The field that has had an event.
	 */
	public void handleTextFieldEvents(GTextField textfield) {
		if(currentSlide != null) currentSlide.handleTextFieldEvents(textfield);
	}

	/**
	 * Handles button events from G4P.
	 * @param button The button that has been pressed.
	 */
	public void handleButtonEvents(GButton button) {
		if(currentSlide != null) currentSlide.handleButtonEvents(button);
	}

	/**
	 * Loads a slide to be displayed and choreographed by the whole program.
	 * setup() is called immediately.
	 * @param targetSlide The slide that will start being displayed and choreographed.
	 */
	public void loadSlide(Slide targetSlide)
	{
		// Assigned before setup(), so a slide whose setup() itself calls loadSlide() is replaced
		// by that later slide.
		currentSlide = targetSlide;
		currentSlide.setup();
	}

}
