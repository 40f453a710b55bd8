/*
 * Entry point: main starts this sketch through Processing in present mode, and setup sets a 950 by
 * 625 window, loads the intro splash slide and lets the frame be resized.
 */
package Server;

import Slides.IntroSplashScreen;

import processing.core.PApplet;

public class GlobeTrotter extends SlideServer {
	private static final long serialVersionUID = 1L;

	private static final boolean FULLSCREEN = true;
		
	@Override
	public void setup(){
		size(950, 625, JAVA2D);
		loadSlide(new IntroSplashScreen(this));
				
		if (frame != null) {
			frame.setResizable(true);
		}
	}
	
	public static void main(String[] args) {
		PApplet.main(new String[] { "--present", GlobeTrotter.class.getName() });
	 }
	
}
