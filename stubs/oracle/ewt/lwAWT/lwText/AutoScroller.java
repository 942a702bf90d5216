/*
 * Stand-in for oracle.ewt.lwAWT.lwText.AutoScroller, outside code that no package registry serves:
 * while the mouse is dragged past the edge of a text component, a Swing timer keeps scrolling it
 * and growing the selection.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class AutoScroller implements ActionListener
{
  public static AutoScroller getAutoScroller()
  {
    return _sScroller;
  }

  /**
   * Starts or updates scrolling of the component by the given amount per tick; the sign gives
   * the direction (negative towards the start of the text) and the size the speed.
   */
  public synchronized void schedule(LWCommonText comp, int amount)
  {
    if (amount == 0)
    {
      cancel();
      return;
    }

    _comp = comp;
    _amount = amount;
    if (!_timer.isRunning())
      _timer.start();
  }

  /**
   * Stops any scrolling.
   */
  public synchronized void cancel()
  {
    _timer.stop();
    _comp = null;
    _amount = 0;
  }

  /**
   * Stops scrolling if the given component is the one being scrolled.
   */
  public synchronized void cancel(LWCommonText comp)
  {
    if (comp == _comp)
      cancel();
  }

  public void actionPerformed(ActionEvent e)
  {
    LWCommonText comp;
    int amount;

    synchronized(this)
    {
      comp = _comp;
      amount = _amount;
    }

    if ((comp == null) || !comp.isShowing())
    {
      cancel();
      return;
    }

    comp.autoScroll(amount);
  }

  private AutoScroller()
  {
    _timer = new Timer(_DELAY, this);
    _timer.setRepeats(true);
    _timer.setCoalesce(true);
  }

  private static final int _DELAY = 80;

  private static final AutoScroller _sScroller = new AutoScroller();

  private final Timer _timer;
  private LWCommonText _comp;
  private int _amount;
}
