/*
 * Stand-in for oracle.ewt.popup.ToolTipClient, outside code that no package registry serves:
 * a component's tool tip value that decides, for a mouse point of the component, what tip to
 * show there.
 */
package oracle.ewt.popup;

import java.awt.Component;

public interface ToolTipClient
{
  /**
   * The tip for the point (x, y) of the owner, or null for none.
   */
  public ToolTipSite getToolTipSite(Component owner, int x, int y);
}
