/*
 * Shows the game instructions with a Back button. BACK hands the stored slide to loadSlide, which
 * runs that slide's setup again so it redraws itself.
 */
package Slides;

import GenericSlides.Slide;
import GenericSlides.SlideWithButtons;

import Server.SlideServer;

public class GameScreenHelp extends SlideWithButtons{

	Slide previous;
	 
	/**
	 * p is the slide that BACK returns to.
	 */
	public GameScreenHelp(SlideServer server, Slide p){
		super(server);
		this.previous = p;
	}

	@Override
	public void setup() {
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("Your mission is to track down the notorious" +
				"\n" + " theif Agent Z as she flees from justice." +
				"\n\n" + 
				"Click on the Current Clue button to see" +
				"\n" + " your current clue as to her whereabouts." +
				"\n\n" +
				"Click on the Thematic tMaps button to see" +
				"\n" + " a list of maps you can use to help solve the clues." +
				"\n\n" + 
				"Click the Play Minigame button to gain miles" +
				"\n" + " necessary to travel from one location to another." +
				"\n\n" + 
				"If you need a hint for a clue, click on the Hint button -- but it will cost you a few miles!",
				server.width / 2, server.height / 2);
		// The Back button is found by name and then drawn, because setup only adds it to the
		// button set.
		addButton("Back",server.width / 2,server.height-100,100,50,"blue",0,
        		getMethod("BACK"),this);
		drawUnpressed(server,"Back");
	}

    public void BACK()
    {
        server.loadSlide(previous);
    }

}
