/*
 * Stand-in for oracle.ewt.lwAWT.lwText.LWTextArea, outside code that no package registry serves:
 * a lightweight multi-line text editor. Lines are broken by a TextWrapper, the canvas scrolls in
 * both directions (through adjustables attached by a scroll box), and editing is LWCommonText's.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.util.InputEventUtils;
import oracle.ewt.util.StringUtils;

public class LWTextArea extends LWCommonText
{
  public LWTextArea()
  {
    this("", 0, 0);
  }

  public LWTextArea(String text)
  {
    this(text, 0, 0);
  }

  public LWTextArea(String text, int rows, int columns)
  {
    super(columns);
    _text = (text == null) ? "" : text;
    _rows = rows;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK);
  }

  public String getText()
  {
    return _text;
  }

  public void setRows(int rows)
  {
    if (rows != _rows)
    {
      _rows = rows;
      invalidate();
    }
  }

  public int getRows()
  {
    return _rows;
  }

  /**
   * Sets how lines are broken: NoWrapper breaks at newlines only, others also where a line gets
   * wider than the text area.
   */
  public void setTextWrapper(TextWrapper wrapper)
  {
    if (wrapper == null)
      wrapper = NoWrapper.getTextWrapper();

    if (wrapper != _wrapper)
    {
      _wrapper = wrapper;
      _updateLines();
      repaint();
    }
  }

  public TextWrapper getTextWrapper()
  {
    return _wrapper;
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    // Fonts set while the superclasses are being built come before the text exists.
    if (_text != null)
      _updateLines();
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public Dimension getPreferredSize()
  {
    Font font = getFont();
    int width = 0;
    int height = 0;

    if (font != null)
    {
      FontMetrics fm = getFontMetrics(font);
      int columns = getColumns();
      int rows = _rows;

      if (columns > 0)
      {
        width = columns * FontUtils.getAverageWidth(fm);
      }
      else
      {
        String[] lines = _text.split("\n", -1);
        for (int i = 0; i < lines.length; i++)
          width = Math.max(width, fm.stringWidth(lines[i]));
      }

      if (rows <= 0)
        rows = _text.split("\n", -1).length;
      height = rows * fm.getHeight();
    }

    return convertInnerToOuterSize(width + _MARGIN_LEFT + _MARGIN_RIGHT,
                                   height + _MARGIN_TOP + _MARGIN_BOTTOM);
  }

  public Dimension getMinimumSize()
  {
    Font font = getFont();
    int height = 0;
    if (font != null)
      height = getFontMetrics(font).getHeight();
    return convertInnerToOuterSize(_MARGIN_LEFT + _MARGIN_RIGHT,
                                   height + _MARGIN_TOP + _MARGIN_BOTTOM);
  }

  public void removeNotify()
  {
    AutoScroller.getAutoScroller().cancel(this);
    super.removeNotify();
  }

  /**
   * Returns where the caret is drawn, in component coordinates.
   */
  public Rectangle getCaretBounds()
  {
    Rectangle r = _getCaretRect(getSelectionEnd());
    Point p = convertCanvasToOuter(r.x, r.y);
    r.x = p.x;
    r.y = p.y;
    return r;
  }

  // ---   Scrolling   ---------------------------------------------------

  public void attachHAdjustable(Adjustable adj)
  {
    _hAdjustable = _attach(_hAdjustable, adj);
  }

  public void attachVAdjustable(Adjustable adj)
  {
    _vAdjustable = _attach(_vAdjustable, adj);
  }

  public void detachAdjustable(Adjustable adj)
  {
    if (adj == null)
      return;

    adj.removeAdjustmentListener(_adjustmentListener);
    if (adj == _hAdjustable)
      _hAdjustable = null;
    if (adj == _vAdjustable)
      _vAdjustable = null;
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }

  // ---   Protected methods   -------------------------------------------

  protected Dimension layoutCanvas()
  {
    _lineStarts = null;
    return _calculateCanvasSize();
  }

  protected void paintCanvasInterior(Graphics g)
  {
    Font font = getFont();
    if (font == null)
      return;

    g.setFont(font);
    FontMetrics fm = getFontMetrics(font);
    int lineHeight = fm.getHeight();
    String text;
    int[] starts;
    int selStart;
    int selEnd;

    // The text, its lines and the selection are taken together, as another thread may edit.
    synchronized(this)
    {
      text = _text;
      starts = _getLineStarts();
      selStart = getSelectionStart();
      selEnd = getSelectionEnd();
    }

    // Only the lines inside the clip are drawn.
    Rectangle clip = g.getClipBounds();
    int first = 0;
    int last = starts.length - 1;
    if (clip != null)
    {
      first = Math.max(0, (clip.y - _MARGIN_TOP) / lineHeight);
      last = Math.min(last, (clip.y + clip.height - _MARGIN_TOP) / lineHeight);
    }

    Color old = g.getColor();
    if (!isEnabled())
      g.setColor(__getDisabledTextColor());

    boolean drawSelection = _isOKToDrawSelection && hasWindowFocus();
    Color highlight = null;
    Color highlightText = null;
    if (drawSelection && (selStart != selEnd))
    {
      UIDefaults defaults = getUIDefaults();
      highlight = defaults.getColor(hasGlobalFocus() ? LookAndFeel.TEXT_HIGHLIGHT
                                                     : LookAndFeel.SECONDARY_TEXT_HIGHLIGHT);
      highlightText = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    }
    Color textColor = g.getColor();

    for (int i = first; i <= last; i++)
    {
      int lineStart = starts[i];
      int lineEnd = _lineEnd(text, starts, i);
      String line = text.substring(lineStart, lineEnd);
      int top = _MARGIN_TOP + (i * lineHeight);
      int baseline = top + fm.getAscent();

      g.setColor(textColor);
      g.drawString(line, _MARGIN_LEFT, baseline);

      if ((highlight != null) && (selStart < _nextLineStart(text, starts, i)) && (selEnd > lineStart))
      {
        // The selected part of the line, up to the right edge when it runs on past the line.
        int from = Math.max(selStart, lineStart);
        int to = Math.min(selEnd, lineEnd);
        int x1 = _MARGIN_LEFT + fm.stringWidth(text.substring(lineStart, from));
        int x2 = _MARGIN_LEFT + fm.stringWidth(text.substring(lineStart, to));
        if (selEnd > lineEnd)
          x2 += fm.charWidth(' ');

        g.setColor(highlight);
        g.fillRect(x1, top, x2 - x1, lineHeight);
        g.setColor(highlightText);
        g.drawString(text.substring(from, to), x1, baseline);
      }
    }

    if (drawSelection && (selStart == selEnd) && hasGlobalFocus())
    {
      Rectangle caret = _getCaretRect(selEnd);
      g.setColor(textColor);
      int composedWidth = getInputMethodManager().paintComposedText(g, caret.x,
                                                                   caret.y + fm.getAscent());
      if (composedWidth == 0)
        g.drawLine(caret.x, caret.y, caret.x, caret.y + caret.height - 1);
    }

    g.setColor(old);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (e.isConsumed() || (e.getID() != KeyEvent.KEY_PRESSED) || e.isAltDown())
      return;

    boolean shift = e.isShiftDown();
    boolean control = e.isControlDown();
    int caret = getCaretIndex();
    int[] starts = _getLineStarts();
    int line = _getLineOfIndex(caret);

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
        _moveVertical(-1, shift);
        break;

      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_KP_DOWN:
        _moveVertical(1, shift);
        break;

      case KeyEvent.VK_PAGE_UP:
        _moveVertical(-_getLinesPerPage(), shift);
        break;

      case KeyEvent.VK_PAGE_DOWN:
        _moveVertical(_getLinesPerPage(), shift);
        break;

      case KeyEvent.VK_HOME:
        _moveCursorAbsolute(getPosition(control ? 0 : starts[line]), shift);
        break;

      case KeyEvent.VK_END:
        _moveCursorAbsolute(getPosition(control ? getTextLength() : _getLineEnd(line)), shift);
        break;

      case KeyEvent.VK_ENTER:
        // Enter types a new line here, so it does not go on to push a default button.
        if (!isEditable())
          return;
        break;

      default:
        return;
    }

    e.consume();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (e.isConsumed() || !InputEventUtils.isLeftMouseButton(e))
      return;

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        requestFocus();
        Point p = convertOuterToCanvas(e.getX(), e.getY());
        TextPosition pos = canvasToPosition(p.x, p.y);
        int clicks = e.getClickCount();

        if (clicks == 2)
        {
          _selectWord(pos.getIndex());
        }
        else if (clicks > 2)
        {
          // A triple click selects the line.
          int line = _getLineOfIndex(pos.getIndex());
          select(_getLineStarts()[line], _getNextLineStart(line));
        }
        else if (e.isShiftDown())
        {
          growSelection(pos);
        }
        else
        {
          setCaretPosition(pos);
        }
        _mouseDown = true;
        break;

      case MouseEvent.MOUSE_RELEASED:
        AutoScroller.getAutoScroller().cancel();
        _mouseDown = false;
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (e.isConsumed() || !_mouseDown || (e.getID() != MouseEvent.MOUSE_DRAGGED))
      return;

    // Past the top or bottom edge, keep scrolling a line per tick for each line height away.
    Rectangle inner = getInnerBounds();
    Font font = getFont();
    int lineHeight = (font != null) ? getFontMetrics(font).getHeight() : 1;
    int y = e.getY();
    AutoScroller scroller = AutoScroller.getAutoScroller();

    if (y < inner.y)
      scroller.schedule(this, (y - inner.y) / lineHeight - 1);
    else if (y >= inner.y + inner.height)
      scroller.schedule(this, (y - inner.y - inner.height) / lineHeight + 1);
    else
      scroller.cancel();

    Point p = convertOuterToCanvas(e.getX(), e.getY());
    growSelection(canvasToPosition(p.x, p.y));
  }

  /**
   * Vertical moves keep the caret's x (the goal column) across lines of different lengths.
   */
  protected void select(TextPosition start, TextPosition end, TextPosition scrollPos)
  {
    if (!_movingVertically)
      _goalX = -1;
    super.select(start, end, scrollPos);
  }

  // ---   Package methods   ---------------------------------------------

  char translateKeyChar(char original)
  {
    switch (original)
    {
      case '\r':
      case '\n':
        return '\n';
      case '\t':
        // Tab moves the focus.
        return StringUtils.CHAR_UNDEFINED;
      default:
        return super.translateKeyChar(original);
    }
  }

  /**
   * Auto-scrolling moves the caret end of the selection by lines.
   */
  void autoScroll(int amount)
  {
    _moveVertical(amount, true);
  }

  TextPosition getPosition(int index)
  {
    if (index == 0)
      return StaticTextPosition.getZeroPosition();
    return new StaticTextPosition(index);
  }

  TextPosition canvasToPosition(int x, int y)
  {
    Font font = getFont();
    if (font == null)
      return getPosition(0);

    FontMetrics fm = getFontMetrics(font);
    int[] starts = _getLineStarts();
    int line = (y - _MARGIN_TOP) / fm.getHeight();
    if (y < _MARGIN_TOP)
      line = 0;
    if (line >= starts.length)
      line = starts.length - 1;

    return getPosition(_indexInLine(line, x - _MARGIN_LEFT, fm));
  }

  int findWordBoundary(int index, boolean wordEnd)
  {
    char[] chars = _text.toCharArray();
    int pos;

    // From a word boundary, step on to the next (or previous) word.
    if (!wordEnd)
    {
      pos = findWordStart(chars, index);
      if ((pos == index) && (pos > 0))
        pos = findWordStart(chars, index - 1);
    }
    else
    {
      pos = findWordEnd(chars, index);
      if ((pos == index) && (pos < chars.length))
        pos = findWordEnd(chars, index + 1);
    }
    return pos;
  }

  Point scrollSelectionIntoView(TextPosition position)
  {
    int innerWidth = getInnerWidth();
    int innerHeight = getInnerHeight();
    if ((getFont() == null) || (innerWidth <= 0) || (innerHeight <= 0))
      return null;

    Rectangle caret = _getCaretRect(position.getIndex());
    int ox = getCanvasOriginX();
    int oy = getCanvasOriginY();
    int newX = ox;
    int newY = oy;

    // The visible part of the canvas runs from -origin to -origin + inner size.
    if (caret.x < -ox)
      newX = -(caret.x - _MARGIN_LEFT);
    else if (caret.x + caret.width + _MARGIN_RIGHT > innerWidth - ox)
      newX = innerWidth - (caret.x + caret.width + _MARGIN_RIGHT);

    if (caret.y < -oy)
      newY = -(caret.y - _MARGIN_TOP);
    else if (caret.y + caret.height + _MARGIN_BOTTOM > innerHeight - oy)
      newY = innerHeight - (caret.y + caret.height + _MARGIN_BOTTOM);

    newX = Math.min(0, newX);
    newY = Math.min(0, newY);

    if ((newX == ox) && (newY == oy))
      return null;
    return new Point(newX, newY);
  }

  /**
   * The lines from the one holding start to the one holding end, across the whole canvas.
   */
  Rectangle getSelectionBounds(TextPosition start, TextPosition end)
  {
    Font font = getFont();
    if (font == null)
      return null;

    int lineHeight = getFontMetrics(font).getHeight();
    int first = _getLineOfIndex(Math.min(start.getIndex(), end.getIndex()));
    int last = _getLineOfIndex(Math.max(start.getIndex(), end.getIndex()));
    return new Rectangle(0, _MARGIN_TOP + first * lineHeight,
                         getCanvasWidth(), (last - first + 1) * lineHeight);
  }

  Rectangle replaceRangeValue(String string, int start, int end)
  {
    String text = _text;
    _text = text.substring(0, start) + string + text.substring(end);
    _updateLines();

    // Lines before the change may rewrap (a word can move back up), so everything is damaged.
    return new Rectangle(0, 0, getCanvasWidth(), getCanvasHeight());
  }

  // ---   Private methods   ---------------------------------------------

  private Adjustable _attach(Adjustable old, Adjustable adj)
  {
    if (old != null)
      old.removeAdjustmentListener(_adjustmentListener);
    if (adj != null)
      adj.addAdjustmentListener(_adjustmentListener);
    return adj;
  }

  /**
   * Recomputes the line breaks and the canvas size after the text, font or wrapper changed.
   * A canvas of another size may need scroll bars shown or hidden, so the enclosing layout
   * (a scroll box) is then redone, soon after on the event thread, keeping the caret in view.
   */
  private void _updateLines()
  {
    _lineStarts = null;
    Dimension old = getCanvasSize();
    Dimension d = _calculateCanvasSize();
    setCanvasSize(d.width, d.height);

    if (!d.equals(old) && isDisplayable() && !_revalidatePending)
    {
      _revalidatePending = true;
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          _revalidatePending = false;
          revalidate();

          // The edit that resized the canvas showed the caret; the new layout keeps it shown.
          Point origin = scrollSelectionIntoView(getPosition(getCaretIndex()));
          if (origin != null)
            setCanvasOrigin(origin.x, origin.y);
        }
      });
    }
  }

  /**
   * The width lines wrap at; until the text area has a size, lines break at newlines only.
   */
  private int _getWrapWidth()
  {
    int width = getInnerWidth();
    if (width <= 0)
      return Integer.MAX_VALUE / 2;
    return Math.max(1, width - _MARGIN_LEFT - _MARGIN_RIGHT);
  }

  private int[] _getLineStarts()
  {
    int width = _getWrapWidth();
    int[] starts = _lineStarts;
    Font font = getFont();

    if ((starts == null) || (width != _lineStartsWidth))
    {
      if (font == null)
        starts = new int[] { 0 };
      else
        starts = _wrapper.getLineStarts(_text, getFontMetrics(font), width);
      _lineStarts = starts;
      _lineStartsWidth = width;
    }
    return starts;
  }

  private int _getNextLineStart(int line)
  {
    return _nextLineStart(_text, _getLineStarts(), line);
  }

  private int _getLineEnd(int line)
  {
    return _lineEnd(_text, _getLineStarts(), line);
  }

  private static int _nextLineStart(String text, int[] starts, int line)
  {
    return (line + 1 < starts.length) ? starts[line + 1] : text.length();
  }

  /**
   * The end of the characters shown on a line: before its newline, and before the blank it
   * wrapped on.
   */
  private static int _lineEnd(String text, int[] starts, int line)
  {
    if (line + 1 >= starts.length)
      return text.length();

    int end = starts[line + 1];
    if ((end > starts[line]) && Character.isWhitespace(text.charAt(end - 1)))
      end--;
    return end;
  }

  private int _getLineOfIndex(int index)
  {
    int[] starts = _getLineStarts();
    int low = 0;
    int high = starts.length - 1;

    // The last line starting at or before index.
    while (low < high)
    {
      int mid = (low + high + 1) >> 1;
      if (starts[mid] <= index)
        low = mid;
      else
        high = mid - 1;
    }
    return low;
  }

  /**
   * The index on a line nearest to x (pixels from the start of the text).
   */
  private int _indexInLine(int line, int x, FontMetrics fm)
  {
    int start = _getLineStarts()[line];
    int end = _getLineEnd(line);
    int width = 0;

    for (int i = start; i < end; i++)
    {
      int w = fm.charWidth(_text.charAt(i));
      if (x < width + (w >> 1) + (w & 1))
        return i;
      width += w;
    }
    return end;
  }

  /**
   * The caret at index, in canvas coordinates: one pixel wide, a line high.
   */
  private Rectangle _getCaretRect(int index)
  {
    Font font = getFont();
    if (font == null)
      return new Rectangle(_MARGIN_LEFT, _MARGIN_TOP, 1, 1);

    FontMetrics fm = getFontMetrics(font);
    index = Math.max(0, Math.min(index, _text.length()));
    int line = _getLineOfIndex(index);
    int start = _getLineStarts()[line];
    int x = _MARGIN_LEFT + fm.stringWidth(_text.substring(start, index));
    return new Rectangle(x, _MARGIN_TOP + line * fm.getHeight(), 1, fm.getHeight());
  }

  private Dimension _calculateCanvasSize()
  {
    Font font = getFont();
    int width = getInnerWidth();
    int height = getInnerHeight();

    if (font != null)
    {
      FontMetrics fm = getFontMetrics(font);
      int[] starts = _getLineStarts();

      if (_wrapper == NoWrapper.getTextWrapper())
      {
        for (int i = 0; i < starts.length; i++)
          width = Math.max(width, _MARGIN_LEFT + _MARGIN_RIGHT + 1 +
                           fm.stringWidth(_text.substring(starts[i], _getLineEnd(i))));
      }
      height = Math.max(height, _MARGIN_TOP + _MARGIN_BOTTOM + starts.length * fm.getHeight());
    }

    return new Dimension(width, height);
  }

  private int _getLinesPerPage()
  {
    Font font = getFont();
    if (font == null)
      return 1;
    return Math.max(1, getInnerHeight() / getFontMetrics(font).getHeight() - 1);
  }

  /**
   * Moves the caret (or with extend the selection end) by lines, keeping its x.
   */
  private void _moveVertical(int lines, boolean extend)
  {
    Font font = getFont();
    if (font == null)
      return;

    FontMetrics fm = getFontMetrics(font);
    int caret = getCaretIndex();
    int[] starts = _getLineStarts();
    int line = _getLineOfIndex(caret);

    if (_goalX < 0)
      _goalX = fm.stringWidth(_text.substring(starts[line], caret));

    int target = line + lines;
    int index;
    if (target < 0)
      index = 0;
    else if (target >= starts.length)
      index = _text.length();
    else
      index = _indexInLine(target, _goalX, fm);

    _movingVertically = true;
    try
    {
      _moveCursorAbsolute(getPosition(index), extend);
    }
    finally
    {
      _movingVertically = false;
    }
  }

  private void _selectWord(int index)
  {
    char[] chars = _text.toCharArray();
    if (chars.length == 0)
      return;
    if (index >= chars.length)
      index = chars.length - 1;
    select(findWordStart(chars, index), findWordEnd(chars, index));
  }

  private static final int _MARGIN_LEFT = 2;
  private static final int _MARGIN_RIGHT = 2;
  private static final int _MARGIN_TOP = 1;
  private static final int _MARGIN_BOTTOM = 1;

  private String _text;
  private int _rows;
  private TextWrapper _wrapper = NoWrapper.getTextWrapper();
  private int[] _lineStarts;
  private int _lineStartsWidth;
  private int _goalX = -1;
  private boolean _movingVertically;
  private boolean _mouseDown;
  private boolean _revalidatePending;
  private Adjustable _hAdjustable;
  private Adjustable _vAdjustable;

  private final AdjustmentListener _adjustmentListener = new AdjustmentListener()
  {
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      if (e.getAdjustable() == _hAdjustable)
        handleHScroll(e.getValue(), 0);
      else if (e.getAdjustable() == _vAdjustable)
        handleVScroll(e.getValue(), 0);
    }
  };
}
