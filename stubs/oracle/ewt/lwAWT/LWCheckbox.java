/*
 * Stand-in for oracle.ewt.lwAWT.LWCheckbox, outside code that no package registry serves:
 * a lightweight AWT checkbox (a radio button when in an LWCheckboxGroup) that the user toggles by
 * click or Space, telling its ItemListeners.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class LWCheckbox extends LWComponent implements ItemSelectable
{
  private static final int _BOX = 13;
  private static final int _GAP = 4;
  private static final int _MARGIN = 2;

  private String _label;
  private boolean _state;
  private LWCheckboxGroup _group;
  private boolean _pressed;
  private boolean _armed;
  private transient ItemListener _itemListener;

  public LWCheckbox()
  {
    this(null);
  }

  public LWCheckbox(String label)
  {
    _label = label;
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    if ((label == null) ? (_label != null) : !label.equals(_label))
    {
      _label = label;
      invalidate();
      repaint();
    }
  }

  public boolean getState()
  {
    return _state;
  }

  /**
   * Sets the state without telling the ItemListeners. As with java.awt.Checkbox, the checkbox
   * that is on in a group stays on when set off; clear the group's selection first.
   */
  public void setState(boolean state)
  {
    LWCheckboxGroup group = _group;
    if (group != null)
    {
      if (state)
        group.setSelectedCheckbox(this);
      else if (group.getSelectedCheckbox() == this)
        state = true;
    }
    setStateInternal(state);
  }

  /**
   * Sets the state without asking the group; the group calls it.
   */
  void setStateInternal(boolean state)
  {
    if (state != _state)
    {
      _state = state;
      repaint();
    }
  }

  public LWCheckboxGroup getCheckboxGroup()
  {
    return _group;
  }

  /**
   * Moves the checkbox into the given group (or out of any with null). A checkbox that is on and
   * joins a group that already has one on is turned off.
   */
  public void setCheckboxGroup(LWCheckboxGroup group)
  {
    LWCheckboxGroup old = _group;
    if (old == group)
      return;
    if (old != null && old.getSelectedCheckbox() == this)
      old.setSelectedCheckbox(null);
    _group = group;
    if (group != null && _state)
    {
      if (group.getSelectedCheckbox() != null)
        _state = false;
      else
        group.setSelectedCheckbox(this);
    }
    repaint();
  }

  public Object[] getSelectedObjects()
  {
    return _state ? new Object[] { _label } : null;
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  /**
   * Acts as the user does: a checkbox toggles, a radio button turns on. The ItemListeners are
   * told when the state changes.
   */
  public void activate(int modifiers)
  {
    if (!isEnabled())
      return;
    boolean newState = (_group != null) ? true : !_state;
    if (newState == _state)
      return;
    setState(newState);
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, _label,
                                   newState ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  protected void processItemEvent(ItemEvent e)
  {
    ItemListener l = _itemListener;
    if (l != null)
      l.itemStateChanged(e);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_font());
    int w = _BOX + 2 * _MARGIN;
    if (_label != null && _label.length() > 0)
      w += _GAP + fm.stringWidth(_label) + _MARGIN;
    int h = Math.max(_BOX, fm.getHeight()) + 2 * _MARGIN;
    return convertInnerToOuterSize(w, h);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * Paints the box (a circle in a group) at the leading edge and the label after it, with the
   * mnemonic underlined and a dotted focus rectangle round the label.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    if (getFill() == null && isBackgroundSet())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, size.width, size.height);
    }

    boolean ltr = getActualReadingDirection() != 2;
    int bx = ltr ? _MARGIN : size.width - _MARGIN - _BOX;
    int by = (size.height - _BOX) / 2;
    Color well = (isEnabled() && !(_pressed && _armed)) ? SystemColor.text : SystemColor.control;
    if (_group != null)
      _paintRadio(g, bx, by, well);
    else
      _paintBox(g, bx, by, well);

    if (_label != null && _label.length() > 0)
    {
      Font font = _font();
      FontMetrics fm = g.getFontMetrics(font);
      g.setFont(font);
      int tw = fm.stringWidth(_label);
      int tx = ltr ? bx + _BOX + _GAP : bx - _GAP - tw;
      int ty = (size.height - fm.getHeight()) / 2 + fm.getAscent();
      if (isEnabled())
      {
        g.setColor(getPaintContext().getPaintForeground());
      }
      else
      {
        g.setColor(SystemColor.controlLtHighlight);
        g.drawString(_label, tx + 1, ty + 1);
        g.setColor(SystemColor.controlShadow);
      }
      g.drawString(_label, tx, ty);
      int mi = getMnemonicIndex();
      if (mi >= 0 && mi < _label.length())
      {
        int ux = tx + fm.stringWidth(_label.substring(0, mi));
        g.drawLine(ux, ty + 1, ux + fm.charWidth(_label.charAt(mi)) - 1, ty + 1);
      }
      if (hasFocus())
      {
        g.setColor(SystemColor.controlDkShadow);
        _drawDottedRect(g, tx - 1, (size.height - fm.getHeight()) / 2, tw + 1, fm.getHeight() - 1);
      }
    }
    else if (hasFocus())
    {
      g.setColor(SystemColor.controlDkShadow);
      _drawDottedRect(g, bx - 1, by - 1, _BOX + 1, _BOX + 1);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
        {
          if (isFocusable())
            requestFocus();
          _pressed = true;
          _armed = true;
          repaint();
        }
        break;

      case MouseEvent.MOUSE_RELEASED:
        if (_pressed)
        {
          boolean fire = _armed;
          _pressed = false;
          _armed = false;
          repaint();
          if (fire)
            activate(e.getModifiers());
        }
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (_pressed && e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      boolean inside = contains(e.getX(), e.getY());
      if (inside != _armed)
      {
        _armed = inside;
        repaint();
      }
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled() || e.getKeyCode() != KeyEvent.VK_SPACE)
      return;
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      _pressed = true;
      _armed = true;
      repaint();
      e.consume();
    }
    else if (e.getID() == KeyEvent.KEY_RELEASED && _pressed)
    {
      _pressed = false;
      _armed = false;
      repaint();
      e.consume();
      activate(e.getModifiers());
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    if (e.getID() == FocusEvent.FOCUS_LOST)
    {
      _pressed = false;
      _armed = false;
    }
    repaint();
  }

  private void _paintBox(Graphics g, int x, int y, Color well)
  {
    g.setColor(well);
    g.fillRect(x + 2, y + 2, _BOX - 4, _BOX - 4);
    g.setColor(SystemColor.controlShadow);
    g.drawLine(x, y, x + _BOX - 2, y);
    g.drawLine(x, y, x, y + _BOX - 2);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(x + 1, y + 1, x + _BOX - 3, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, y + _BOX - 3);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(x, y + _BOX - 1, x + _BOX - 1, y + _BOX - 1);
    g.drawLine(x + _BOX - 1, y, x + _BOX - 1, y + _BOX - 1);
    if (_state)
    {
      g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
      // A check mark three pixels thick.
      for (int i = 0; i < 3; i++)
      {
        g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
        g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
      }
    }
  }

  private void _paintRadio(Graphics g, int x, int y, Color well)
  {
    g.setColor(well);
    g.fillOval(x + 1, y + 1, _BOX - 2, _BOX - 2);
    g.setColor(SystemColor.controlShadow);
    g.drawArc(x, y, _BOX - 1, _BOX - 1, 45, 180);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawArc(x, y, _BOX - 1, _BOX - 1, 225, 180);
    g.setColor(SystemColor.controlDkShadow);
    g.drawArc(x + 1, y + 1, _BOX - 3, _BOX - 3, 45, 180);
    if (_state)
    {
      g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
      g.fillOval(x + 4, y + 4, _BOX - 8, _BOX - 8);
    }
  }

  private Font _font()
  {
    Font f = getFont();
    return (f != null) ? f : DEFAULT_FONT;
  }

  private static void _drawDottedRect(Graphics g, int x, int y, int w, int h)
  {
    for (int i = 0; i <= w; i += 2)
    {
      g.drawLine(x + i, y, x + i, y);
      g.drawLine(x + i, y + h, x + i, y + h);
    }
    for (int i = 0; i <= h; i += 2)
    {
      g.drawLine(x, y + i, x, y + i);
      g.drawLine(x + w, y + i, x + w, y + i);
    }
  }
}
