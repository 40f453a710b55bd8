/*
 * Opens a 500 by 600 sketch and draws a map image scaled to the full window once during setup.
 */
package Tests;

import Map.GenericMapGraphic;

import processing.core.PApplet;

public class GenericMapGraphicTester extends PApplet
{
	GenericMapGraphic mapGraphic;
	public void setup()
	{
		size(500, 600);
		mapGraphic =
			new GenericMapGraphic("data/Maps/MapGraphics/uscoordmap.jpg", this, 0, 0, width, height);
		mapGraphic.drawMap();
	}
		
}
