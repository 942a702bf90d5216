/*
 * Stand-in for oracle.ewt.lwAWT.LWScrollbar, outside code that no package registry serves:
 * a lightweight AWT scrollbar (java.awt.Adjustable) with arrow buttons, track and thumb that the
 * user clicks and drags, telling its AdjustmentListeners.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class LWScrollbar extends LWComponent implements Adjustable
{
  public static final int HORIZONTAL = Adjustable.HORIZONTAL;
  public static final int VERTICAL = Adjustable.VERTICAL;

  private static final int _THICKNESS = 16;
  private static final int _MIN_THUMB = 8;
  private static final int _REPEAT_DELAY = 400;
  private static final int _REPEAT_RATE = 50;

  // What the mouse went down on.
  private static final int _NONE = 0;
  private static final int _DEC_ARROW = 1;
  private static final int _INC_ARROW = 2;
  private static final int _DEC_TRACK = 3;
  private static final int _INC_TRACK = 4;
  private static final int _THUMB = 5;

  private int _orientation;
  private int _value;
  private int _visible = 10;
  private int _minimum;
  private int _maximum = 100;
  private int _unitIncrement = 1;
  private int _blockIncrement = 10;
  private boolean _valueIsAdjusting;

  private int _pressedPart = _NONE;
  private boolean _armed;
  private int _dragOffset;
  private int _mousePos;
  private Timer _repeater;
  private transient AdjustmentListener _adjustmentListener;

  public LWScrollbar()
  {
    this(VERTICAL);
  }

  public LWScrollbar(int orientation)
  {
    _orientation = orientation;
    setFocusable(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public void setOrientation(int orientation)
  {
    if (orientation != _orientation)
    {
      _orientation = orientation;
      invalidate();
      repaint();
    }
  }

  public int getValue()
  {
    return _value;
  }

  public void setValue(int value)
  {
    setValues(value, _visible, _minimum, _maximum);
  }

  public int getMinimum()
  {
    return _minimum;
  }

  public void setMinimum(int min)
  {
    setValues(_value, _visible, min, _maximum);
  }

  public int getMaximum()
  {
    return _maximum;
  }

  public void setMaximum(int max)
  {
    setValues(_value, _visible, _minimum, max);
  }

  public int getVisibleAmount()
  {
    return _visible;
  }

  public void setVisibleAmount(int visible)
  {
    setValues(_value, visible, _minimum, _maximum);
  }

  public int getUnitIncrement()
  {
    return _unitIncrement;
  }

  public void setUnitIncrement(int increment)
  {
    _unitIncrement = Math.max(1, increment);
  }

  public int getBlockIncrement()
  {
    return _blockIncrement;
  }

  public void setBlockIncrement(int increment)
  {
    _blockIncrement = Math.max(1, increment);
  }

  /**
   * Sets all four values at once, made consistent as java.awt.Scrollbar does: the maximum is
   * above the minimum, the visible amount fits between them and is at least 1, and the value lies
   * between the minimum and the maximum less the visible amount. No event is sent.
   */
  public void setValues(int value, int visible, int minimum, int maximum)
  {
    if (maximum <= minimum)
      maximum = minimum + 1;
    if (visible > maximum - minimum)
      visible = maximum - minimum;
    if (visible <= 0)
      visible = 1;
    if (value < minimum)
      value = minimum;
    if (value > maximum - visible)
      value = maximum - visible;
    if (value != _value || visible != _visible || minimum != _minimum || maximum != _maximum)
    {
      _value = value;
      _visible = visible;
      _minimum = minimum;
      _maximum = maximum;
      repaint();
    }
  }

  public synchronized void addAdjustmentListener(AdjustmentListener l)
  {
    _adjustmentListener = AWTEventMulticaster.add(_adjustmentListener, l);
  }

  public synchronized void removeAdjustmentListener(AdjustmentListener l)
  {
    _adjustmentListener = AWTEventMulticaster.remove(_adjustmentListener, l);
  }

  public Dimension getPreferredSize()
  {
    return (_orientation == VERTICAL) ? convertInnerToOuterSize(_THICKNESS, 4 * _THICKNESS)
                                      : convertInnerToOuterSize(4 * _THICKNESS, _THICKNESS);
  }

  public Dimension getMinimumSize()
  {
    return (_orientation == VERTICAL) ? convertInnerToOuterSize(_THICKNESS, 2 * _THICKNESS)
                                      : convertInnerToOuterSize(2 * _THICKNESS, _THICKNESS);
  }

  public void paintInterior(Graphics g)
  {
    int length = _length();
    int thick = _thickness();
    int arrow = _arrowLength();

    g.setColor(SystemColor.scrollbar);
    _fill(g, 0, 0, length, thick);

    _paintArrow(g, 0, arrow, thick, false, _pressedPart == _DEC_ARROW && _armed);
    _paintArrow(g, length - arrow, arrow, thick, true, _pressedPart == _INC_ARROW && _armed);

    int[] thumb = _thumb();
    if (thumb != null)
    {
      if (_pressedPart == _DEC_TRACK && _armed)
      {
        g.setColor(SystemColor.controlDkShadow);
        _fill(g, arrow, 0, thumb[0] - arrow, thick);
      }
      else if (_pressedPart == _INC_TRACK && _armed)
      {
        g.setColor(SystemColor.controlDkShadow);
        _fill(g, thumb[0] + thumb[1], 0, length - arrow - thumb[0] - thumb[1], thick);
      }
      g.setColor(SystemColor.control);
      _fill(g, thumb[0], 0, thumb[1], thick);
      _bevel(g, thumb[0], 0, thumb[1], thick, false);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled())
      return;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
          _press(_along(e));
        break;

      case MouseEvent.MOUSE_RELEASED:
        _release();
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (e.getID() != MouseEvent.MOUSE_DRAGGED || _pressedPart == _NONE)
      return;
    _mousePos = _along(e);
    if (_pressedPart == _THUMB)
    {
      _drag(_mousePos);
    }
    else
    {
      boolean inside = contains(e.getX(), e.getY()) && _partAt(_mousePos) == _pressedPart;
      if (inside != _armed)
      {
        _armed = inside;
        repaint();
      }
    }
  }

  private void _press(int pos)
  {
    _pressedPart = _partAt(pos);
    _mousePos = pos;
    _armed = true;
    if (_pressedPart == _THUMB)
    {
      _dragOffset = pos - _thumb()[0];
      _valueIsAdjusting = true;
    }
    else if (_pressedPart != _NONE)
    {
      _step();
      if (_repeater == null)
      {
        _repeater = new Timer(_REPEAT_RATE, new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              if (_armed)
                _step();
            }
          });
        _repeater.setInitialDelay(_REPEAT_DELAY);
      }
      _repeater.restart();
    }
    repaint();
  }

  private void _release()
  {
    if (_repeater != null)
      _repeater.stop();
    _pressedPart = _NONE;
    _armed = false;
    _valueIsAdjusting = false;
    repaint();
  }

  /**
   * One step of the pressed arrow or track; a track step stops once the thumb reaches the mouse.
   */
  private void _step()
  {
    switch (_pressedPart)
    {
      case _DEC_ARROW:
        _adjust(_value - _unitIncrement, AdjustmentEvent.UNIT_DECREMENT);
        break;
      case _INC_ARROW:
        _adjust(_value + _unitIncrement, AdjustmentEvent.UNIT_INCREMENT);
        break;
      case _DEC_TRACK:
        if (_partAt(_mousePos) == _DEC_TRACK)
          _adjust(_value - _blockIncrement, AdjustmentEvent.BLOCK_DECREMENT);
        break;
      case _INC_TRACK:
        if (_partAt(_mousePos) == _INC_TRACK)
          _adjust(_value + _blockIncrement, AdjustmentEvent.BLOCK_INCREMENT);
        break;
    }
  }

  private void _drag(int pos)
  {
    int arrow = _arrowLength();
    int[] thumb = _thumb();
    if (thumb == null)
      return;
    int room = _length() - 2 * arrow - thumb[1];
    int range = _maximum - _visible - _minimum;
    if (room <= 0 || range <= 0)
      return;
    int start = pos - _dragOffset - arrow;
    int value = _minimum + (int)Math.round((double)start * range / room);
    _adjust(value, AdjustmentEvent.TRACK);
  }

  /**
   * Moves to the value (kept in range) and tells the listeners when it changed.
   */
  private void _adjust(int value, int type)
  {
    int old = _value;
    setValues(value, _visible, _minimum, _maximum);
    if (_value != old)
    {
      AdjustmentListener l = _adjustmentListener;
      if (l != null)
        l.adjustmentValueChanged(new AdjustmentEvent(this,
                                   AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, _value,
                                   _valueIsAdjusting));
    }
  }

  private int _partAt(int pos)
  {
    int arrow = _arrowLength();
    if (pos < arrow)
      return _DEC_ARROW;
    if (pos >= _length() - arrow)
      return _INC_ARROW;
    int[] thumb = _thumb();
    if (thumb == null)
      return _NONE;
    if (pos < thumb[0])
      return _DEC_TRACK;
    if (pos >= thumb[0] + thumb[1])
      return _INC_TRACK;
    return _THUMB;
  }

  /**
   * The start and length of the thumb along the bar, or null when there is no room for one.
   */
  private int[] _thumb()
  {
    int arrow = _arrowLength();
    int track = _length() - 2 * arrow;
    int range = _maximum - _minimum;
    if (track < _MIN_THUMB || range <= 0 || !isEnabled())
      return null;
    int size = Math.max(_MIN_THUMB, (int)((long)track * _visible / range));
    if (size >= track)
      return null;
    int room = track - size;
    int moving = range - _visible;
    int start = arrow + ((moving > 0) ? (int)((long)room * (_value - _minimum) / moving) : 0);
    return new int[] { start, size };
  }

  private int _length()
  {
    return (_orientation == VERTICAL) ? getInnerHeight() : getInnerWidth();
  }

  private int _thickness()
  {
    return (_orientation == VERTICAL) ? getInnerWidth() : getInnerHeight();
  }

  private int _arrowLength()
  {
    return Math.min(_thickness(), _length() / 2);
  }

  private int _along(MouseEvent e)
  {
    return (_orientation == VERTICAL) ? e.getY() - getInnerOrigin().y
                                      : e.getX() - getInnerOrigin().x;
  }

  // Drawing in bar coordinates: "along" is the long axis, "across" the short one.

  private void _fill(Graphics g, int along, int across, int length, int thick)
  {
    if (_orientation == VERTICAL)
      g.fillRect(across, along, thick, length);
    else
      g.fillRect(along, across, length, thick);
  }

  private void _line(Graphics g, int a1, int c1, int a2, int c2)
  {
    if (_orientation == VERTICAL)
      g.drawLine(c1, a1, c2, a2);
    else
      g.drawLine(a1, c1, a2, c2);
  }

  private void _bevel(Graphics g, int along, int across, int length, int thick, boolean sunken)
  {
    int a2 = along + length - 1;
    int c2 = across + thick - 1;
    g.setColor(sunken ? SystemColor.controlShadow : SystemColor.controlLtHighlight);
    _line(g, along, across, a2, across);
    _line(g, along, across, along, c2);
    g.setColor(sunken ? SystemColor.controlLtHighlight : SystemColor.controlDkShadow);
    _line(g, a2, across, a2, c2);
    _line(g, along, c2, a2, c2);
  }

  private void _paintArrow(Graphics g, int along, int length, int thick, boolean increase,
                           boolean down)
  {
    if (length <= 0 || thick <= 0)
      return;
    g.setColor(SystemColor.control);
    _fill(g, along, 0, length, thick);
    _bevel(g, along, 0, length, thick, down);

    int size = Math.max(2, Math.min(length, thick) / 4);
    int ca = along + length / 2 + (down ? 1 : 0);
    int cc = thick / 2 + (down ? 1 : 0);
    g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
    // A triangle pointing along the bar, drawn as lines that shrink towards the tip.
    for (int i = 0; i < size; i++)
    {
      int a = increase ? ca - size / 2 + i : ca + size / 2 - i;
      _line(g, a, cc - (size - 1 - i), a, cc + (size - 1 - i));
    }
  }
}
