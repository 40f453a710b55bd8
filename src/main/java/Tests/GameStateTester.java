/*
 * Loads the US config and, for each scale reached through nextScale, prints the scale, the map,
 * every quiver entry and one getClue result per clue.
 */
package Tests;

import Other.GameState;

public class GameStateTester {
	public static void main(String[] args) {
		GameState game = new GameState("data/config_us.xml");

		do {
			System.out.println("scale: " + game.getScale() + (game.getMap()));
			for (int i = 0; i < game.getQuiver().size(); i++) 
				{ System.out.println("q" + i + ": " + game.getQuiver().get(i)); }
			for (int i = 0; i < game.getAllClues().size(); i++) 
				{ System.out.println("c" + i + ": " + game.getClue()); }
		} while (game.nextScale());
	}
}
