package Map;

import processing.core.PGraphics;

/**
 * 
 * MapWithRegions represents a MapGraphic (and all the functionality it contains) that contains it's own
 * regions (as opposed to Voronoi regions) which can be interacted with (such as being highlighted or 
 * selected) on the map.
 * 
 *
 */

public interface MapWithRegions extends MapGraphic {

  /**
   * getRegions returns a String[] that contains regions of the map.
   * @return
   */
  String[] getRegions();
  
  /**
   * getRegion() returns the region name that matches the corresponding pixel on the server canvas. If the point doesn't
   * correspond with a region, or if it is out of bounds, getRegion returns null.
   * @param x
   * @param y
   * @return
   */
  String getRegion(final int x, final int y);
 

  /**
   * highlightRegion() takes in a region name and highlights the specified region on the map. Only a single
   * region is highlighted at a time; if multiple regions are to be highlighted, they should be
   * managed in processing.
   *
   * @param regionName region name to highlight
   */
  void highlightRegion(final String regionName);
  
  /**
   *   unhighlightRegion() unhighlights any region that may be currently highlighted, so that
   *  nothing on the map is highlighted.
   */
  void unhighlightRegion();

  /**
   * matchesMap checks if another map matches this map within the threshold. The threshold
   * is compared to the euclidean distance between the origins of the two maps.
   * i.e. the other map must be at the same place on the screen or be shifted less than the threshold
   * value.
   * @param mapAgainst
   * @param threshold 
   * @return
   */
  boolean matchesMap(MapWithRegions mapAgainst, int threshold);
  
  /**
   * displayOnly(String regionName) sets the map to display only one region. "displayAll" can
   * be used to revert the map back to the original image.
   * @param region
   */
  void displayOnly(String region);

  /**
   * displayAll() makes the MapWithRegions draw all the regions, overriding any other
   * settings.
   */
  void displayAll();
  
  /**
   * getBlankMap() must return a PGraphics that contains the same shape as
   * getMap(), with the regions drawn in a single blank color.
   * @return
   */
  public PGraphics getBlankMap();
  
  /**
   * getContentCoordinates() must return an int[] {x, y} that contain the x and y coordinate
   * of the origin of the image (i.e. the top-left most point of where not-transparent pixels
   * actually are) relative to getMap().
   * @return
   */
  public int[] getContentCoordinates();
  
  /**
   * drawBlankMap draws the blankmap to the server.
   */
  public void drawBlankMap();
  

}
