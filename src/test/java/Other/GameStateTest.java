/*
 * Builds GameState from the shipped configs and checks how clues are dealt and counted and how
 * nextScale moves between scales.
 */
package Other;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * GameState's rules: dealing and counting clues, and the next and the last scale (GameScreenTest and MenuTest
 * save and load it).
 */
public class GameStateTest {

	@Test
	public void cluesAreDealtInTheConfigsOrderAndCounted() {
		GameState state = new GameState("data/config.xml");
		assertNull(state.getCurrentClue());
		assertEquals(0, state.getNumCluesAnswered());
		for (String region : new String[] {"Ohio", "Texas", "California"}) {
			Clue clue = state.getClue();
			assertEquals(region, clue.getClueId());
			assertSame(clue, state.getCurrentClue());
		}
		assertEquals(3, state.getNumCluesAnswered());
		// Past the last clue getClue returns null without raising the count, so the count stays at
		// 3.
		assertNull(state.getClue());
		assertEquals(3, state.getNumCluesAnswered());
	}

	@Test
	public void nextScaleStartsTheNextScaleUntilTheLast() {
		GameState state = new GameState("data/config.xml");
		assertEquals("United States", state.getScale());
		assertEquals(0.688f, state.getCurXP(), 0);
		state.getClue();
		state.setCurXP(0.5f);
		// nextScale must clear the dealt clue and the count, and replace the moved position with
		// the next scale's start, 0.036.
		assertTrue(state.nextScale());
		assertEquals("United States: Coast to Coast", state.getScale());
		assertNull(state.getCurrentClue());
		assertEquals(0, state.getNumCluesAnswered());
		assertEquals(0.036f, state.getCurXP(), 0);
		assertEquals(2, state.getQuiver().size());
		assertEquals("Nevada", state.getClue().getClueId());
		// On the last scale nextScale returns false and keeps the scale; config_us.xml has at most
		// one scale, so it fails at once.
		assertFalse(state.nextScale());
		assertEquals("United States: Coast to Coast", state.getScale());
		assertFalse(new GameState("data/config_us.xml").nextScale());
	}
}
