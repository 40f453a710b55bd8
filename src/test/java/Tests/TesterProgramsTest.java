/*
 * Runs the three tester programs. GameStateTester's main runs with System.out captured so its
 * printed text can be checked. The other two are Processing sketches started with runSketch, which
 * are polled through frameCount before their pixels and counters are read.
 */
package Tests;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import processing.core.PApplet;

import org.junit.Test;

/**
 * The three tester programs, started as their README commands start them.
 */
public class TesterProgramsTest {

	private static void waitFor(PApplet sketch, int frames) throws InterruptedException {
		// Polls every 10 ms, at most 2000 times (about 20 seconds), and then returns even if the
		// frame count was not reached.
		for (int i = 0; i < 2000 && sketch.frameCount < frames; i++) Thread.sleep(10);
	}

	@Test
	public void gameStateTesterPrintsEveryScaleWithItsMapsAndClues() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GameStateTester.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later output visible even if main throws.
			System.setOut(out);
		}
		String text = printed.toString();
		// The scale name and its map path are printed with no separator between them.
		assertTrue(text.startsWith("scale: United Statesdata/Maps/MapWithRegions/Blank US Map.svg"));
		assertTrue(text.contains("q2: data/Maps/MapGraphics/US Capitals.jpg"));
		assertTrue(text.contains("c2: Her getaway car was spotted crossing the Golden Gate Bridge"));
	}

	@Test
	public void genericMapGraphicTesterShowsItsMapScaledToTheWindow() throws Exception {
		GenericMapGraphicTester sketch = new GenericMapGraphicTester();
		PApplet.runSketch(new String[] {"Tests.GenericMapGraphicTester"}, sketch);
		waitFor(sketch, 2);
		int color = sketch.loadImage("data/Maps/MapGraphics/uscoordmap.jpg").get(10, 10);
		// Both corners show the image's own corner colour, so the map covers the whole window.
		assertEquals(color, sketch.get(5, 5));
		assertEquals(color, sketch.get(495, 595));
	}

	@Test
	public void windowResizedEventTesterCountsTheResizes() throws Exception {
		WindowResizedEventTester sketch = new WindowResizedEventTester();
		PApplet.runSketch(new String[] {"Tests.WindowResizedEventTester"}, sketch);
		waitFor(sketch, 3);
		int before = sketch.windowResizedEventCounter;
		sketch.setSize(400, 350);
		// An empty task passed to invokeAndWait returns only after the AWT queue has handled the
		// events queued before it, including the resize.
		EventQueue.invokeAndWait(() -> {}); // the window's resize event has been handled
		// Three more frames give the sketch time to count the resize.
		waitFor(sketch, sketch.frameCount + 3);
		assertTrue(sketch.windowResizedEventCounter > before);
	}
}
