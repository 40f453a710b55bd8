/*
 * Second story caption, drawn centred and bottom-aligned at mid-height; a click advances to the
 * second picture panel with the same save path.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class Text2 extends EmptySlide {
	
	private String savepath;
	
	public Text2(SlideServer server, String savepath) {
		super(server);
		this.savepath = savepath;
	}
	
	
	@Override
	public void setup(){
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("He explains that the notorious spy Agent Z" +
				"\n\n" +
				"has obtained some highly classified information." +
				"\n\n" +
				"She must be apprehended, and quickly!",
				server.width / 2, server.height / 2);
	}
	
	@Override
	public void mouseClicked(){
		server.loadSlide(new Panel2(server, savepath));
	}

}
