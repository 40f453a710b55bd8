/*
 * Final story caption; a click starts a new GameScreen with unpack false, so the state comes from
 * the config file and the welcome message appears.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

import Slides.GameScreen;

public class Text4 extends EmptySlide {
	
	private String savepath;
	
	public Text4(SlideServer server, String savepath) {
		super(server);
		this.savepath = savepath;
	}

	
	@Override
	public void setup(){
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("She speeds away in the getaway car." +
				"\n\n" +
				"You'll have to wait for the next tip to try to catch her again." +
				"\n\n" +
				"Good luck!",
				server.width / 2, server.height / 2);
	}
	
	@Override
	public void mouseClicked(){
		server.loadSlide(new GameScreen(server, savepath, false));
	}

}
