package oracle.forms.ui;

import java.util.EventObject;

/**
 * Sent by a pop list or combo box view when its drop down opens or closes.
 */
public class DropDownEvent extends EventObject
{
  /**
   * Set once; one event class serves both the open and the close notice.
   */
  private boolean mShown;

  public DropDownEvent(Object source, boolean shown)
  {
    super(source);
    mShown = shown;
  }

  /**
   * True when the drop down has just opened, false when it has closed.
   */
  public boolean isDropDownShown()
  {
    return mShown;
  }
}
