/*
 * Stand-in for oracle.ewt.lwAWT.lwText.SelectionListener, outside code that no package registry serves:
 * told when the selection or caret of a text component changes.
 */
package oracle.ewt.lwAWT.lwText;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
  public void selectionChanged(SelectionEvent e);
}
