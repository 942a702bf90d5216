/*
 * Tracks the single selected item of a radio menu group; setCurrent moves the selection, switching
 * the previous item off and the new one on through setStateInternal.
 */
package oracle.forms.handler;

import oracle.forms.ui.RadioMenuItem;

public class RadioMenuGroup
{
  public RadioMenuItem getCurrent()
  {
    return mCurrentSelection;
  }

  public synchronized void setCurrent(RadioMenuItem item)
  {
    RadioMenuItem previous = mCurrentSelection;
    mCurrentSelection = item;
    // Setting the item that is already current changes nothing; passing null switches the previous
    // item off and leaves the group with no selection.
    if (previous != null && previous != mCurrentSelection)
      previous.setStateInternal(false);
    if (mCurrentSelection != null && previous != mCurrentSelection && !mCurrentSelection.getState())
      mCurrentSelection.setStateInternal(true);
  }

  public String toString()
  {
    if (mCurrentSelection == null)
      return (new StringBuffer()).append(getClass().getName()).append("[current=").append(mCurrentSelection).
             append("]").toString();
    else
      return (new StringBuffer()).append(getClass().getName()).append("[current=").append(mCurrentSelection.getLabel()).
             append("]").toString();
  }

  private RadioMenuItem mCurrentSelection;

  public RadioMenuGroup()
  {
    mCurrentSelection = null;
  }
}
