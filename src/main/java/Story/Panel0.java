/*
 * Opens the story with a blank white slide; a click moves on to the first text slide and carries
 * the save path along.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class Panel0 extends EmptySlide{
	
	private String savepath;
	
	public Panel0(SlideServer server, String savepath) { 
		super(server);
		this.savepath = savepath;
	}
	
	@Override
	public void setup() {
		server.background(255);
	}
	
	@Override
	public void mouseClicked() {
		server.loadSlide(new Text1(server,savepath));
	}

}
