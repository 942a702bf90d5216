package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageProducer;

/**
 * The surface a graphic tree draws on: it maps the packed colour, font, image and symbol indexes
 * to real ones and tells the size and reading direction of the drawing area.
 */
public interface Device
{
  /**
   * RoundRect passes its fill and edge colour indexes from the packed data here.
   */
  public Color getColorEntry(int colorIndex);

  public Font getFontEntry(int fontIndex);

  /**
   * Style bits (underline, overstrike...) of the font with this index.
   */
  public byte getStyle(int fontIndex);

  /**
   * imageIndex is an index from the packed data, not a position on the screen.
   */
  public Image getImageEntry(int imageIndex);

  /**
   * Characters that draw the symbol with this index, or null when the device has no symbol table.
   */
  public char[] getSymbolEntry(int index);

  public Image createImage(ImageProducer producer);

  /**
   * width and height are in pixels of the drawing area.
   */
  public Image createImage(int width, int height);

  /**
   * One of Generic.UI_DIRECTION_DEFAULT, UI_DIRECTION_TORIGHT or UI_DIRECTION_TOLEFT.
   */
  public byte getDeviceDirection();

  /**
   * Width (x) and height (y) of the drawing area.
   */
  public Point getDeviceSize();

  public Component getComponent();
}
