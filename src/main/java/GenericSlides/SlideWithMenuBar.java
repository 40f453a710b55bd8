package GenericSlides;

import Other.MenuBar;

import Server.SlideServer;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

/**
 * SlideWithMenuBar adds a menu bar interface to the Slide class.
 * 
 */
public class SlideWithMenuBar extends SlideWithButtons {
	
	/**
	 * Null until createMenuBar runs. drawMenuBar, contains and updateMilesCounter all dereference
	 * it.
	 */
	protected MenuBar menuBar; //the menu bar that is displayed, if any
	
	protected SlideWithMenuBar(SlideServer server) {
		super(server);
	}
	
	/**
	 * createMenuBar(server, parent) constructs a menu bar.
	 * 
	 * @param	server	must be a reference to the server that you're using.
	 * @param	parent must be a reference to the parent slide. If using this method from within the constructor of the slide, use: "this"
	 * @param	menuItemMap must be a LinkedHashMap mapping menu item strings to menu item Methods.
	 */
	protected void createMenuBar(SlideServer server, SlideWithButtons parent, LinkedHashMap<String, Method> menuItemMap) {
		menuBar = new MenuBar(server, parent, menuItemMap);
	}

	/**
	 * drawMenuBar(server) simply draws the menu bar.
	 * @param server
	 */
	protected void drawMenuBar(SlideServer server) {
		
		    // MenuBar put these buttons into parent's map. They are drawn from this slide's map,
		    // so parent must be this slide.
		    for(String buttonName : menuBar.getMenuButtonNames()) {
		      drawUnpressed(server, buttonName);
		    }
		    menuBar.drawMilesCounter(server);
	}

	/**
	 * contains(x,y) checks if the points are contained in the menu bar.
	 * 
	 * @param	x is the x screen coordinate to check
	 * @param	y is the y screen coordinate to check
	 * @return	a boolean for whether or not the menu bar contains that point
	 */
	protected boolean contains(int x, int y) {
	    // Only y matters: any point from the top down to the bar's height, inclusive, counts,
	    // whatever its x.
	    if (y <= menuBar.getHeight()) return true;
	    else return false;
	  }
	
	protected void updateMilesCounter(int miles) {
		menuBar.updateMilesCounter(server, miles);
	}
}
