/*
 * Final slide: setup clears to white and draws the capture message centred across the window,
 * bottom-aligned at mid-height.
 */
package Slides;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class EndGameScreen extends EmptySlide {

	public EndGameScreen(SlideServer server) {
		super(server);
	}
	
	@Override
	public void setup() {
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("Congratulations, you captured Agent Z!",
				server.width / 2,
				server.height / 2);

	}

}
