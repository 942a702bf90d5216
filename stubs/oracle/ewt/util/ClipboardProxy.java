/*
 * Stand-in for oracle.ewt.util.ClipboardProxy, outside code that no package registry serves:
 * hands out the system clipboard and selection of java.awt.Toolkit.
 */
package oracle.ewt.util;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

public final class ClipboardProxy
{
  private ClipboardProxy()
  {
  }

  /**
   * Returns the system clipboard; where the system clipboard may not be
   * used (no display, or no permission) a clipboard private to this
   * process stands in for it.
   */
  public static synchronized Clipboard getSystemClipboard()
  {
    try
    {
      return Toolkit.getDefaultToolkit().getSystemClipboard();
    }
    catch (SecurityException e)
    {
      // fall through to the local clipboard
    }
    catch (HeadlessException e)
    {
      // fall through to the local clipboard
    }

    if (_sLocalClipboard == null)
      _sLocalClipboard = new Clipboard("local");

    return _sLocalClipboard;
  }

  /**
   * Returns the system selection (the X11 primary selection) of the
   * toolkit, or null where there is none.
   */
  public static Clipboard getSystemSelection(Toolkit toolkit)
  {
    try
    {
      return toolkit.getSystemSelection();
    }
    catch (SecurityException e)
    {
      return null;
    }
    catch (HeadlessException e)
    {
      return null;
    }
  }

  private static Clipboard _sLocalClipboard;
}
