package Map;

import processing.core.PGraphics;

/**
 * 
 * MapGraphic represents the basic functionality and interface elements of a map.
 * 
 */

public interface MapGraphic {
	
  /**
   * getMap returns the map as a PGraphics, which can be displayed on the server with image()
   * @return
   */
  PGraphics getMap();
  
  /**
   * drawMap() draws the map to the server
   */
  void drawMap();

  /**
   *  getName() returns the name of the map.
   * @return
   */
  String getName();
  
  /**
   * setName(String name) sets name to the name of the map. This is intended to change the
   * name of the map in set up, before choices are presented to the user, especially in 
   * larger projects with multiple languages.
   */
  void setName(String name);
  
  /**
   * getX() returns the x-coordinate of the top-left part of the map on the server canvas.
   * @return
   */
  int getX();
  
  /**
   * getY() returns the y-coordinate of the top-left part of the map on the server canvas.
   * @return
   */
  int getY();
  
  /**
   * getWidth() returns the width of the map, in pixels.
   * @return
   */
  int getWidth();
  
  /**
   * getHeight() returns the height of the map, in pixels.
   * @return
   */
  int getHeight();
  
  /**
   * setX(int x) sets x to x-coordinate of the top-left part of the map on the server canvas.
   * @param x
   */
  void setX(int x);
  
  /**
   * setY(int y) sets the y-coordinate of the top-left of the map on the server canvas.
   * @param y
   */
  void setY(int y);
  
  
  /**
   * setWidth(int w) sets the width of the map, in pixels.
   * @param w
   */
  
  void setWidth(int w);
  
  /**
   * setHeight(int h) sets the height of the map, in pixels.
   * @param h
   */
  
  void setHeight(int h);
  
  /**
   * setPosition(int x, int y) sets the position of the map to (x, y), in pixel coordinates.
   * @param x
   * @param y
   */
  void setPosition(int x, int y);
  
  /**
   * setSize(int w, int h) sets the size of the map to (w, h).
   * @param w
   * @param h
   */
  void setSize(int w, int h);

}
