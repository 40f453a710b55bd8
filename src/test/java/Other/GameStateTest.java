package Other;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * GameState's rules: dealing and counting clues, the next and the last scale, and the save and load round trip.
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
		assertTrue(state.nextScale());
		assertEquals("United States: Coast to Coast", state.getScale());
		assertNull(state.getCurrentClue());
		assertEquals(0, state.getNumCluesAnswered());
		assertEquals(0.036f, state.getCurXP(), 0);
		assertEquals(2, state.getQuiver().size());
		assertEquals("Nevada", state.getClue().getClueId());
		assertFalse(state.nextScale());
		assertEquals("United States: Coast to Coast", state.getScale());
		assertFalse(new GameState("data/config_us.xml").nextScale());
	}

	@Test
	public void aSavedGameLoadsWithItsMilesPositionAndOpenClue() throws Exception {
		GameState state = new GameState("data/config.xml");
		state.getClue();
		state.getClue();
		state.updateMiles(-120);
		state.setCurYP(0.4f);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(state);
		GameState loaded = (GameState) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(380, loaded.getMiles());
		assertEquals(0.4f, loaded.getCurYP(), 0);
		assertEquals("Texas", loaded.getCurrentClue().getClueId());
		assertEquals(2, loaded.getNumCluesAnswered());
		assertEquals("California", loaded.getClue().getClueId());
	}
}
