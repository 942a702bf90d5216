/*
 * Stand-in for oracle.ewt.border.BorderManager, outside code that no package registry serves:
 * what a Border reads from, and reports changes to, the component it surrounds.
 */
package oracle.ewt.border;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public interface BorderManager
{
  /**
   * The border's look changed: repaint it.
   */
  public void borderRepaintNotify();

  /**
   * The border's insets changed: lay out and repaint.
   */
  public void borderResizeNotify();

  public Font getFont();

  public Color getBorderBackground();

  public Color getBorderForeground();

  public FontMetrics getFontMetrics(Font font);
}
