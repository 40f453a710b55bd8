/*
 * First story caption: setup draws centred text bottom-aligned at mid-height on white, and a click
 * moves on to the first picture panel.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

public class Text1 extends EmptySlide {
	
	private String savepath;
	
	public Text1(SlideServer server, String savepath){
		super(server);
		this.savepath = savepath;
	}
	
	@Override
	public void setup(){
		server.background(255);
		server.textAlign(SlideServer.CENTER, SlideServer.BOTTOM);
		server.text("It's your first day working at the detective agency" +
				"\n\n" +
				"and your boss calls you into his office." +
				"\n\n" +
				"It sounds like he has a big job for you to do...",
				server.width / 2, server.height / 2);
	}
	
	@Override
	public void mouseClicked(){
		server.loadSlide(new Panel1(server, savepath));
	}
	
}
