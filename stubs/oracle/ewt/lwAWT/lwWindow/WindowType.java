/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.WindowType, outside code that no package registry serves:
 * the kinds of LWWindow (compared by identity): a frame has minimise/maximise controls and takes
 * part in cascading and tiling, a dialog does not.
 */
package oracle.ewt.lwAWT.lwWindow;

public final class WindowType
{
  public static final WindowType FRAME = new WindowType("FRAME");
  public static final WindowType DIALOG = new WindowType("DIALOG");

  private WindowType(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }

  private final String _name;
}
