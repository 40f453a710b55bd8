package GenericSlides;

import Server.SlideServer;

import java.io.File;
import java.util.HashMap;
import java.util.Scanner;

import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

/**
 * StaticSlide draws to the server using a PGraphics object, so the image is static.
 * 
 */
public class StaticSlide extends EmptySlide{
	
	private final String PGRAPHICS_RENDERER;
	private final PImage thePImage;
	private int x;
	private int y;
	private int w;
	private int h;
	/**
	 * Filled once when the class loads, from a path relative to the working directory.
	 */
	private static HashMap<String, String> imageLocations = makeMap();  // makes HashMap of image names to image paths.
	Slide nextSlide;

	/**
	 * StaticSlide(server, title, next) constructs an object to draw the image using a processing PImage with the path stored for the title.
	 * 
	 * @param server	Must be a reference to the server that you're drawing with. If using the constructor from within it's calling class, use: "this"
	 * @param title Is the name of the image you wish to display, as listed in the image config.
	 * @param next Is what the slide will load after the mouse is clicked.
	 */
	public StaticSlide(SlideServer server, String title, Slide next) {
		super(server);
		String pathToImage = getPath(title);
		PGRAPHICS_RENDERER = PConstants.JAVA2D;
		x = 0;
		y = 0;
		// Fills the window as it is at construction; a later resize is not followed.
		w = server.width;
		h = server.height;
		nextSlide = next;
		// A title missing from the config gives an empty PImage, so the slide draws nothing
		// instead of failing.
		if (pathToImage != null) thePImage = this.server.loadImage(pathToImage);
		else thePImage = new PImage();
	}
	
	/**
	 * StaticSlide(server, title, next, x, y, w, h) constructs an object to draw the image using a processing PImage with the path stored for the title.
	 * 
	 * @param	server must be a reference to the server that you're drawing with. If using the constructor from within it's calling class, use: "this"
	 * @param	title Is the name of the image you wish to display, as listed in the image config.
	 * @param	next Is what slide it will load after the mouse is clicked.
	 * @param	x specifies the x location of the upper-left corner for the image to be displayed.
	 * @param	y specifies the y location of the upper-left corner for the image to be displayed.
	 * @param	w specifies the width of the image to be displayed.
	 * @param	h specifies the height of the image to be displayed.
	 */
	public StaticSlide(SlideServer server, String title, Slide next, int x, int y, int w, int h) {
		super(server);
		String pathToImage = getPath(title);
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		PGRAPHICS_RENDERER = PConstants.JAVA2D;
		nextSlide = next;
		if (pathToImage != null) thePImage = this.server.loadImage(pathToImage);
		else thePImage = new PImage();
	}
	
	/**
	 * setup() sets the window/frame elements for slides of this type.
	 */
	@Override
	public void setup() {
		// Drawn only in setup; draw is empty, so the image stays until something draws over it.
		server.image(getImage(), x, y);
	}

	/**
	 * getImage() returns the static image as a PGraphics object to draw to the screen.
	 */
	private PGraphics getImage(){
		// The image is stretched to w by h; its aspect ratio is not kept.
		PGraphics output = server.createGraphics(w, h, PGRAPHICS_RENDERER);
		output.image(thePImage, 0, 0, w, h);
		output.loadPixels();
		return output;
	}
	
	/**
	 * makeMap() reads the config document and creates a HashMap of image locations.
	 * 
	 * @return HashMap<String, String> is the HashMap of image locations.
	 */
	private static HashMap<String, String> makeMap() {
		HashMap<String, String> results = new HashMap<String, String>();
		try {
			// Each line is "name path", split at single whitespace characters. Extra tokens are
			// ignored, and a repeated name keeps the later path.
			File f = new File("data/images.config");
			Scanner scr = new Scanner(f);
				while(scr.hasNext()) {
					String[] line = scr.nextLine().split("\\s");
					// A line without whitespace, including a blank line, throws here. The map then
					// keeps only the lines read before it.
					results.put(line[0], line[1]);
				}
			} catch (Exception e) {
				// A missing file or bad line leaves a partial or empty map, and getPath then
				// returns null for the lost titles.
				System.out.println("caught");
				return results;
			}
		imageLocations = results;
		
		return results;
		}
	
	public static HashMap<String, String> getImageLocations() {
		return imageLocations;
	}
	
	public static String getPath(String fileName) {
		return imageLocations.get(fileName);
	}

	
	@Override
	public void mouseClicked() {
		// A click anywhere advances to the next slide.
		server.loadSlide(nextSlide);
	}
}
