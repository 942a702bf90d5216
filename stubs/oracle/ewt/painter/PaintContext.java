/*
 * Stand-in for oracle.ewt.painter.PaintContext, outside code that no package registry serves:
 * the state of a component (colours, font, state bits, data) that painters read while painting.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;

import oracle.ewt.UIDefaults;

public interface PaintContext
{
  // Bits of getPaintState(); getRepaintFlags() uses the same bits for a change of that state.
  public static final int STATE_FOCUSED  = 0x01;
  public static final int STATE_DISABLED = 0x02;
  public static final int STATE_PRESSED  = 0x04;

  // Further repaint flags: the painting depends on the painted size, colours, direction, font.
  public static final int SIZE_CHANGED              = 0x80;
  public static final int FOREGROUND_CHANGED        = 0x100;
  public static final int BACKGROUND_CHANGED        = 0x200;
  public static final int READING_DIRECTION_CHANGED = 0x400;
  public static final int FONT_CHANGED              = 0x800;

  // Key of getPaintData for the Image a component shows (read by ImageSetPainter).
  public static final Object IMAGE_KEY = "image";

  public int getPaintState();

  public Color getPaintForeground();

  public Color getPaintBackground();

  public Font getPaintFont();

  public FontMetrics getFontMetrics(Font font);

  public UIDefaults getPaintUIDefaults();

  // 1 = left to right, 2 = right to left
  public int getReadingDirection();

  public Object getPaintData(Object key);

  public ImageObserver getImageObserver();
}
