package Other;

import GenericSlides.SlideWithButtons;

import Server.SlideServer;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import processing.core.PConstants;

/**
 * MenuBar is a bar across the top of the window: one button a menu item, from the left, and a miles counter.
 * 
 */
public class MenuBar {
	
	private static final int[] BAR_COLOR = {200, 220, 240};
	
	private final String[] menuButtonNames;
	private final int height;
	private final int counterX;
	private final int counterWidth;
	private int miles = 0;
	
	/**
	 * Constructor for MenuBar. Each menu item becomes a button of parent, named by its key.
	 * 
	 * @param server must be a reference to the server that you're using.
	 * @param parent is the slide that holds the buttons and their methods.
	 * @param menuItemMap maps the menu items, in their order from the left, to their methods.
	 */
	public MenuBar(SlideServer server, SlideWithButtons parent, LinkedHashMap<String, Method> menuItemMap) {
		// For example, a 1200x750 window gives a 50 px bar and 120 px buttons centred at 60, 180,
		// 300 and so on.
		height = server.height / 15;
		int buttonWidth = server.width / 10;
		// Buttons follow the map's insertion order from the left.
		menuButtonNames = menuItemMap.keySet().toArray(new String[0]);
		for (int i = 0; i < menuButtonNames.length; i++) {
			String name = menuButtonNames[i];
			// The buttons go into parent's map by name, replacing any button of the same name
			// there.
			parent.addButton(new Button(name, buttonWidth * i + buttonWidth / 2, height / 2, buttonWidth, height, "blue", 0, menuItemMap.get(name), parent));
		}
		// the counter sits between the menu buttons and the Thematic Maps button, which is centred at three quarters of the width.
		counterWidth = server.width / 5;
		// The counter spans 35% to 55% of the width. Button i spans i×10% to (i+1)×10%, so only
		// three menu buttons clear it.
		counterX = server.width * 9 / 20;
	}
	
	/**
	 * getMenuButtonNames() returns the names of the menu items, in order.
	 * 
	 * @return the menu items' names.
	 */
	public String[] getMenuButtonNames() {
		return menuButtonNames;
	}
	
	/**
	 * getHeight() returns the height of the bar, in pixels.
	 * 
	 * @return the bar's height.
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * updateMilesCounter(server, miles) keeps the miles and redraws the counter.
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 * @param miles is the number of miles to show.
	 */
	public void updateMilesCounter(SlideServer server, int miles) {
		// Stores the value to show; it is not added to the old count.
		this.miles = miles;
		drawMilesCounter(server);
	}
	
	/**
	 * drawMilesCounter(server) draws "Miles: N" in the bar.
	 * 
	 * @param server must be a reference to the server to use for drawing.
	 */
	public void drawMilesCounter(SlideServer server) {
		// The counter's rectangle is redrawn first, so it covers the previous number.
		server.pushStyle();
		server.rectMode(PConstants.CENTER);
		server.stroke(0);
		server.fill(BAR_COLOR[0], BAR_COLOR[1], BAR_COLOR[2]);
		server.rect(counterX, height / 2, counterWidth, height);
		server.fill(0);
		server.textAlign(PConstants.CENTER, PConstants.CENTER);
		server.text("Miles: " + miles, counterX, height / 2);
		server.popStyle();
	}
}
