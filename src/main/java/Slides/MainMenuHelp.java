/*
 * Draws centered instructions over a white background and a single Back button. The button is
 * bound to BACK, which reloads the slide handed to the constructor instead of creating a new one.
 */
package Slides;

import GenericSlides.Slide;
import GenericSlides.SlideWithButtons;

import Server.SlideServer;

import processing.core.PConstants;

public class MainMenuHelp extends SlideWithButtons {
	Slide previous;

	public MainMenuHelp(SlideServer server, Slide prev) {
		super(server);
		previous = prev;
	}

	public void setup() { 
		server.background(255);
    	
		server.textAlign(PConstants.CENTER, PConstants.BOTTOM);
		
		server.text( 
				"Welcome to Globe Trotter!\n\n"
				+ "Click New Game to start a new game or Load Game to load a previously saved one.\n\n"
				+ "Click Practice Mode to play our geography Mini Games on their own.",
				server.width/2, server.height/2);

    	// The button's action is looked up by the name "BACK", which must match the method below.
    	addButton("Back", server.width/2, (int) (.9*server.height), 80, 40, "blue", 0, getMethod("BACK"), this);
    	drawUnpressed(server,"Back");
	}  
	
	//the "Back" option - returns to the main menu
	public void BACK() {
		server.loadSlide(previous);
	}	
	
}
