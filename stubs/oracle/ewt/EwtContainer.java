/*
 * Stand-in for oracle.ewt.EwtContainer, outside code that no package registry serves:
 * an opaque LWContainer, filled with its background by the look's background painter.
 */
package oracle.ewt;

import oracle.ewt.lwAWT.LWContainer;

public class EwtContainer extends LWContainer
{
  public EwtContainer()
  {
    setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
  }
}
