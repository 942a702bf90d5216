/*
 * Stand-in for oracle.ewt.lwAWT.lwText.LWCommonText, outside code that no package registry serves:
 * what single- and multi-line text share on top of LWTextComponent: typing, deleting, caret
 * movement, selection growing, maximum length, case filter and inline input methods.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.im.InputMethodRequests;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.stringFilter.StringFilter;

public abstract class LWCommonText extends LWTextComponent
{
  protected LWCommonText()
  {
    this(0);
  }

  protected LWCommonText(int columns)
  {
    _columns = columns;
    enableEvents(AWTEvent.INPUT_METHOD_EVENT_MASK);

    // The UI is installed now, so the look's text background is the fill the component starts
    // with (and what an application reads back before setting its own).
    getUI();
  }

  /**
   * Sets the number of columns used for the preferred width.
   */
  public void setColumns(int columns)
  {
    if (columns < 0)
      throw new IllegalArgumentException("columns less than zero.");

    if (columns != _columns)
    {
      _columns = columns;
      invalidate();
    }
  }

  public int getColumns()
  {
    return _columns;
  }

  /**
   * Sets the maximum number of characters the text may hold; 0 or less means no limit. Text that
   * would grow past it is cut to fit.
   */
  public void setMaximumChars(int maxChars)
  {
    _maxChars = maxChars;
  }

  public int getMaximumChars()
  {
    return _maxChars;
  }

  /**
   * Sets the filter that every inserted string goes through before it enters the text
   * (for example a case restriction); null for none.
   */
  public void setValueStringFilter(StringFilter filter)
  {
    _valueFilter = filter;
  }

  public StringFilter getValueStringFilter()
  {
    return _valueFilter;
  }

  public InputMethodManager getInputMethodManager()
  {
    if (_imManager == null)
      _imManager = new InputMethodManager(this);
    return _imManager;
  }

  /**
   * With inline input methods the composed text is shown inside the component; otherwise the
   * input method uses its own window and sends the committed text as typed keys.
   */
  public InputMethodRequests getInputMethodRequests()
  {
    if (InputMethodManager.isInlineIMEEnabled() && isEditable())
      return getInputMethodManager();
    return null;
  }

  /**
   * Returns where the caret is drawn, in component coordinates (for placing input method
   * windows); this default gives the left edge of the text area.
   */
  public Rectangle getCaretBounds()
  {
    Rectangle r = getInnerBounds();
    r.width = 1;
    return r;
  }

  public void addSelectionListener(SelectionListener listener)
  {
    super.addSelectionListener(listener);
    _postedSelectionListeners.addElement(listener);
  }

  public void removeSelectionListener(SelectionListener listener)
  {
    super.removeSelectionListener(listener);
    _postedSelectionListeners.removeElement(listener);
  }

  // ---   Protected methods   -----------------------------------------

  /**
   * A text component's caret moves only horizontally in a field, so the canvas scrolls
   * horizontally.
   */
  public boolean isHScrollable()
  {
    return true;
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof SelectionEvent)
    {
      // A selection event posted to the event queue (by a listener called off the event
      // thread) comes back here and is handed to the selection listeners again.
      SelectionEvent se = (SelectionEvent)e;
      Object[] listeners = _postedSelectionListeners.toArray();
      for (int i = 0; i < listeners.length; i++)
        ((SelectionListener)listeners[i]).selectionChanged(se);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  protected void processInputMethodEvent(InputMethodEvent e)
  {
    super.processInputMethodEvent(e);
    if (!e.isConsumed() && (_imManager != null))
      _imManager.processInputMethodEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (e.isConsumed())
      return;

    int id = e.getID();

    if (id == KeyEvent.KEY_TYPED)
    {
      // Control shortcuts and Alt mnemonics insert nothing; AltGr comes as both and types.
      if ((e.isAltDown() != e.isControlDown()) || e.isMetaDown())
        return;

      char c = translateKeyChar(e.getKeyChar());
      if (c == StringUtils.CHAR_UNDEFINED)
        return;

      if (isEditable())
        insertTypedText(String.valueOf(c));
      else
        Toolkit.getDefaultToolkit().beep();

      e.consume();
    }
    else if (id == KeyEvent.KEY_PRESSED)
    {
      boolean consumed = true;

      switch (e.getKeyCode())
      {
        case KeyEvent.VK_BACK_SPACE:
          if (!isEditable() || !deleteText(true))
            Toolkit.getDefaultToolkit().beep();
          break;

        case KeyEvent.VK_DELETE:
          // Read-only text and Shift+Delete are handled by LWTextComponent.
          if (!deleteText(false))
            Toolkit.getDefaultToolkit().beep();
          break;

        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_KP_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_KP_RIGHT:
          _moveHorizontal((e.getKeyCode() == KeyEvent.VK_RIGHT) ||
                          (e.getKeyCode() == KeyEvent.VK_KP_RIGHT),
                          e.isControlDown(), e.isShiftDown());
          break;

        default:
          consumed = false;
      }

      if (consumed)
        e.consume();
    }
  }

  // ---   Package methods   -------------------------------------------

  /**
   * Returns the caret position of a canvas point.
   */
  abstract TextPosition canvasToPosition(int x, int y);

  /**
   * Returns the start (or with wordEnd the end) of the word before (or after) the index.
   */
  abstract int findWordBoundary(int index, boolean wordEnd);

  /**
   * Returns the character to insert for a typed key character, or StringUtils.CHAR_UNDEFINED
   * for one that inserts nothing (control characters).
   */
  char translateKeyChar(char original)
  {
    if ((original == KeyEvent.CHAR_UNDEFINED) || Character.isISOControl(original))
      return StringUtils.CHAR_UNDEFINED;
    return original;
  }

  /**
   * Applies the value filter and the maximum length to a string about to replace start..end.
   */
  String replaceRangeFilter(String text, int start, int end)
  {
    StringFilter filter = _valueFilter;
    if (filter != null)
      text = filter.convertString(text);

    if (_maxChars > 0)
    {
      int room = _maxChars - (getTextLength() - (end - start));
      if (room < 0)
        room = 0;
      if (text.length() > room)
        text = text.substring(0, room);
    }

    return text;
  }

  /**
   * Replaces the selection by typed (or input method committed) text, moving the caret after
   * it. Beeps when nothing could be inserted, as at the maximum length.
   */
  public void insertTypedText(String text)
  {
    Rectangle repaintR;

    synchronized(this)
    {
      repaintR = replaceRangeDamage(text, getSelectionStart(), getSelectionEnd(), true);
    }

    if (repaintR == null)
      Toolkit.getDefaultToolkit().beep();

    paintText(repaintR, true);
    deliverTextChangedIfNecessary(repaintR);
  }

  /**
   * Deletes the selection or, when it is empty, the character before (backspace) or after the
   * caret. Returns false when there was nothing to delete.
   */
  boolean deleteText(boolean isBackspace)
  {
    Rectangle repaintR;

    synchronized(this)
    {
      int start = getSelectionStart();
      int end = getSelectionEnd();

      if (start == end)
      {
        if (isBackspace)
        {
          if (start == 0)
            return false;
          start--;
        }
        else
        {
          if (end >= getTextLength())
            return false;
          end++;
        }
      }

      repaintR = replaceRangeDamage(null, start, end, true);
    }

    paintText(repaintR, true);
    deliverTextChangedIfNecessary(repaintR);
    return (repaintR != null);
  }

  /**
   * Moves the selection end that is not the anchor to pos, scrolling it into view.
   */
  void growSelection(TextPosition pos)
  {
    TextPosition anchor = isSelectionAnchoredAtStart() ? getSelectionStartPos()
                                                       : getSelectionEndPos();

    if (pos.getIndex() < anchor.getIndex())
    {
      select(pos, anchor, pos);
      setSelectionAnchoredAtStart(false);
    }
    else
    {
      select(anchor, pos, pos);
      setSelectionAnchoredAtStart(true);
    }
  }

  /**
   * Moves the caret to pos, or with extend grows the selection to it.
   */
  void _moveCursorAbsolute(TextPosition pos, boolean extend)
  {
    if (extend)
      growSelection(pos);
    else
      setCaretPosition(pos);
  }

  /**
   * Returns the index of the moving end of the selection.
   */
  int getCaretIndex()
  {
    return isSelectionAnchoredAtStart() ? getSelectionEnd() : getSelectionStart();
  }

  /**
   * One tick of auto-scrolling while dragging: grows the selection by amount characters.
   */
  void autoScroll(int amount)
  {
    int index = getCaretIndex() + amount;
    int length = getTextLength();
    if (index < 0)
      index = 0;
    else if (index > length)
      index = length;
    growSelection(getPosition(index));
  }

  /**
   * Text drag and drop is not supported, so there is never a drop position to show.
   */
  TextPosition getDropPosition()
  {
    return null;
  }

  Color __getDisabledTextColor()
  {
    return SystemColor.textInactiveText;
  }

  void __endComposition()
  {
    if (_imManager != null)
      _imManager.endComposition();
  }

  /**
   * Returns the start of the word at index. Letters, digits and '_' make words; from white space
   * the word before it counts; any other character stands alone.
   */
  static int findWordStart(char[] chars, int index)
  {
    if (index >= chars.length)
      index = chars.length - 1;
    if (index <= 0)
      return 0;

    if (Character.isWhitespace(chars[index]))
    {
      while ((index > 0) && Character.isWhitespace(chars[index - 1]))
        index--;
      if ((index == 0) || !_isWordChar(chars[index - 1]))
        return index;
      index--;
    }
    else if (!_isWordChar(chars[index]))
    {
      return index;
    }

    while ((index > 0) && _isWordChar(chars[index - 1]))
      index--;
    return index;
  }

  /**
   * Returns the end (exclusive) of the word at index, white space after it included.
   */
  static int findWordEnd(char[] chars, int index)
  {
    int length = chars.length;
    if (index < 0)
      index = 0;
    if (index >= length)
      return length;

    if (_isWordChar(chars[index]))
    {
      while ((index < length) && _isWordChar(chars[index]))
        index++;
    }
    else if (!Character.isWhitespace(chars[index]))
    {
      index++;
    }

    while ((index < length) && Character.isWhitespace(chars[index]))
      index++;
    return index;
  }

  // ---   Private methods   -------------------------------------------

  private static boolean _isWordChar(char c)
  {
    return Character.isLetterOrDigit(c) || (c == '_');
  }

  private void _moveHorizontal(boolean forward, boolean byWord, boolean extend)
  {
    int start = getSelectionStart();
    int end = getSelectionEnd();
    int index;

    if (!extend && !byWord && (start != end))
    {
      // Collapse the selection onto the side moved to.
      index = forward ? end : start;
    }
    else
    {
      int caret = extend ? getCaretIndex() : (forward ? end : start);
      if (byWord)
        index = findWordBoundary(caret, forward);
      else
        index = forward ? caret + 1 : caret - 1;
    }

    int length = getTextLength();
    if (index < 0)
      index = 0;
    else if (index > length)
      index = length;

    _moveCursorAbsolute(getPosition(index), extend);
  }

  private int _columns;
  private int _maxChars;
  private StringFilter _valueFilter;
  private InputMethodManager _imManager;
  private final Vector<SelectionListener> _postedSelectionListeners = new Vector<SelectionListener>();
}
