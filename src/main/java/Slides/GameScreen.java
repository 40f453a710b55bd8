/*
 * Runs the main game slide: find the clue's region on the map while spending miles. The
 * constructor loads the GameState from a serialized save or from a config file. setup sizes every
 * widget from the current window, builds the map, menu bar and buttons, and then draws. Button
 * callbacks are found by name through getMethod. A press on a region is checked in mousePressed.
 * displayMessage opens a modal panel that turns off every button, and OK, Yes or No close it.
 * activeTM, tmState, mapIsActive and goToNextScale carry the state between these calls.
 */
package Slides;

import GenericSlides.HelpSlide;
import GenericSlides.SlideWithMenuBar;

import Map.GenericMapGraphic;
import Map.MapGraphic;
import Map.MapWithRegions;
import Map.SVGMapWithRegions;

import Minigames.DragAndDrop;
import Minigames.PointAndClick;

import Other.GameState;

import Server.SlideServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

public class GameScreen extends SlideWithMenuBar{

	/**
	 * A correct answer made when the answered count equals this sets goToNextScale, and the next
	 * OK then advances the scale.
	 */
	private int CLUES_PER_SCALE = 3;

	/**
	 * These sizes are recomputed from the window in setup, so reloading the slide after a resize
	 * rebuilds the layout; at 950 by 625, PM_HEIGHT is 625 / 21 = 29 and PM_WIDTH is (int)(950 /
	 * 4.5) = 211.
	 */
	private int PM_PADDING;
	private int PM_HEIGHT;
	private int PM_WIDTH;

	private int X_HEIGHT;
	private int X_WIDTH;
	
	private int HINT_HEIGHT;
	private int HINT_WIDTH;
	
	private int OK_HEIGHT;
	private int OK_WIDTH;
	
	private int MB_HEIGHT;
	private int MB_WIDTH;
	
	private int TM_PADDING_X;
	private int TM_PADDING_Y;

	/**
	 * This is the x centre of the thematic map button column, three quarters across; at width 950
	 * it is 950 - 237 = 713.
	 */
	private int TM_X;
	/**
	 * 1 means the thematic map dropdown is closed and 2 means it is open; MAP_SELECT toggles
	 * between them.
	 */
	private int tmState = 1;
	/**
	 * While this is false, mousePressed ignores presses on the map, which is the case while a
	 * message or a thematic map is shown.
	 */
	private boolean mapIsActive = true;
	
	private GameState state = null;
	private String savePath;

	private MapWithRegions currentMap;
	/**
	 * The thematic map graphics, in the same order as the state's quiver list; index i is shown by
	 * DISPLAY_TM_i.
	 */
	private ArrayList<MapGraphic> quiver;
	
	PImage star;
	
	/**
	 * Only a new game starts with this true; setup clears it after the welcome message, so running
	 * setup again on this slide does not repeat the welcome.
	 */
	boolean firstTime;
	boolean goToNextScale = false;

	/**
	 * The index into quiver of the thematic map now overlaid, or -1 when none is shown.
	 */
	int activeTM = -1;

	/**
	 * With unpack the state comes from the file at savePath; otherwise a new game starts from the
	 * config file.
	 */
	public GameScreen (SlideServer server, String savePath, boolean unpack){
		super(server);
		
		this.savePath = savePath;
		if (unpack) {
			state = unpackState();
		} else {
			state = new GameState("data/config.xml");
		}
		// This makes sure a current clue exists, because the clue messages read it without a null
		// check.
		if (state.getCurrentClue() == null) state.getClue();
		firstTime = !unpack;

	}

