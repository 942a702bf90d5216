package oracle.forms.ui;

import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.util.FocusUtils;

/**
 * Oracle Forms subclass for ScalingImageCanvas
 * that overrides isFocusTraversable.
 */
public class FScalingImageCanvas extends ScalingImageCanvas
{

  /**
   * Traversable whenever visible and active where the new focus APIs
   * are available, otherwise the default behaviour.
   */
  public boolean isFocusTraversable() {
    // Visible and active is enough here; the superclass rule is not consulted in this branch.
    if( isVisible() && isActive() && FocusUtils.areNewFocusAPIsAvailable() )
      return true;
    else
      return super.isFocusTraversable();
  }
}
