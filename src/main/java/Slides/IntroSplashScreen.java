/*
 * Paints a full-window splash image once in setup, then overlays a centered prompt near the bottom
 * edge. Any mouse click replaces this slide with a new main menu slide.
 */
package Slides;

import GenericSlides.EmptySlide;

import Server.SlideServer;

import processing.core.PConstants;
import processing.core.PGraphics;

public class IntroSplashScreen extends EmptySlide{
    	
    public IntroSplashScreen(SlideServer server) {
		super(server);
	}    

	public void setup() { 
		server.background(255);
    	// The image is scaled into a window-sized offscreen buffer, so it fills the window
    	// whatever its own size.
    	PGraphics output = server.createGraphics(server.width, server.height, PConstants.JAVA2D);
    	output.image(server.loadImage("data/images/Splash Screen.png"), 0, 0, server.width, server.height);
    	output.loadPixels();
    	server.image(output, 0, 0);
    	drawText();
    }
	
	public void mouseClicked() {
		server.loadSlide(new MainMenu(server));
	}

	private void drawText() {
		server.fill(0);
		server.textFont(server.loadFont("data/MVBoli-20.vlw"));

        server.textAlign(PConstants.CENTER, PConstants.BOTTOM);
		server.text("Click to Continue", server.width/2, server.height-25);
	}
	
}
