package oracle.forms.handler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints what a canvas draws itself (boilerplate graphics, item prompts) on its DrawnPanel,
 * under the panel's child components.
 */
public interface Painter
{
  /**
   * @param g graphics of the panel
   * @param size the panel size
   * @param bounds the panel bounds in its parent
   */
  void paint(Graphics g, Dimension size, Rectangle bounds);
}
