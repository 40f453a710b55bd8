package Server;

import GenericSlides.Slide;

import Map.MapWithRegions;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * TestServer is the game's own sketch, GlobeTrotter, started in a window for the tests (under Xvfb) and driven
 * with mouse and key events posted to it, as a player's would be. Only exit() is kept from ending the test's JVM.
 * 
 */
public class TestServer extends GlobeTrotter {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set on the sketch's thread by Quit and read by the test thread, hence volatile.
	 */
	public volatile boolean exited = false;
	/**
	 * Test threads add tasks here; only pre() on the sketch's thread takes them off.
	 */
	private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	
	@Override
	public void exit() {
		exited = true;
	}
	
	/**
	 * launch() starts the game in a window and waits until the window's first events have been handled.
	 */
	public static TestServer launch() {
		TestServer server = new TestServer();
		// Processing calls pre() before each frame. Without this, call() would wait its full 20
		// seconds and fail.
		server.registerMethod("pre", server);
		PApplet.runSketch(new String[] {"Server.GlobeTrotter"}, server);
		server.settle();
		return server;
	}
	
	/**
	 * settle() waits until the window's events so far have been handled, and then for a few frames.
	 */
	public void settle() {
		try {
			// An empty task returns only once every window event queued before it has been
			// handled.
			EventQueue.invokeAndWait(() -> {});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		waitFrames(3);
	}
	
	/**
	 * resizeWindow(w, h) sizes the window, as a player's drag does, and waits until the slide has been told.
	 */
	public void resizeWindow(int w, int h) {
		run(() -> setSize(w, h));
		settle();
	}
	
	/**
	 * pre() runs the tests' tasks on the sketch's thread, before each frame.
	 */
	public void pre() {
		for (Runnable task; (task = tasks.poll()) != null;) task.run();
	}
	
	/**
	 * call(task) runs the task on the sketch's thread and returns its result.
	 */
	public <T> T call(Callable<T> task) {
		FutureTask<T> future = new FutureTask<T>(task);
		tasks.add(future);
		try {
			// The 20-second bound keeps a stuck sketch from hanging the run. A task's exception
			// comes back wrapped in a RuntimeException.
			return future.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void run(Runnable task) {
		call(() -> { task.run(); return null; });
	}
	
	public void load(Slide slide) {
		run(() -> loadSlide(slide));
	}
	
	public void waitFrames(int n) {
		long deadline = System.currentTimeMillis() + 20000;
		// This gives up quietly after 20 seconds or on interrupt. It returns even if the frames
		// never came.
		int target = frameCount + n;
		while (frameCount < target && System.currentTimeMillis() < deadline) {
			try { Thread.sleep(5); } catch (InterruptedException e) { return; }
		}
	}
	
	private void post(int action, int x, int y) {
		// This is a left button event, count 1, with no modifiers. The sketch handles posted
		// events on its own thread.
		postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PConstants.LEFT, 1));
	}
	
	public void press(int x, int y) { post(MouseEvent.PRESS, x, y); waitFrames(3); }
	
	public void drag(int x, int y) { post(MouseEvent.DRAG, x, y); waitFrames(3); }
	
	public void release(int x, int y) { post(MouseEvent.RELEASE, x, y); waitFrames(3); }
	
	/**
	 * click(x, y) presses, releases and clicks the mouse at (x, y), as a player's click does.
	 */
	public void click(int x, int y) {
		// All three events are posted before waiting, so the slide sees press, release and click
		// in that order.
		post(MouseEvent.PRESS, x, y);
		post(MouseEvent.RELEASE, x, y);
		post(MouseEvent.CLICK, x, y);
		waitFrames(3);
	}
	
	public void type(String text) {
		for (char c : text.toCharArray()) {
			postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.TYPE, 0, c, 0));
		}
		waitFrames(3);
	}
	
	public Slide slide() {
		return (Slide) field(this, SlideServer.class, "currentSlide");
	}
	
	/**
	 * pointIn(map, region) finds a point of the region, near its middle.
	 */
	public int[] pointIn(MapWithRegions map, String region) {
		return call(() -> {
			long sumX = 0, sumY = 0, n = 0;
			// Every third pixel is sampled. The first pass finds the region's mean point, and the
			// second takes the nearest sampled point inside the region, since the mean may fall
			// outside it. If nothing matches, best stays null and the means are never divided.
			for (int x = 0; x < width; x += 3) for (int y = 0; y < height; y += 3) {
				if (region.equals(map.getRegion(x, y))) { sumX += x; sumY += y; n++; }
			}
			int[] best = null;
			for (int x = 0; x < width; x += 3) for (int y = 0; y < height; y += 3) {
				if (region.equals(map.getRegion(x, y)) && (best == null
						|| dist(x, y, sumX / n, sumY / n) < dist(best[0], best[1], sumX / n, sumY / n))) best = new int[] {x, y};
			}
			return best;
		});
	}
	
	/**
	 * field(o, name) reads a field that the game keeps to itself.
	 */
	public static Object field(Object o, Class<?> c, String name) {
		try {
			// getDeclaredField looks at c alone, so a field declared in a superclass needs that
			// class passed, as slide() does with SlideServer.
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Object field(Object o, String name) {
		return field(o, o.getClass(), name);
	}
}
