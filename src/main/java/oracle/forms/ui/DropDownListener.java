package oracle.forms.ui;

import java.util.EventListener;

/**
 * Told when the drop down of a pop list or combo box view opens and closes.
 */
public interface DropDownListener extends EventListener
{
  /**
   * A listener must implement both methods, one for opening and one for closing.
   */
  void dropDownShown(DropDownEvent event);

  void dropDownHidden(DropDownEvent event);
}
