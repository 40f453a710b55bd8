package Map;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PShape;

/**
 * SVGMapWithRegions is a map with regions that is loaded from an SVG file.
 * 
 */

public class SVGMapWithRegions implements MapWithRegions {
  
  private final int HIGHLIGHT_COLOR;
  private final String PGRAPHICS_RENDERER;
  /**
   * This is passed to color() as a single gray level, so it must stay within 0–255.
   */
  private static final int BLANK_MAP_COLOR = 0xd3;
  
  PApplet applet;
  PShape thePShape;        //PShape object that is parsed for boundaries. 
  String[] regionNames;    //names of the child shapes in the PShape that are used as regions.
  String highlightedRegion;
  String onlyDisplayedRegion;
  PGraphics regionBoundaryGraphic;
  String name;
  int x, y, w, h;

  public SVGMapWithRegions(int x, int y, String pathToSVG, String[] regionNames, PApplet parentSlideServer) {
    this(x, y, 0, 0, pathToSVG, regionNames, parentSlideServer);
  }

  /**
   * Creates a new map from the specified svg (at the given path and in the same order as region names) in the specified position
   * with w and h. If w and h are not greater than 0 (i.e. -1), then the width and height of (w, h) are automatically determined by w
   * and h of the SVG.
   * @param x
   * @param y
   * @param w
   * @param h
   * @param pathToSVG
   * @param regionNames
   * @param parentSlideServer
   */
  public SVGMapWithRegions(int x, int y, int w, int h, String pathToSVG, String[] regionNames, PApplet parentSlideServer) {
    applet = parentSlideServer;
    thePShape = applet.loadShape(pathToSVG);
    this.regionNames = regionNames;

    HIGHLIGHT_COLOR = applet.color(255, 0, 0);
    PGRAPHICS_RENDERER = PConstants.JAVA2D;
    this.x = x;
    this.y = y;

    // A width or height of 0 or less falls back to the SVG's size, truncated to int.
    if (w <= 0) this.w = (int) thePShape.getWidth(); else this.w = w;
    if (h <= 0) this.h = (int) thePShape.getHeight(); else this.h = h;

    name = GenericMapGraphic.getMapName(pathToSVG);

    initRegionBoundaryGraphic();
  }   

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#getMap()
   */
  @Override
  public PGraphics getMap() {
    PGraphics getMapOutput = applet.createGraphics(w, h, PGRAPHICS_RENDERER);
    getMapOutput.beginDraw(); // Processing 2 draws only the first shape on a PGraphics that has not begun drawing.

    //displays only a specific region if requested to.
    if (onlyDisplayedRegion != null) {
      PShape regionToDisplay = thePShape.getChild(onlyDisplayedRegion);
      getMapOutput.shape(regionToDisplay, 0, 0, w, h);
    } 
    
    //otherwise, continue on as normal, highlighting any regions should it be requested to.
    else {
      // map
      getMapOutput.shape(thePShape, 0, 0, w, h);

      // highlighted region
      if (highlightedRegion != null) {
        PShape regionToHighlight = thePShape.getChild(highlightedRegion);
        // The SVG's own style is turned off so that the red fill and noStroke take effect. It is
        // turned back on afterwards so later draws use the file's colors.
        regionToHighlight.disableStyle();
        getMapOutput.fill(HIGHLIGHT_COLOR);
        getMapOutput.noStroke();
        getMapOutput.shape(regionToHighlight, 0, 0, w, h);
        regionToHighlight.enableStyle();
      }
    }

    getMapOutput.endDraw();
    // This fills pixels so that callers such as getContentCoordinates can read it directly.
    getMapOutput.loadPixels();
    return getMapOutput;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#drawMap()
   */
  @Override
  public void drawMap() {
    applet.image(getMap(), x, y);
  }
  
  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#drawBlankMap()
   */
  @Override
  public void drawBlankMap() {
    applet.image(getBlankMap(), x, y);
  }
  
  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#getBlankMap()
   */
  @Override
  public PGraphics getBlankMap() {
    PGraphics blankMap = applet.createGraphics(w, h, PGRAPHICS_RENDERER);
    blankMap.beginDraw(); // Processing 2 draws only the first shape on a PGraphics that has not begun drawing.
    
    // drawing the map
    blankMap.shapeMode(PConstants.CORNER);
    blankMap.shape(thePShape, 0, 0, w, h);
    
    blankMap.endDraw();
    // changing the map to be all blank
    blankMap.loadPixels();
    for(int i = 0; i < blankMap.pixels.length; i++) {
      // Only fully opaque pixels turn gray. Partly transparent edge pixels keep their original
      // color.
      if (applet.alpha(blankMap.pixels[i]) == 255) blankMap.pixels[i] = applet.color(BLANK_MAP_COLOR);
    } 
    blankMap.updatePixels();
    
    blankMap.loadPixels();
    
    return blankMap;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#getRegion(int, int)
   */
  @Override
  public String getRegion(final int x, final int y) {
 
    // if the canvas positions are out of bounds, return null.
    final int xPos = x - this.x;
    final int yPos = y - this.y;
    
    // Pixels are stored row by row, so index = xPos + w*yPos. With w=100, the point (5, 2) reads
    // pixel 205. A negative yPos gives a negative index, and a point past the last row runs past
    // the array length; both return null.
    if (xPos < 0 || xPos >= w || xPos+(w*yPos) < 0 || xPos+(w*yPos) >= regionBoundaryGraphic.pixels.length) {
      return null;
    }
    
    // if the graphic is in the correct position but its not a valid color, return null.
    int colorValue = regionBoundaryGraphic.pixels[xPos+(w*yPos)];
    // The cleared background has alpha 0. This check is what separates it from region 0, which is
    // opaque black with blue 0. A blue value at or beyond regionNames.length maps to no name.
    if ((int) applet.blue(colorValue) < 0 || (int) applet.blue(colorValue) >= regionNames.length || applet.alpha(colorValue) == 0) {
      return null;
    }
    
    return regionNames[(int) applet.blue(colorValue)];
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#getRegions()
   */
  @Override
  public String[] getRegions() {
    // This returns the internal array. Its order fixes which color maps to which name, so
    // reordering it changes what getRegion returns.
    return regionNames;
  }


  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#highlightRegion(String)
   */
  @Override
  public void highlightRegion(String region) {
    highlightedRegion = region;
  }
  
  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#unhighlightRegion()
   */
  @Override
  public void unhighlightRegion() {
    highlightedRegion = null;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#matchesMap(Map.MapWithRegions, int)
   */
  @Override
  public boolean matchesMap(MapWithRegions otherMap, int distanceThreshold) {
    // The distance is truncated and the comparison is strict. An offset of (3, 4) is distance 5,
    // which does not match a threshold of 5.
    int distanceBetweenMaps = (int) PApplet.dist(x, y, otherMap.getX(), otherMap.getY());
    if (distanceBetweenMaps < distanceThreshold) return true;
    return false;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#displayOnly(String)
   */
  @Override
  public void displayOnly(String region) {
    this.onlyDisplayedRegion = region;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#displayAll()
   */
  @Override
  public void displayAll() {
    this.onlyDisplayedRegion = null;
  }

  /*
   * (non-Javadoc)
   * @see Map.MapWithRegions#getContentCoordinates()
   */
  @Override
  public int[] getContentCoordinates() {
    PGraphics map = this.getMap();
    
    
    // If no pixel is visible, the result stays {Integer.MAX_VALUE, 0}.
    int x = Integer.MAX_VALUE;
    int y = 0;
    
    int i;
    // finding the top of the image.
    for(i = 0; i < map.pixels.length; i++) {
      if (applet.alpha(map.pixels[i]) > 0) { 
        // With width 100, the first visible pixel at index 250 gives top row 2.
        y = i / map.width;
        break;
      }
    }
    
    // finding the minimum x coordinate of the image, starting from the first non-transparent pixel
    for(; i < map.pixels.length; i++) {
      if (applet.alpha(map.pixels[i]) > 0) {
        int possibleX = i % map.width;
        if (possibleX < x) {
          x = possibleX;
        }
      }
    }
    
    int output[] = new int[2];
    output[0] = x;
    output[1] = y;

    return output;
  }
  
  @Override
  public int getX() { return x; }

  @Override
  public int getY() { return y; }

  @Override
  public int getWidth() { return w; }

  @Override
  public int getHeight() { return h; }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setX(int)
   */
  @Override
  public void setX(int x) { 
    // The boundary graphic depends only on w and h, not on the position, so rebuilding before
    // assigning x still gives the same result.
    initRegionBoundaryGraphic();
    this.x = x; 
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setY(int)
   */
  @Override
  public void setY(int y) { 
    initRegionBoundaryGraphic();
    this.y = y; 
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setWidth(int)
   */
  @Override
  public void setWidth(int w) { 
    // w must be assigned before the rebuild, because the boundary graphic is sized from w and h.
    this.w = w; 
    initRegionBoundaryGraphic();
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setHeight(int)
   */
  @Override
  public void setHeight(int h) { 
    this.h = h; 
    initRegionBoundaryGraphic();
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setPosition(int, int)
   */
  @Override
  public void setPosition(int x, int y) { 
    setX(x);
    setY(y);
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setSize(int, int)
   */
  @Override
  public void setSize(int w, int h) {
    // The graphic is rebuilt twice, first with the new width and old height, then with both new
    // values.
    setWidth(w);
    setHeight(h);
  }

  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#getName()
   */
  @Override
  public String getName() {
    return name;
  }
  
  /*
   * (non-Javadoc)
   * @see Map.MapGraphic#setName(java.lang.String)
   */
  @Override
  public void setName(String name) {
    this.name = name;
  }

  /**
   * initRegionBoundaryGraphic() contructs a PGraphics object by drawing onto it using processing, and storing regions 
   * uniquely such that it maps region names correctly.
   */
  private final void initRegionBoundaryGraphic() {
    regionBoundaryGraphic = applet.createGraphics(w, h, PGRAPHICS_RENDERER);
    regionBoundaryGraphic.beginDraw(); // Processing 2 draws only the first shape on a PGraphics that has not begun drawing.

    // clears the entire graphic to completely transparent pixels.
    regionBoundaryGraphic.loadPixels();
    // Every pixel starts fully transparent, so alpha 0 marks "no region" for getRegion.
    int ignoredColor = regionBoundaryGraphic.color(0, 0, 0, 0);
    for(int i = 0; i < regionBoundaryGraphic.pixels.length; i++) {
      regionBoundaryGraphic.pixels[i] = ignoredColor;
    } 
    regionBoundaryGraphic.updatePixels();

    // draws each region onto the PGraphic with each subsequent color being one greater.
    for(int i = 0; i < regionNames.length; i++)
    {
      PShape currentRegion = thePShape.getChild(regionNames[i]);     // index i would be a problem because it doesn't iterate over subChilds.
      currentRegion.disableStyle();                                  // used to make sure changing the fill of regions doesn't affect regionBoundaryGraphic.fill.
      // (we find the color by mapping it using the array index.
      regionBoundaryGraphic.fill(applet.color(i));
      regionBoundaryGraphic.noStroke();
      regionBoundaryGraphic.shape(currentRegion, 0, 0, w, h);
      currentRegion.enableStyle();
    }
    regionBoundaryGraphic.endDraw();
    regionBoundaryGraphic.loadPixels();
  }

}
