package Other;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import processing.data.XML;

/**
 * GameState is a game in progress: the scales of the config, the current scale and clue, the miles and the
 * player's position. GameScreen saves and loads it whole.
 * 
 */
public class GameState implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Scale is one scale of the config: its name, its map, its thematic maps, its clues and the player's start.
	 */
	private static class Scale implements Serializable {
		private static final long serialVersionUID = 1L;
		String name;
		String map;
		String location;
		float startXP, startYP;
		List<String> quiver = new ArrayList<String>();
		List<Clue> clues = new ArrayList<Clue>();
	}
	
	private final List<Scale> scales = new ArrayList<Scale>();
	private int scaleIndex = 0;
	private int numCluesAnswered = 0;
	private Clue currentClue;
	private int miles;
	private float curXP, curYP;
	private String currentLocation;
	
	/**
	 * Constructor for GameState: a new game, at the start of the config's first scale.
	 * 
	 * @param configPath is the path of the XML config to read.
	 */
	public GameState(String configPath) {
		try {
			XML config = new XML(new File(configPath));
			miles = config.getInt("miles");
			for (XML s : config.getChildren("scale")) {
				Scale scale = new Scale();
				scale.name = s.getString("name");
				scale.map = s.getString("map");
				XML start = s.getChild("start");
				scale.location = start.getString("location");
				scale.startXP = start.getFloat("x");
				scale.startYP = start.getFloat("y");
				for (XML q : s.getChildren("thematicmap")) scale.quiver.add(q.getString("path"));
				for (XML c : s.getChildren("clue")) {
					scale.clues.add(new Clue(c.getChild("text").getContent().trim(), c.getChild("hint").getContent().trim(), c.getString("region")));
				}
				scales.add(scale);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("GameState: could not read config " + configPath, e);
		}
		startScale();
	}
	
	/**
	 * startScale() puts the player at the current scale's start, with no clue dealt.
	 */
	private void startScale() {
		Scale scale = scales.get(scaleIndex);
		numCluesAnswered = 0;
		currentClue = null;
		curXP = scale.startXP;
		curYP = scale.startYP;
		currentLocation = scale.location;
	}
	
	/**
	 * nextScale() moves the game to the next scale.
	 * 
	 * @return false if there is no next scale.
	 */
	public boolean nextScale() {
		if (scaleIndex + 1 >= scales.size()) return false;
		scaleIndex++;
		startScale();
		return true;
	}
	
	/**
	 * getClue() deals the next clue of the scale, in the config's order, and makes it the current clue.
	 * 
	 * @return the new current clue, or null if the scale has no more clues.
	 */
	public Clue getClue() {
		List<Clue> clues = getAllClues();
		if (numCluesAnswered >= clues.size()) {
			currentClue = null;
		} else {
			currentClue = clues.get(numCluesAnswered++);
		}
		return currentClue;
	}
	
	/** getCurrentClue() returns the clue being played, or null before the scale's first deal. */
	public Clue getCurrentClue() { return currentClue; }
	
	/** getNumCluesAnswered() returns how many clues of the scale have been dealt. */
	public int getNumCluesAnswered() { return numCluesAnswered; }
	
	/** getAllClues() returns the current scale's clues, in the config's order. */
	public List<Clue> getAllClues() { return scales.get(scaleIndex).clues; }
	
	/** getScale() returns the current scale's name. */
	public String getScale() { return scales.get(scaleIndex).name; }
	
	/** getMap() returns the path of the current scale's SVG map. */
	public String getMap() { return scales.get(scaleIndex).map; }
	
	/** getQuiver() returns the paths of the current scale's thematic maps. */
	public List<String> getQuiver() { return scales.get(scaleIndex).quiver; }
	
	public int getMiles() { return miles; }
	
	/**
	 * updateMiles(change) adds change to the miles; a negative change spends them.
	 * 
	 * @param change is the number of miles to add.
	 */
	public void updateMiles(int change) { miles += change; }
	
	/** getCurXP() and getCurYP() return the player's position, as fractions of the window's width and height. */
	public float getCurXP() { return curXP; }
	
	public float getCurYP() { return curYP; }
	
	public void setCurXP(float curXP) { this.curXP = curXP; }
	
	public void setCurYP(float curYP) { this.curYP = curYP; }
	
	/** setCurrentLocation(location) keeps the name of the player's location. */
	public void setCurrentLocation(String location) { currentLocation = location; }
}