	@Override
	public void setup(){
		PM_PADDING = server.height / 30;
		PM_HEIGHT = server.height / 21;
		PM_WIDTH = (int) (server.width / 4.5);

		X_HEIGHT = server.height / 25;
		X_WIDTH = X_HEIGHT;
		
		HINT_HEIGHT = server.height / 20;
		HINT_WIDTH = server.width / 10;
		
		OK_HEIGHT = server.height / 24;
		OK_WIDTH =  server.width / 28;

		MB_HEIGHT = server.height / 4;
		MB_WIDTH = (int) (server.width * 0.9);

		TM_PADDING_Y = server.height / 20;
		TM_PADDING_X = server.width / 12;
		TM_X = server.width - server.width / 4;

		star = server.loadImage("data/images/star.png");

		String map = state.getMap();
		// The region names file comes from the map path with its last four characters (the
		// extension) dropped, so "maps/us.svg" gives "maps/us Region Names.txt".
		String[] regionNames = getRegionNames(map);
		
		currentMap = new SVGMapWithRegions(0, 0, server.width, server.height, map, regionNames, server);
		// When the first region is "Austria", the full-size map is replaced by one drawn at half
		// the window's width and height.
		if (regionNames[0].equals("Austria")) {
			currentMap = new SVGMapWithRegions(0, 0, server.width /2, server.height / 2, map, regionNames, server);
		}
		
		// A LinkedHashMap iterates in insertion order, so the items stay Save, Help, Quit.
		LinkedHashMap<String, Method> menuItemMap = new LinkedHashMap<String, Method>();
		menuItemMap.put("Save", getMethod("SAVE"));
		menuItemMap.put("Help", getMethod("HELP"));
		menuItemMap.put("Quit", getMethod("QUIT"));
		createMenuBar(server, this, menuItemMap);
		
		menuBar.updateMilesCounter(server, state.getMiles());
		
		quiver = new ArrayList<MapGraphic>();
		List<String> qMaps = state.getQuiver();
		for (String qMap : qMaps) {
			quiver.add(new GenericMapGraphic(qMap, server, TM_PADDING_X, TM_PADDING_Y, server.width - 2 * TM_PADDING_X, server.height - 2 * TM_PADDING_Y));
		}
		
		// TODO Get this color from current scale
		addButton("Thematic Maps", TM_X, (menuBar.getHeight() / 2), PM_WIDTH, menuBar.getHeight(), "white", 0, getMethod("MAP_SELECT"), this);

		// Dropdown buttons stack below the Thematic Maps button at PM_HEIGHT steps and start
		// inactive. Each callback is looked up by name, so index i needs a DISPLAY_TM_i method;
		// those exist for 0 to 3.
		for (int i = 0; i < quiver.size(); i++) {
			MapGraphic qMap = quiver.get(i);
			addButton(qMap.getName(), TM_X, (menuBar.getHeight() / 2) + PM_HEIGHT*(i+1), PM_WIDTH, PM_HEIGHT, "dropdown", 0, getMethod("DISPLAY_TM_" + Integer.toString(i)), this);
			deactivateButton(qMap.getName());
		}

		// The close button sits at the top-right corner of the inset area where a thematic map is
		// drawn.
		addButton("X", server.width - (TM_PADDING_X + X_WIDTH / 2), TM_PADDING_Y + X_HEIGHT / 2, X_WIDTH, X_HEIGHT, "red", 0, getMethod("QUIT_TM"), this);
		deactivateButton("X");
		
		addButton("Hint", server.width / 2, server.height - HINT_HEIGHT / 2, HINT_WIDTH, HINT_HEIGHT, "blue", 0, getMethod("HINT"), this);
		deactivateButton("Hint");
		
		// The dialog buttons start inactive, and only displayMessage turns them on. OK sits at the
		// top of the message box, and Yes and No sit to either side of centre.
		addButton("OK", server.width / 2, server.height - MB_HEIGHT + (OK_HEIGHT/2 + PM_PADDING), OK_WIDTH, OK_HEIGHT, "blue", 0, getMethod("OK"), this);
		deactivateButton("OK");

		addButton("Yes", server.width / 2 - OK_WIDTH, server.height - MB_HEIGHT + (OK_HEIGHT/2 + PM_PADDING), OK_WIDTH, OK_HEIGHT, "blue", 0, getMethod("YES"), this);
		deactivateButton("Yes");

		addButton("No", server.width / 2 + OK_HEIGHT, server.height - MB_HEIGHT + (OK_HEIGHT/2 + PM_PADDING), OK_WIDTH, OK_HEIGHT, "blue", 0, getMethod("NO"), this);
		deactivateButton("No");

		addButton("Play Minigame!", server.width / 2, menuBar.getHeight() + PM_PADDING, PM_WIDTH, PM_HEIGHT, "blue", 0, getMethod("PLAY_MINIGAME"), this);
		addButton("Current Clue", server.width - PM_WIDTH / 2, server.height - PM_HEIGHT / 2, PM_WIDTH, PM_HEIGHT, "white", 0, getMethod("DISP_CURRENT_CLUE"), this);

		// The welcome message must come after the base draw, or setup_draw would paint over it.
		setup_draw();
		if (firstTime) {
			displayMessage("welcome");
			firstTime = false;
		}
	}

