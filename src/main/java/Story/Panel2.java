/*
 * Shows the second story picture; a click moves on to the third text slide, and the save path
 * passes along the chain.
 */
package Story;

import GenericSlides.EmptySlide;

import Server.SlideServer;

import processing.core.PConstants;
import processing.core.PGraphics;

public class Panel2 extends EmptySlide{

	private String savepath;

	public Panel2(SlideServer server, String savepath) {
		super(server);
		this.savepath = savepath;
	}

	@Override
	public void setup() {
		server.background(255);
		PGraphics output = server.createGraphics(server.width, server.height, PConstants.JAVA2D);
		output.beginDraw();
		// The picture is drawn into an offscreen buffer at 90% width, offset 5% from the left, and
		// the buffer is then drawn at the origin.
		output.image(server.loadImage("data/images/panel2.jpg"), (int) ((server.width * 0.1) / 2), 0, (int) (server.width * 0.9), server.height);
		output.endDraw();
		output.loadPixels();
		server.image(output, 0, 0);
	}
	@Override
	public void mouseClicked() {
		server.loadSlide(new Text3(server,savepath));
	}
}
