/*
 * Stand-in for oracle.ewt.border.Border, outside code that no package registry serves:
 * a border drawn around a component on behalf of a BorderManager.
 */
package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

public interface Border
{
  /**
   * Called when the border starts serving a manager.
   */
  public void manageNotify(BorderManager manager);

  /**
   * Called when the border stops serving its manager.
   */
  public void unmanageNotify();

  /**
   * Returns the room the border takes on each side.
   */
  public Insets getInsets();

  /**
   * Paints the border in the given rectangle.
   */
  public void paint(Graphics g, int x, int y, int width, int height, BorderManager manager);
}