	/**
	 * Redraws the whole screen and resets which buttons respond. With a thematic map active, every
	 * button is turned off, the map is overlaid, and only X and Current Clue are turned back on.
	 * Otherwise the main buttons are turned on again, while the dropdown entries stay inactive and
	 * are painted over.
	 */
	private void setup_draw() {
		server.background(255);
		currentMap.drawMap();
		drawMenuBar(server);
		drawUnpressed(server, "Thematic Maps");
		drawUnpressed(server, "Play Minigame!");
		drawUnpressed(server, "Current Clue");
		drawCurrentLocation();

		if (activeTM != -1) {
			mapIsActive = false;
			for(String buttonName : buttons.keySet()) deactivateButton(buttonName);
			quiver.get(activeTM).drawMap();
			drawUnpressed(server, "X");
			activateButton("X");
			activateButton("Current Clue");
		} else {
			activateButton("Save");
			activateButton("Help");
			activateButton("Quit");
			activateButton("Thematic Maps");
			activateButton("Play Minigame!");
			activateButton("Current Clue");
			mapIsActive = true;
		}
	}
	
	/**
	 * The star is drawn 20 pixels square at the stored location, given as fractions of the window;
	 * curXP 0.5 at width 950 places it at x 475.
	 */
	private void drawCurrentLocation() {
		PGraphics output = server.createGraphics(20, 20, PConstants.JAVA2D);
		output.beginDraw();
		output.image(star, 0, 0, 20, 20);
		output.endDraw();
		output.loadPixels();
		server.image(output, server.width * state.getCurXP(), server.height * state.getCurYP());
	}

	private String[] getRegionNames(String path) {
		return server.loadStrings(path.substring(0, path.length() - 4) + " Region Names.txt");
	}

	/**
	 * The pixel distance from the current location to the mouse is scaled so that the window's
	 * width counts as 3000 miles; 95 pixels at width 950 gives 95 / 950 * 3000 = 300.
	 */
	private int getDistToClick() {
		float distInPixels = SlideServer.dist(server.width * state.getCurXP(), server.height * state.getCurYP(), server.mouseX, server.mouseY);
		return (int) (distInPixels / server.width * 3000);
	}

	/**
	 * If the save cannot be opened, read or cast, for any reason, the error is printed and a new
	 * game starts from the US config.
	 */
	private GameState unpackState() {
		try {
			FileInputStream save_file=new FileInputStream(savePath);
			ObjectInputStream ois=new ObjectInputStream(save_file);
			GameState saved = (GameState) ois.readObject();
			ois.close();
			return saved;
		} catch (Exception e) {
			System.err.println("Oh nos! Saved game " + savePath + " was corrupted. Starting new game.");
			return new GameState("data/config_us.xml");
		}
	}
	
	/**
	 * Saves state to a binary file
	 */
	public void SAVE() {
		// The whole GameState is serialized over any file already at savePath, and failures are
		// printed, not thrown.
		try {
		    FileOutputStream save_file = new FileOutputStream(savePath);
		    ObjectOutputStream oos = new ObjectOutputStream(save_file);
		    oos.writeObject(state);
		    oos.close();
		} catch(Exception e) {
			System.err.println("GameScreen:SAVE: could not save file");
			System.err.println(e.getLocalizedMessage());
		}
	}

	public void HELP(){
		// This slide is handed to the help slide along with the help image.
		server.loadSlide(new HelpSlide(server, this, server.loadImage("data/images/GameScreen help.jpg")));
	}

