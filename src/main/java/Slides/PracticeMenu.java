/*
 * Lays out a column of minigame buttons centered in the window, plus a Back button, and launches
 * the chosen minigame on a US region map. Button i is bound to the method named BUTTON_i_ACTION,
 * so the order of BUTTON_TEXT must match those methods. A launch builds two separate maps from the
 * same SVG and region-name files and a fresh game state. It passes this slide along so the
 * minigame can return here.
 */
package Slides;

import GenericSlides.Slide;
import GenericSlides.SlideWithButtons;

import Map.MapWithRegions;
import Map.SVGMapWithRegions;

import Minigames.DragAndDrop;
import Minigames.PointAndClick;

import Other.GameState;

import Server.SlideServer;

import java.lang.reflect.Method;

public class PracticeMenu extends SlideWithButtons {
    private static final int BUTTON_WIDTH = 300;
    private static final int BUTTON_HEIGHT = 40;
    private static final int BUTTON_PADDING = 5;
    private static final String[] BUTTON_TEXT =
        {"Point-and-Click US", "Drag-and-Drop US"};
    
    Slide previous;
   
    private static final int POINT_AND_CLICK = 0;
    private static final int DRAG_AND_DROP = 1;
    
    public PracticeMenu(SlideServer server, Slide prev) {
		super(server);
		previous = prev;
	}

    @Override
    public void setup() { 
    	server.background(255);
    	makeMenu();
    }  
  
    private void makeMenu()
    {
    	int i;
    	int n = BUTTON_TEXT.length;
    	int xCenter = server.width/2;
    	// This is the y of the first button centre. The column extends (n-0.5) button heights plus
    	// n-1 paddings. With n=2 that is 60+5=65, so a 600-pixel window gives (600-65)/2 = 267.
    	int yCenter = (int) ((server.height - ((n-0.5)*BUTTON_HEIGHT + (n-1)*BUTTON_PADDING))/2);
    	
    	for (i = 0; i < BUTTON_TEXT.length; i++) {
    		try {
				Method m = getMethod("BUTTON_"+i+"_ACTION");
				addButton(BUTTON_TEXT[i], xCenter, yCenter, BUTTON_WIDTH, BUTTON_HEIGHT, "blue", 0, m, this); 
			} catch (Exception e) {e.printStackTrace();}
    		drawUnpressed(server,BUTTON_TEXT[i]); 
    		yCenter += BUTTON_HEIGHT + BUTTON_PADDING;
    	}
    	
    	addButton("Back", server.width/2, (int) (.9*server.height), 80, 40, "blue", 0, getMethod("BACK"), this);
    	drawUnpressed(server,"Back");
    }  
    
    private void load_minigame(int type, String map_region)
    {
		String map_dir = "data/Maps/MapWithRegions/";
		String map_path = map_dir + "Blank " + map_region + " Map.svg";
		MapWithRegions map1 = new SVGMapWithRegions(
				0, 0, server.width, server.height,
				map_path,
				server.loadStrings(map_dir + "Blank " + map_region + " Map Region Names.txt"),
				server
			);
		// This is a second, independent map instance. DragAndDrop takes both maps, while
		// PointAndClick uses only the first.
		MapWithRegions map2 = new SVGMapWithRegions(
				0, 0, server.width, server.height,
				map_path,
				server.loadStrings(map_dir + "Blank " + map_region + " Map Region Names.txt"),
				server
			);
		
		GameState gs = new GameState("data/config.xml");
		
		switch(type) {
			case POINT_AND_CLICK:
				server.loadSlide(new PointAndClick(gs, map1, server, this));
				break;
			case DRAG_AND_DROP:
				server.loadSlide(new DragAndDrop(gs, map1, map2, server, this));
				break;
		}
    }

    //Point and Click US	
	public void BUTTON_0_ACTION() {
    	load_minigame(POINT_AND_CLICK, "US");
	}

    //Drag and Drop US
    public void BUTTON_1_ACTION() {
    	load_minigame(DRAG_AND_DROP, "US");
	}
	
	//BACK OPTION 
	public void BACK() {
		server.loadSlide(previous);
	}	
	
	// Eliminate default GUI action.
	public void mouseClicked() 	{}
	/**
	 * The parent's button handling now runs on press instead of on click.
	 */
	public void mousePressed() { super.mouseClicked(); }

}
