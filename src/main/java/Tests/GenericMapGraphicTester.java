package Tests;

import Map.GenericMapGraphic;

import processing.core.PApplet;

public class GenericMapGraphicTester extends PApplet
{
	GenericMapGraphic jgptmg;
	public void setup()
	{
		size(500, 600);
		jgptmg =
			new GenericMapGraphic("data/Maps/MapGraphics/uscoordmap.jpg", this, 0, 0, width, height);
		jgptmg.drawMap();
	}
		
}