	public void QUIT(){
		// The Yes and No answers decide whether to save before returning to the main menu.
		displayMessage("prompt save");
	}

	/**
	 * A random 0 or 1 picks between the two minigames. Both get the shared GameState and this
	 * slide. The second map copy is built on every call but is only passed to the drag-and-drop
	 * game.
	 */
	public void PLAY_MINIGAME() {
		Random r = new Random();
		int m = r.nextInt(2);
		//TODO The Map and Minigame ones should be unified, rely on the XML parser.
		String map = state.getMap();
		
		String[] regionNames = getRegionNames(map);
		
		MapWithRegions currentMap2 = new SVGMapWithRegions(0, 0, server.width, server.height, map, regionNames, server);

		switch (m) {
		case 0:
			server.loadSlide(new PointAndClick(state, currentMap, server, this));
			break;
		case 1:
			server.loadSlide(new DragAndDrop(state, currentMap, currentMap2, server, this));
			break;
		}
	}

	/**
	 * The first press shows and turns on the dropdown entries. The second press redraws through
	 * setup_draw, which covers them and leaves them inactive.
	 */
	public void MAP_SELECT() {
		if (tmState == 1) {
			for (MapGraphic qMap : quiver) {
				drawUnpressed(server, qMap.getName());
				activateButton(qMap.getName());
			}
			tmState = 2;
		} else {
			setup_draw();
			tmState = 1;
		}
	}

	/**
	 * Each DISPLAY_TM_i records its index and redraws, and setup_draw then overlays that map and
	 * turns on X.
	 */
	public void DISPLAY_TM_0() {
		deactivateButton(quiver.get(0).getName());
		activeTM = 0;
		setup_draw();
	}

	public void DISPLAY_TM_1() {
		deactivateButton(quiver.get(1).getName());
		activeTM = 1;
		setup_draw();
	}

	public void DISPLAY_TM_2() {
		deactivateButton(quiver.get(2).getName());
		activeTM = 2;
		setup_draw();
	}

	public void DISPLAY_TM_3() {
		deactivateButton(quiver.get(3).getName());
		activeTM = 3;
		setup_draw();
	}

	public void DISP_CURRENT_CLUE() {
		displayMessage("give clue");
	}

	/**
	 * Clearing activeTM makes setup_draw restore the plain map and the main buttons.
	 */
	public void QUIT_TM() {
		deactivateButton("X");
		activeTM = -1;
		setup_draw();
	}

	/**
	 * A hint costs 20 miles and shows the clue again with its hint. The Hint button is not turned
	 * back on, because displayMessage only activates OK for this type.
	 */
	public void HINT() {
		state.updateMiles(-20);
		updateMilesCounter(state.getMiles());
		displayMessage("give clue + hint");
	}

	/**
	 * Closes a message. If the scale was finished, nextScale returning false ends the game.
	 * Otherwise the game is saved and reloaded as a new GameScreen from that save, with unpack
	 * true, so no welcome is shown.
	 */
	public void OK() {
		deactivateButton("OK");
		deactivateButton("Hint");
		setup_draw();
		
		if(goToNextScale){

			if(!state.nextScale()){
				// Game over
				server.loadSlide(new EndGameScreen(server));
			} else {
				SAVE();
				server.loadSlide(new GameScreen(server, savePath, true));
			}
		}
	}

	/**
	 * Yes saves before going to the main menu, and No leaves without saving.
	 */
	public void YES() {
		deactivateButton("Yes");
		deactivateButton("No");
		setup_draw();
		SAVE();
		server.loadSlide(new MainMenu(server));
	}

	public void NO() {
		deactivateButton("Yes");
		deactivateButton("No");
		setup_draw();
		server.loadSlide(new MainMenu(server));
	}

