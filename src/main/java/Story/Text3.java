/*
 * Third story caption, drawn centred and bottom-aligned at mid-height on a cleared white
 * background; a click advances to the third picture panel with the same save path.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class Text3 extends EmptySlide {
	
	private String savepath;
	
	public Text3(SlideServer server, String savepath) {
		super(server);
		this.savepath = savepath;
	}

	
	@Override
	public void setup(){
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("Your first tip is that she's been spotted at Hillside Middle School" +
				"\n\n" +
				"in Kalamazoo, Michigan!" +
				"\n\n" +
				"You go there as fast as you can," +
				"\n\n" +
				"but by the time you get there, it's too late...",
				server.width / 2, server.height / 2);
	}
	
	@Override
	public void mouseClicked(){
		server.loadSlide(new Panel3(server, savepath));
	}

}
