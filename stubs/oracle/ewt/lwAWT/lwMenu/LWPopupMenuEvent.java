/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent, outside code that no package registry serves:
 * the event an LWPopupMenu sends as it opens and closes; the source is the popup menu.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

public class LWPopupMenuEvent extends EventObject
{
  public LWPopupMenuEvent(LWPopupMenu source)
  {
    super(source);
  }
}
