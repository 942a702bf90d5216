/*
 * Stand-in for oracle.ewt.lwAWT.lwText.SelectionEvent, outside code that no package registry serves:
 * an AWT event telling that a text component's selection changed; it can be posted to the
 * event queue, which hands it back to the text component for its selection listeners.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;

public class SelectionEvent extends AWTEvent
{
  public static final int SELECTION_CHANGED = 2000;

  public SelectionEvent(Object source, int id, boolean selectionEmpty)
  {
    super(source, id);
    _selectionEmpty = selectionEmpty;
  }

  /**
   * Returns true if the new selection is empty, that is, only a caret.
   */
  public boolean isSelectionEmpty()
  {
    return _selectionEmpty;
  }

  public String paramString()
  {
    return super.paramString() + (_selectionEmpty ? ",empty" : ",nonempty");
  }

  private final boolean _selectionEmpty;
}
