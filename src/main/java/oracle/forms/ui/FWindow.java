package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.util.FocusUtils;

/**
 * Oracle Forms subclass for LWWindow
 * that overrides isFocusTraversable.
 */
public class FWindow extends LWWindow
{
  public FWindow() {
    super();
  }

  /**
   * Arguments pass straight to LWWindow.
   */
  public FWindow(WindowType windowType, LWWindow parentFrame, boolean shared) {
    super(windowType, parentFrame, shared);
  }

  /**
   * Traversable whenever visible and active where the new focus APIs
   * are available, otherwise the default behaviour.
   */
    public boolean isFocusTraversable() {
       // ExtendedFrame inherits this rule.
       if( isVisible() && isActive() && FocusUtils.areNewFocusAPIsAvailable())
         return true;
       else
         return super.isFocusTraversable();
    }

}