	/**
	 * Turns off every button and blocks map presses, then draws a box across the bottom with the
	 * text for the given type. After that only OK, or Yes and No for the save prompt, respond. An
	 * unknown type just redraws the screen and opens no dialog.
	 */
	public void displayMessage(String type) {
		mapIsActive = false;
		for(String buttonName : buttons.keySet()) deactivateButton(buttonName);

		server.stroke(0);
		server.rectMode(server.CENTER);

		server.textAlign(server.CENTER, server.CENTER);
		server.fill(255, 255, 255);
		server.rect(server.width / 2, server.height - MB_HEIGHT / 2, MB_WIDTH, MB_HEIGHT);
		server.fill(0);

		if (type.equals("welcome")) {
			server.text("Welcome to Globe Trotter!\nClick on the Current Clue button to get started.", server.width / 2, server.height - MB_HEIGHT / 2);
			
		} else if (type.equals("give clue")) {
			// Passing the box width and height makes Processing wrap long clue text inside the
			// box.
			server.text(state.getCurrentClue().getClueText(), server.width / 2, server.height - MB_HEIGHT / 2, MB_WIDTH, MB_HEIGHT);
			drawUnpressed(server, "Hint");
			activateButton("Hint");
			
		} else if (type.equals("give clue + hint")) {
			server.text(state.getCurrentClue().getClueText() + "\nHint: " + state.getCurrentClue().getHintText(), server.width / 2, server.height - MB_HEIGHT / 2, MB_WIDTH, MB_HEIGHT);
			
		} else if (type.equals("correct")) {
			server.text("That's correct! You travel " + Integer.toString(getDistToClick()) + " miles.\nClick Current Clue to get your next objective.",
					server.width / 2, server.height - MB_HEIGHT / 2);
			
		} else if (type.equals("incorrect")) {
			server.text("Sorry, Agent Z is not there.", server.width / 2, server.height - MB_HEIGHT / 2);
			
		} else if (type.equals("not enough miles")) {
			server.text("That's correct!\nHowever, you need " + Integer.toString(getDistToClick()) + " miles to travel there.\nPlay some minigames to accumulate more miles.", server.width / 2, server.height - MB_HEIGHT / 2);
			
		} else if (type.equals("prompt save")) {
			server.text("Save game before quit?", server.width / 2, server.height - MB_HEIGHT / 2);
			
		} else {
			setup_draw();
			return;
		}
		if (type.equals("prompt save")) {
			drawUnpressed(server, "Yes");
			activateButton("Yes");
			drawUnpressed(server, "No");
			activateButton("No");
		} else {
			drawUnpressed(server, "OK");
			activateButton("OK");
		}
	}

	// Eliminate default GUI action: the press has run the buttons already.
	public void mouseClicked() {}

	/**
	 * Button handling runs here on press, through the superclass click code. If a button took the
	 * press, the flag is reset and the map is not checked.
	 */
	public void mousePressed() {
		super.mouseClicked();
		if(getClickHandled()){
			setClickHandled(false);
			return;
		}
		if(!mapIsActive) return;
		
		if (currentMap.getRegion(server.mouseX, server.mouseY) != null) {
			// A press on a region counts only if the region's name equals the current clue's id.
			if (currentMap.getRegion(server.mouseX, server.mouseY).equals(state.getCurrentClue().getClueId())) {
				if (state.getMiles() >= getDistToClick()) {
					// When the answered count reaches CLUES_PER_SCALE, no new clue is fetched; the
					// flag is set so that OK moves to the next scale.
					if(state.getNumCluesAnswered() == CLUES_PER_SCALE){
						goToNextScale  = true;
					}else{
						state.getClue();
						if(state.getCurrentClue() != null){
							state.setCurrentLocation(state.getCurrentClue().getClueId());
						}
					}

					// The message and the deduction both measure from the old location, so the
					// miles shown equal the miles taken. This holds only while the star position
					// is moved after them.
					displayMessage("correct");

					state.updateMiles(-getDistToClick());
					updateMilesCounter(state.getMiles());

					// The location is kept as a fraction of the window so it scales with the
					// window size; mouseX 475 at width 950 stores 0.5.
					state.setCurXP((float)server.mouseX / server.width);
					state.setCurYP((float)server.mouseY / server.height);

				} else {
					displayMessage("not enough miles");
				}
			} else {
				displayMessage("incorrect");
			}
		}
	}
}
