package Tests;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class WindowResizedEventTester extends SlideServer
{
	/**
	 * The count lives on the outer applet, so it persists across resize events.
	 */
	int windowResizedEventCounter = 0;
	
	@Override
	public void setup()
	{
		size(300, 300);
		loadSlide(new WindowResizedEventDemoSlide(this));
	}
	
	public class WindowResizedEventDemoSlide extends EmptySlide
	{	
		WindowResizedEventDemoSlide(SlideServer server)
		{
			super(server);	
		}
		@Override
		public void setup()
		{
			drawSquare();
		}
		/**
		 * Drawing is empty, so the square is only redrawn in setup and on resize.
		 */
		@Override
		public void draw()
		{
			//Do nothing.
		}
		@Override
		public void windowResized()
		{
			/*
			 * Prints the following line:
			 * "Window has been resized " + [number of times it was resized] + " times."
			 */
			System.out.println("Window has been resized " +
								(++windowResizedEventCounter) + " times.");
			drawSquare();
		}
		public void drawSquare()
		{
			// A 100x100 square at (100, 100) is drawn on the tester applet, centred in the 300x300
			// window.
			WindowResizedEventTester.this.rect(100, 100, 100, 100);
		}
	}
}
