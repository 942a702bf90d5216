/*
 * Stand-in for oracle.ewt.lwAWT.lwText.CursorIdler, outside code that no package registry serves:
 * blinks the caret of the focused text component with a Swing timer (on the AWT event thread).
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class CursorIdler implements ActionListener
{
  public static CursorIdler getCursorIdler()
  {
    return _sIdler;
  }

  /**
   * Sets the time between caret toggles; zero or less stops blinking, leaving the caret shown.
   */
  public synchronized void setBlinkRate(long blinkTime)
  {
    _blinkRate = blinkTime;
    if (blinkTime > 0)
    {
      _timer.setDelay((int)blinkTime);
      _timer.setInitialDelay((int)blinkTime);
    }
    schedule(_idlee);
  }

  public long getBlinkRate()
  {
    return _blinkRate;
  }

  /**
   * Counts one more displayable text component.
   */
  public synchronized void addRef()
  {
    _refCount++;
  }

  /**
   * Counts one text component less; with none left the timer stops.
   */
  public synchronized void release()
  {
    if (_refCount > 0)
      _refCount--;
    if (_refCount == 0)
    {
      _timer.stop();
      _idlee = null;
    }
  }

  /**
   * Makes the given component, the one with the focus, the one whose caret blinks; null stops
   * blinking.
   */
  public synchronized void setIdlee(LWTextComponent comp)
  {
    if (_idlee != comp)
    {
      _showCaret(_idlee, false);
      _idlee = comp;
    }
    schedule(comp);
  }

  public LWTextComponent getIdlee()
  {
    return _idlee;
  }

  /**
   * Restarts blinking of the component, caret shown, if it is the blinking one and its selection is
   * empty; otherwise stops the blinking.
   */
  public synchronized void schedule(LWTextComponent comp)
  {
    if ((comp == null) || (comp != _idlee))
    {
      if (_idlee == null)
        _timer.stop();
      return;
    }

    _timer.stop();
    _showCaret(comp, true);

    if ((_blinkRate > 0) && (comp.getSelectionStart() == comp.getSelectionEnd()))
      _timer.start();
  }

  /**
   * Stops blinking the component, leaving its caret or selection to be drawn.
   */
  public synchronized void cancel(LWTextComponent comp)
  {
    if ((comp != null) && (comp == _idlee))
    {
      _timer.stop();
      comp._isOKToDrawSelection = true;
      _caretOn = true;
    }
  }

  /**
   * Timer tick: toggles the caret of the blinking component.
   */
  public void actionPerformed(ActionEvent e)
  {
    LWTextComponent comp;
    boolean on;

    synchronized(this)
    {
      comp = _idlee;
      if ((comp == null) || !comp.isShowing())
      {
        _timer.stop();
        return;
      }
      _caretOn = !_caretOn;
      on = _caretOn;
    }

    if (on)
      comp.paintSelection();
    else
      comp.eraseSelection();
  }

  private void _showCaret(LWTextComponent comp, boolean repaint)
  {
    _caretOn = true;
    if (comp != null)
    {
      boolean hidden = !comp._isOKToDrawSelection;
      comp._isOKToDrawSelection = true;
      if (hidden && repaint)
        comp.repaint();
    }
  }

  private CursorIdler()
  {
    _timer = new Timer((int)_blinkRate, this);
    _timer.setRepeats(true);
    _timer.setCoalesce(true);
  }

  private static final CursorIdler _sIdler = new CursorIdler();

  private final Timer _timer;
  private long _blinkRate = 500;
  private int _refCount;
  private LWTextComponent _idlee;
  private boolean _caretOn = true;
}
