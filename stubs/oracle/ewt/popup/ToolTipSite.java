/*
 * Stand-in for oracle.ewt.popup.ToolTipSite, outside code that no package registry serves:
 * what to show as a tool tip: the value (its text), the part of the owner the tip belongs to,
 * where to show it, and the tip component (null for a plain text tip).
 */
package oracle.ewt.popup;

import java.awt.Point;
import java.awt.Rectangle;

public class ToolTipSite
{
  /**
   * @param value    the tip's value; its text is shown by a plain tip
   * @param bounds   the part of the owner the tip is for, null for all of it
   * @param location where the tip goes in the owner, null for under the mouse
   * @param toolTip  the component shown, null for a plain text tip
   */
  public ToolTipSite(Object value, Rectangle bounds, Point location, AbstractToolTip toolTip)
  {
    _value = value;
    _bounds = bounds;
    _location = location;
    _toolTip = toolTip;
  }

  public Object getValue()
  {
    return _value;
  }

  public Rectangle getBounds()
  {
    return _bounds;
  }

  public Point getLocation()
  {
    return _location;
  }

  public AbstractToolTip getToolTip()
  {
    return _toolTip;
  }

  private final Object _value;
  private final Rectangle _bounds;
  private final Point _location;
  private final AbstractToolTip _toolTip;
}
