/*
 * Stand-in for oracle.ewt.plaf.ComponentUI, outside code that no package registry serves:
 * the part of a component that the look and feel supplies (LWComponent.getUI()); UIs of
 * particular components (TextUI, StatusBarUI, ...) extend it.
 */
package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

public class ComponentUI
{
  public ComponentUI()
  {
  }

  /**
   * Called when the UI starts serving the component.
   */
  public void installUI(LWComponent c)
  {
  }

  /**
   * Called when the UI stops serving the component.
   */
  public void uninstallUI(LWComponent c)
  {
  }

  /**
   * Returns the border the component has while its border painter is
   * LWComponent.DEFAULT_BORDERPAINTER; none here.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return null;
  }
}
