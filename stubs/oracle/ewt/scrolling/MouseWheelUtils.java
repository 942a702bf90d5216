/*
 * Stand-in for oracle.ewt.scrolling.MouseWheelUtils, outside code that no package registry serves:
 * the switch that lets scrolling components follow the mouse wheel.
 */
package oracle.ewt.scrolling;

public class MouseWheelUtils
{
  public MouseWheelUtils()
  {
  }

  public static void setWheelScrollingEnabled(boolean enabled)
  {
    _sWheelScrollingEnabled = enabled;
  }

  public static boolean isWheelScrollingEnabled()
  {
    return _sWheelScrollingEnabled;
  }

  private static volatile boolean _sWheelScrollingEnabled;
}
