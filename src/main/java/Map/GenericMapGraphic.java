package Map;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

/**
 * GenericMapGraphic is a map made of an image, drawn scaled to its size.
 * 
 */

public class GenericMapGraphic implements MapGraphic {
  
  private static final String PGRAPHICS_RENDERER = PConstants.JAVA2D;
  
  PApplet applet;
  PImage image;
  String name;
  int x, y, w, h;

  /**
   * Creates a map from the image at imagePath, drawn at (x, y) with width w and height h.
   * @param imagePath
   * @param applet
   * @param x
   * @param y
   * @param w
   * @param h
   */
  public GenericMapGraphic(String imagePath, PApplet applet, int x, int y, int w, int h) {
    this.applet = applet;
    image = applet.loadImage(imagePath);
    name = getMapName(imagePath);
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  /**
   * getMapName(path) returns the name of a map file: its file name without folders or extension.
   * @param path
   * @return
   */
  public static String getMapName(String path) {
    // lastIndexOf returns -1 when there is no separator, so +1 keeps the whole string. For
    // example, "data/maps/usa.png" gives "usa.png" and "C:\maps\world.png" gives "world.png".
    String fileName = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    int dot = fileName.lastIndexOf('.');
    // dot > 0 keeps names like ".hidden" whole, and "usa.png" becomes "usa".
    return dot > 0 ? fileName.substring(0, dot) : fileName;
  }

  @Override
  public PGraphics getMap() {
    // A new buffer is made on each call at the current w and h, so setSize takes effect on the
    // next draw.
    PGraphics output = applet.createGraphics(w, h, PGRAPHICS_RENDERER);
    output.beginDraw();
    output.image(image, 0, 0, w, h);
    output.endDraw();
    // Fills output.pixels so callers can read its pixels directly.
    output.loadPixels();
    return output;
  }

  @Override
  public void drawMap() {
    applet.image(getMap(), x, y);
  }

  @Override
  public String getName() { return name; }

  /**
   * Replaces the name taken from the file path.
   */
  @Override
  public void setName(String name) { this.name = name; }

  @Override
  public int getX() { return x; }

  @Override
  public int getY() { return y; }

  @Override
  public int getWidth() { return w; }

  @Override
  public int getHeight() { return h; }

  @Override
  public void setX(int x) { this.x = x; }

  @Override
  public void setY(int y) { this.y = y; }

  @Override
  public void setWidth(int w) { this.w = w; }

  @Override
  public void setHeight(int h) { this.h = h; }

  @Override
  public void setPosition(int x, int y) {
    setX(x);
    setY(y);
  }

  @Override
  public void setSize(int w, int h) {
    setWidth(w);
    setHeight(h);
  }
}
