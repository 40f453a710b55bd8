/*
 * Stand-in for G4P's GCScheme (G4P is served by no registry here): only the members that Globe Trotter calls.
 */
package guicomponents;

import processing.core.PApplet;

/**
 * GCScheme is a colour scheme for the G4P components: the fill, the border and the text colour.
 *
 */
public class GCScheme {

	private static final int[][] SCHEMES = {
		{0xffc8dcf0, 0xff3c64a0, 0xff000000},
		{0xffc8f0c8, 0xff3c8c3c, 0xff000000},
		{0xfff0c8c8, 0xffa03c3c, 0xff000000},
		{0xffe6e6e6, 0xff646464, 0xff000000}
	};

	public final int fill;
	public final int border;
	public final int text;

	private GCScheme(int[] colors) {
		fill = colors[0];
		border = colors[1];
		text = colors[2];
	}

	/**
	 * getColor(applet, scheme) returns one of the colour schemes.
	 *
	 * @param	applet is the sketch the components draw on.
	 * @param	scheme is the number of the scheme; numbers past the last one wrap around.
	 * @return	the colour scheme.
	 */
	public static GCScheme getColor(PApplet applet, int scheme) {
		return new GCScheme(SCHEMES[Math.abs(scheme) % SCHEMES.length]);
	}
}
