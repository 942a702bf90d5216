/*
 * Stand-in for oracle.ewt.plaf.StatusBarUI, outside code that no package registry serves:
 * the look of a StatusBar; by default its items sit in a thin sunken frame.
 */
package oracle.ewt.plaf;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.statusBar.StatusBar;

public interface StatusBarUI
{
  // The border drawn around each item of the bar.
  public default BorderPainter getItemBorderPainter(StatusBar bar)
  {
    return new SeparatorBorderPainter(SeparatorBorderPainter.TOP | SeparatorBorderPainter.LEFT |
                                      SeparatorBorderPainter.BOTTOM | SeparatorBorderPainter.RIGHT,
                                      false, 1);
  }
}
