package GenericSlides;

import Server.SlideServer;

import processing.core.PConstants;
import processing.core.PImage;

/**
 * HelpSlide creates slides that contain ways to help the user. The slides can display a string or an image.
 * 
 */
public class HelpSlide extends SlideWithButtons {
	
	/**
	 * The amount of the slide to leave open around the image, as a fraction of the slide size. Half of it
	 * is left open on each edge of the slide so the image stands out.
	 */
	private static final float IMAGE_BORDER_PERCENT = .10f; //leaves 5% on either side open.
	
	/**
	 * Alpha out of 255 of the dark overlay; the overlay is drawn over whatever is already on
	 * screen.
	 */
	private static final int IMAGE_BACKGROUND_TRANSPARENCY = 200;
	private final boolean isImage; //marks whether or not this is a textSlide or imageSlide.
	
	private Slide previous; //the previous slide. The Close button on the image will revert to this slide.
	private String text; //if we're using text, this will be filled
	private PImage image; //if we're using an image, this will be filled
	
	/**
	 * Constructor for HelpSlide for use with text.
	 * 
	 * @param	server must be a reference to the calling server.
	 * @param	previousSlide
	 * @param	text must be the text to display.
	 */
	public HelpSlide(SlideServer server, Slide previousSlide, String text) {
		super(server);
		this.text = text;
		previous = previousSlide;
		isImage = false;
		
	}
	
	/**
	 * Constructor for HelpSlide for use with an image.
	 * 
	 * @param	server must be a reference to the calling server.
	 * @param	previousSlide
	 * @param	image must be an image
	 */
	public HelpSlide(SlideServer server, Slide previousSlide, PImage image) {
		super(server);
		this.image = image;
		previous = previousSlide;
		isImage = true;
	}
	
	@Override
	/**
	 * If the slide is constructed with an image, we set up the image, as well as a close button.
	 * If the slide is constructed with text, we set up the text with a white background and a back button. 
	 */
	public void setup() {
		if (isImage) {
			initImage();
		}
		else {
			initText();
		}
	}
	
	/**
	 * Initializes HelpSlide with text, creating the back button.
	 */
	private void initText() {
		server.background(255);
		server.fill(0);
		server.textAlign(PConstants.CENTER, PConstants.BOTTOM);
		server.text(text, server.width/2, server.height/2);
		
		// The name "Back" is the button's key, and drawUnpressed must use the same text.
		addButton("Back", (server.width)/2, server.height-100, 100, 50, "blue", 0, getMethod("BACK"), this);
		drawUnpressed(server, "Back");
	}
	
	/**
	 * Initializes HelpSlide with an Image, creating a close button.
	 */
	private void initImage() {
		// No background() call here, so the previous slide's picture stays under the overlay.
		server.fill(0,IMAGE_BACKGROUND_TRANSPARENCY);
		server.rectMode(PConstants.CORNER);
		server.rect(0,0, server.width, server.height);
		int[] imageDimensions = getImageDimensions();
		int targetWidth = imageDimensions[0];
		int targetHeight = imageDimensions[1];
		server.imageMode(PConstants.CENTER);
		server.image(image, server.width/2, server.height/2, targetWidth, targetHeight);
		// Image mode goes back to CORNER, because other drawing places images by their top-left
		// corner.
		server.imageMode(PConstants.CORNER);

		// The close button is a square one twenty-fifth of the window height, centred on the
		// image's top-right corner.
		int X_HEIGHT = server.height/25; 
		int X_WIDTH = X_HEIGHT;
		addButton("X", server.width/2+targetWidth/2, server.height/2-targetHeight/2, X_WIDTH, X_HEIGHT, "red", 0, getMethod("BACK"), this);
		drawUnpressed(server, "X");
	}
	
	/**
	 * getImageDimensions finds the correct dimensions (width and height) for the image that fill the current slide.
	 * 
	 * @return int[] output will contain two integers: the width to use, and the height to use, respectively.
	 */
	private int[] getImageDimensions() {
		if (!isImage) {
			return null;
		}
		int[] output = new int[2];
		
		float imageW = image.width;
		float imageH = image.height;
		float slideW = server.getWidth()*(1-IMAGE_BORDER_PERCENT);
		float slideH = server.getHeight()*(1-IMAGE_BORDER_PERCENT);

		// Returns null when either the image or the bordered slide has no size.
		if (imageW == 0 || imageH == 0 || slideW == 0 || slideH == 0) return null;

		// Fit by whichever side is relatively longer. For example, a 1000x800 slide gives 900x720
		// with ratio 1.25. A 400x200 image has ratio 2 > 1.25, so it is scaled by 900/400 = 2.25
		// to 900x450.
		float imageRatio = imageW/imageH;
		float slideRatio = slideW/slideH;
		if (imageRatio > slideRatio) {
			float scaleRatio = slideW/imageW;
			output[0] = (int) (imageW*scaleRatio);
			output[1] = (int) (imageH*scaleRatio);
		}
		else {
			float scaleRatio = slideH/imageH;
			output[0] = (int) (imageW*scaleRatio);
			output[1] = (int) (imageH*scaleRatio);
		}
		return output;
	}

	/**
	 * BACK loads the previous slide.
	 */
	public void BACK() {
		server.loadSlide(previous);
	}

	@Override
	public void windowResized() {
		// Rerunning setup re-adds the buttons under the same names, so they replace the old
		// entries instead of piling up.
		setup();
	}
}
