/*
 * Stand-in for oracle.ewt.scrolling.Scrollable, outside code that no package registry serves:
 * a component that scrolls its content as java.awt.Adjustable scroll bars drive it.
 */
package oracle.ewt.scrolling;

import java.awt.Adjustable;

public interface Scrollable
{
  public boolean isHScrollable();

  public boolean isVScrollable();

  public Adjustable getHAdjustable();

  public Adjustable getVAdjustable();

  /**
   * Attaches the horizontal Adjustable that drives and reflects the
   * horizontal scrolling.
   */
  public void attachHAdjustable(Adjustable adjustable) throws ScrollableException;

  public void attachVAdjustable(Adjustable adjustable) throws ScrollableException;

  public void detachAdjustable(Adjustable adjustable) throws ScrollableException;

  /**
   * Scrolls horizontally to the adjustable value; relativeTo is 0 when
   * the scroll went toward the start, 1 toward the end.
   */
  public void handleHScroll(int value, int relativeTo) throws ScrollableException;

  public void handleVScroll(int value, int relativeTo) throws ScrollableException;
}
