package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Locale;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.lwAWT.lwText.displayFilter.ChainDisplayFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.Range;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
 *  Lightweight implementation of the TextField
 *
 *  <P>
 *
 *  <strong>Note:</strong>
 *  In some cases, the behaviour of LWTextField varies depending on
 *  whether or not it is visible. When not visible, some features
 *  like text width calculations are not available, or produce inaccurate
 *  results.
 */
public class LWTextField extends LWCommonText
{
  /**
   * This constant indicates that the Integer alignment is dependent
   * on the component's own reading direction or, if unspecified,
   * that of the default Locale.
   * @see #setAlignment
   */
  public static final int ALIGNMENT_DEFAULT = 0;

  /**
   * This value indicates that the text should be flush left.
   * @see #setAlignment
   */
  public static final int ALIGNMENT_LEFT = 1;

  /**
   * This value indicates that the text should be flush right.
   * @see #setAlignment
   */
  public static final int ALIGNMENT_RIGHT = 2;

  /**
   * This value indicates that the text should flush center.
   * @see #setAlignment
   */
  public static final int ALIGNMENT_CENTER = 3;

  private static final int _DRAW_INSERTION_HACK = 0;

  // margins around canvas area.

  private static final int _MARGIN_LEFT = 1;
  private static final int _MARGIN_RIGHT = 1;
  private static final int _MARGIN_TOP = 1;
  private static final int _MARGIN_BOTTOM = 1;

  private static final int _MINSIZE_COLUMNS = 10;

  private static int _sInstanceCounter = 0;

  private String _text;
  private boolean _mouseDown;
  private boolean _bidiEnabled;
  private ActionListener _actionListener;
  private DisplayStringFilter _displayFilter;
  private boolean _mightDrag;

  private int _scrollPos = -1;
  private boolean _noSelectionOnNextFocus = false;

  private static boolean _sIsLeftJustified = false;

  /**
   * Create a new empty LWTextField.
   */
  public LWTextField()
  {
    this("");
  }

  /**
   * Create a new LWTextField with the specified text.
   *
   * @param text the text.
   */
  public LWTextField(String text)
  {
    _init(text);
  }

  /**
   * Create a new empty LWTextField with the specified number
   * of display columns.
   *
   * @param columns the number of columns to display.
   */
  public LWTextField(int columns)
  {
    this("", columns);
  }

  /**
   * Create a new LWTextField with the specified text and
   * display columns.
   *
   * @param text the text.
   * @param columns the number of columns to display.
   */
  public LWTextField(String text, int columns)
  {
    super(columns);
    _init(text);
  }

  /**
   * Returns the component's UI Class ID for lookup in the UIDefaults
   *
   * @return String UIClassID constant
   */
  public Object getUIClassID()
  {
    return "TextFieldUI";
  }

  /**
   * Sets the display string filter
   */
  public void setDisplayStringFilter(DisplayStringFilter filter)
  {
    if (filter == null)
      filter = IdentityDisplayFilter.getDisplayStringFilter();

    // With BIDI enabled, the BIDI filter stays the outer filter of the chain and the new filter
    // becomes the inner one, so _updateBIDI and _getFirstFocusPosition can still find both.
    if (_bidiEnabled)
    {
      // Keep the BIDI filter as the outer filter of the chain.
      DisplayStringFilter outerFilter =
        ((ChainDisplayFilter)_displayFilter).getOuterFilter();
      filter = new ChainDisplayFilter(filter, outerFilter);
    }

    if (_displayFilter != filter)
    {
      _displayFilter = filter;
      repaint(10L);
    }
  }

  /**
   * Gets the current display string filter.
   */
  public DisplayStringFilter getDisplayStringFilter()
  {
    return _displayFilter;
  }

  /**
   *  Adds the specified ActionEvent listener
   *
   *  @param listener The listener to add
   */
  public void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  /**
   *  Removes the specified ActionEvent listener
   *
   *  @param listener The listener to remove
   */
  public void removeActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, listener);
  }

  /**
   * Sets the text value of the lightweight textfield
   */
  public void setText(String text)
  {
    super.setText(text);
    // The scroll position is only recorded here. _checkScroll applies it at once if the field is
    // laid out, and otherwise setCanvasSize applies it later.
    _scrollPos = _getFirstFocusPosition();
    _checkScroll();
  }

  /**
   * Gets the text value of the lightweight textfield
   */
  public String getText()
  {
    return _text;
  }

  /**
   * Return the preferred size of the LWTextField
   */
  public Dimension getPreferredSize()
  {
    return _columnsToSize(getColumns());
  }

  /**
   * Return the minimum size of the LWTextField.
   */
  public Dimension getMinimumSize()
  {
    int columns = getColumns();
    // The minimum size is at most _MINSIZE_COLUMNS columns wide, but no wider than the preferred
    // size.
    return _columnsToSize((columns <= _MINSIZE_COLUMNS) ? columns : _MINSIZE_COLUMNS);
  }

  /**
   * Cancels the autoscroll timer, just in case this component was in
   * the middle of auto-scrolling.
   */
  public void removeNotify()
  {
    AutoScroller.getAutoScroller().cancel(this);
    super.removeNotify();
  }

  /**
   * Specify the width and height available to the canvas area.
   *
   * @param width the width in internal pixels.
   * @param height the height in internal pixels.
   */
  public void setCanvasSize(int width, int height)
  {
    super.setCanvasSize(width, height);
    _checkScroll();
  }


  /**
   * Set the text alignment.
   *
   * @param alignment a valid value for the text alignment parameter. <br>
   *                   Available integer values:  <br>
   *                   <ul>
   *                   <li>ALIGNMENT_DEFAULT</li>
   *                   <li>ALIGNMENT_LEFT</li>
   *                   <li>ALIGNMENT_RIGHT</li>
   *                   <li>ALIGNMENT_CENTER</li>
   *                   </ul>
   */
  public void setAlignment(int alignment)
  {
    super.setAlignment(alignment);
    _scrollPos = _getFirstFocusPosition();
    _checkScroll();
  }

  /**
   * Sets whether text is treated as always left aligned when the
   * initial focus position of a right aligned text field is computed.
   */
  public static final void setTextAlwaysLeftAligned(boolean leftAligned)
  {
    _sIsLeftJustified = leftAligned;
  }

  /**
   * Return the text alignment mode.
   *
   * @see #setTextAlwaysLeftAligned
   */
  public static final boolean isTextAlwaysLeftAligned()
  {
    return _sIsLeftJustified;
  }


  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    super.updateLocale(oldLocale, newLocale);
    _updateBIDI(false);
  }

  protected void updateReadingDirection(int prevDirection)
  {
    super.updateReadingDirection(prevDirection);
    _updateBIDI(prevDirection == 2);
  }

  /**
   * Overrides processActionEvent method in the superclass.
   *
   * @param e the ActionEvent to be handled
   */
  protected void processActionEvent(ActionEvent e)
  {
    if (_actionListener != null)
    {
      _actionListener.actionPerformed(e);
    }
  }

  /**
   * Overrides processFocusEvent method in the superclass.
   *
   * @param e the FocusEvent to be handled
   */
  protected void processFocusEvent(FocusEvent e)
  {
    freezeRepaints();

    try
    {
      super.processFocusEvent(e);

      // Scroll to the focus position if the window is not already focused.

      if (!hasWindowFocus())
      {
        // Scrolling to the first focus position is skipped when the window already had focus.
        Point newpt = scrollSelectionIntoView(getPosition(_getFirstFocusPosition()));

        if (newpt != null)
        {
          setCanvasOrigin(newpt.x, newpt.y);
        }
      }

      // A temporary loss of focus should not cause the next focus gained
      // to select all.

      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        int id = e.getID();
        if (id == FocusEvent.FOCUS_GAINED)
        {
          if (!_noSelectionOnNextFocus)
            _selectAll();
          _noSelectionOnNextFocus = false;
        }
        else if (id == FocusEvent.FOCUS_LOST && e.isTemporary())
          _noSelectionOnNextFocus = true;
      }
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Listen for events in addition to that normally listened to.
   * See LWCommonText#processEventImpl().
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
      processActionEvent((ActionEvent) e);
    else
      super.processEventImpl(e);
  }

  /**
   * Overrides processMouseEvent method in the superclass.
   *
   * @param e the MouseEvent to be handled
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (e.isConsumed())
    {
      return;
    }

    if (InputEventUtils.isLeftMouseButton(e))
    {
      // x position relative to the inner origin
      int x = e.getX() - getInnerOrigin().x;

      switch (e.getID())
      {
        case MouseEvent.MOUSE_CLICKED:

          int clickCount = e.getClickCount();

          // A double click selects a word and a triple or higher click selects everything. A
          // pending drag is cancelled, so the release does not move the caret.
          if (clickCount > 1)
          {
            if (clickCount == 2)
              _selectWord(canvasPixelToSelectionIndex(x));
            else
              _selectAll();

            // Since the click was used to change the result of what mouse up
            // should do.
            _mightDrag = false;
          }
          break;


        case MouseEvent.MOUSE_PRESSED:

          Rectangle r = getInnerBounds();

          // Ignore presses outside the inner bounds.
          if (!r.contains(e.getX(), e.getY()))
            break;

          if (e.getClickCount() == 1)
          {
            // Try to position the cursor inside the string.
            TextPosition pos = getPosition(canvasPixelToSelectionIndex(x));

            if (getEWTDropTarget() != null)
            {
              int selectionStart = getSelectionStart();
              int selectionEnd = getSelectionEnd();

              // A press inside a non-empty selection, when a drop target exists, delays moving the
              // caret until release, so the selection can be dragged.
              if (selectionStart != selectionEnd &&
                  pos.getIndex() >= selectionStart &&
                  pos.getIndex() <= selectionEnd)
              {
                // The mouse is down in the selection and
                // a Drag and Drop may be started.
                _mightDrag = true;
              }
            }

            if (!_mightDrag)
            {
              // if shift key down, grow selection, else set cursor
              if (e.isShiftDown())
                growSelection(pos);
              else
                setCaretPosition(pos);

              _mouseDown = true;
            }

            // Make sure we have keyboard focus...
            // Note: no need to _selectAll() directly since requestFocus()
            // causes a selection to occur if we don't already have the
            // focus.

            if (!hasWindowFocus() && FocusUtils.areNewFocusAPIsAvailable())
              _noSelectionOnNextFocus = true;

            requestFocus();
          }
          break;

        case MouseEvent.MOUSE_RELEASED:

          // Any auto-scroll started while dragging stops on release.
          AutoScroller.getAutoScroller().cancel();
          _mouseDown = false;

          if (_mightDrag)
          {
            TextPosition pos = getPosition(canvasPixelToSelectionIndex(x));

            // if shift key down, grow selection, else set cursor
            if (e.isShiftDown())
              growSelection(pos);
            else
              setCaretPosition(pos);

            _mightDrag = false;
          }
          break;
      }
    }
  }

  /**
   * Overrides processMouseMotionEvent method of the superclass.
   *
   * @param e the MouseEvent to be handled
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (e.isConsumed())
    {
      return;
    }

    //
    // user has dragged over this text field but may not have released the
    // mouse yet. If we are out of bounds, scroll automatically.
    //
    if (_mouseDown && (e.getID() == MouseEvent.MOUSE_DRAGGED) &&
        (getDropPosition() == null))
    {
      AutoScroller autoScroller = AutoScroller.getAutoScroller();

      final int OFFSET = FontUtils.getAverageWidth(getFont());
      final int PIXELS_PER_SENSITIVITY_UNIT = OFFSET;

      // x position relative to the inner origin
      int x = e.getX() - getInnerOrigin().x;

      // Auto-scrolling starts once the pointer is within one average character width of either
      // inner edge, or beyond it. The speed grows by one unit for each further average character
      // width. For example, with OFFSET = 8 and x = -20, deci = (-20 - 15) / 8 = -4, which scrolls
      // left.
      if (x < OFFSET || x > (getInnerWidth() - OFFSET))
      {
        int deci = (OFFSET + (OFFSET - 1));
        if (x < OFFSET)
          deci = -deci;
        else
          deci -= getInnerWidth();

        deci = (x + deci) / PIXELS_PER_SENSITIVITY_UNIT;

        autoScroller.schedule(this, deci);
      }
      else
        autoScroller.cancel();

      growSelection(getPosition(canvasPixelToSelectionIndex(x)));
    }
  }

  /**
   * Overrides processKeyEvent method in the superclass.
   *
   * @param e the KeyEvent to be handled
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    // Events with Alt held are left to mnemonic handling.
    if (e.isAltDown()) // for char (mnemonic activation) handling
    {
      return;
    }

    if (e.isConsumed())
    {
      return;
    }

    int id = e.getID();
    boolean isKeyDown = (id == KeyEvent.KEY_PRESSED);
    boolean isKeyTyped = (id == KeyEvent.KEY_TYPED);
    boolean dirtyAccelerator = true;
    int keyCode = e.getKeyCode();

    // Home and End move the caret, and extend the selection with Shift. The event is then
    // consumed.
    switch (keyCode)
    {
      case KeyEvent.VK_HOME:
      case KeyEvent.VK_END:
        if (isKeyDown)
        {
          _moveCursorAbsolute(getPosition(keyCode == KeyEvent.VK_HOME ? 0
                                                                      : getTextLength()),
                              e.isShiftDown());
        }
        break;

      // Enter fires an action event but is not consumed.
      case KeyEvent.VK_ENTER:
        if (isKeyDown)
        {
          // Enter fires an action event to the listeners. The key event is not consumed, so Enter
          // still reaches other handlers.
          processEvent(
            new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
        dirtyAccelerator = false;
        break;

      default:
        dirtyAccelerator = false;
    }

    if (isKeyTyped)
    {
      switch (e.getKeyChar())
      {
        // A typed Tab in an editable field selects all and is consumed. A non-editable field lets
        // it pass through.
        case KeyEvent.VK_TAB:
          if (isEditable())
          {
            _selectAll();
            dirtyAccelerator = true;
          }
      }
    }

    if (dirtyAccelerator)
    {
      e.consume();
    }
  }

  TextPosition canvasToPosition(int x, int y)
  {
    return getPosition(canvasPixelToSelectionIndex(x));
  }

  protected String getDefaultName()
  {
    return getBaseClassName() + _sInstanceCounter++;
  }

  /**
   * Layout the canvas subcomponents of this compount.
   */
  protected Dimension layoutCanvas()
  {
    return new Dimension(_calculateCanvasWidth(), getInnerHeight());
  }

  /**
   * Paints the interior of this component.  <p>
   *
   * Note: do not set the the state of the graphics object calling this
   * method.
   *
   * @param g the graphics context to render with.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    boolean isOKToDrawSelection = _isOKToDrawSelection;

    Font font = getFont();

    if ( font != null )
    {
      FontMetrics fm = getFontMetrics(font);

      int x = _getDrawingAdjustment();
      int y = (getInnerHeight() - fm.getHeight()) / 2;

      String displayString = _getDisplayString();

      Color old = null;

      if (!isEnabled())
      {
        old = g.getColor();
        g.setColor(__getDisabledTextColor());
      }

      // Note: drop position can even paint outside the text
      TextPosition dropPosition = getDropPosition();

      if (dropPosition != null)
        _paintSelection( g, x, y,
                         dropPosition.getIndex(), dropPosition.getIndex(),
                         true );

      if (displayString != null)
      {
        //
        // Allow input methods to draw
        // if they want to.
        //
        if (!getInputMethodManager().paintText(g, x,
                                               y + fm.getAscent()) )
        {
          //
          // Fall back to default drawing
          //
          g.drawString(displayString, x, y + fm.getAscent());
        }

        //
        // Draw selection on top
        //
        if (isOKToDrawSelection && hasWindowFocus())
        {
          _paintSelection(g, x, y, getSelectionStart(),
                          getSelectionEnd(),
                          hasGlobalFocus());
        }
      }

      //
      // Restore old color
      //
      if ( old != null )
      {
        g.setColor(old);
      }
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  protected String paramString()
  {
    String params = super.paramString();

    DisplayStringFilter displayStringFilter = getDisplayStringFilter();

    // Only list a filter that is neither this component nor the identity filter.

    if ((displayStringFilter == null) ||
        (displayStringFilter == this) ||
        (displayStringFilter == IdentityDisplayFilter.getDisplayStringFilter()) )
    {
      return params;
    }

    return params + ", " + displayStringFilter.toString();
  }

  /**
   * Extracts text from the incoming transferable and prepares it for
   * insertion into this field. For a text field we only care about the first 
   * line. Therefore, if the incoming transferable has more than one line, we 
   * only consider the first.
   * 
   */
  String getPasteString(Transferable t)
    throws UnsupportedFlavorException, IOException
  {
    String pasteString = super.getPasteString(t);
    
    if(pasteString != null)
    {
      // Only the text before the first newline is pasted.
      int i = pasteString.indexOf('\n');
      if (i != -1)
        pasteString = pasteString.substring(0, i);
    }
      
    return pasteString;    
  }

  boolean _isBIDIEnabled()
  {
    return _bidiEnabled;
  }

  /**
   * Maps a canvas x to an index in the stored text, going through the display string, because with
   * a filter the displayed characters and their order can differ from the stored value.
   */
  int canvasPixelToSelectionIndex(int canvasPos)
  {
    String text = getText();
    DisplayStringFilter displayFilter = getDisplayStringFilter();
    String displayStr = displayFilter.convertString(text);
    int pos = _pixelToIndex(displayStr,
                            getFontMetrics(getFont()),
                            _canvasPixelToStringPixel(canvasPos));

    // If the display position is at or before the left view edge,
    // use the position before the text.
    if (_bidiEnabled && _canvasPixelToStringPixel(canvasPos) <= 0)
      pos = -1;

    return displayFilter.displayIndexToValueIndex(text, pos);
  }

  /**
   * Returns the start or the end of the word at enIndex.
   *
   * @param enIndex a position in a line.
   * @param wordEnd whether to return the end of the word.
   * @return the word boundary.
   */
  int findWordBoundary(int enIndex, boolean wordEnd)
  {
    DisplayStringFilter displayFilter = getDisplayStringFilter();
    String text = getText();
    String displayStr = displayFilter.convertString(text);
    int displayIndex = displayFilter.valueIndexToDisplayIndex(text, enIndex);

    char[] chars = displayStr.toCharArray();
    int pos;

    // If the index is already at a word start, the search starts one place earlier, so repeated
    // calls move to the previous word. Word ends are handled the same way, moving forward.
    if (!wordEnd)
    {
      pos = LWCommonText.findWordStart(chars, displayIndex);

      if (pos == displayIndex && pos > 0)
        pos = LWCommonText.findWordStart(chars, displayIndex - 1);

      return displayFilter.displayIndexToValueIndex(text, pos);
    }
    else
    {
      pos = LWCommonText.findWordEnd(chars, displayIndex);

      if (pos == displayIndex && pos < chars.length - 1)
        pos = LWCommonText.findWordEnd(chars, displayIndex + 1);

      return displayFilter.displayIndexToValueIndex(text, pos);
    }
  }

  /**
   * Override of the LWCommonText.deleteText method; it maintains caretPosition
   * after deletion.
   *
   * @see oracle.ewt.lwAWT.lwText.LWCommonText#deleteText
   */
  boolean deleteText(boolean isBackspace)
  {
    TextPosition newPos = null;
    boolean deleted = false;

    if (super.deleteText(isBackspace))
    {
      // Put everything in a single synchronized block so that even
      // if multiple threads are inserting at the same time, they
      // cannot get the other thread's selection positions.

      synchronized (this)
      {
        int max = getTextLength();
        int pos = getSelectionStart();
        boolean valid = true;

        // Backspace : if caret index is at zero, this is an invalid position.
        // Delete: if caret index is at the end of the text already, this is
        // an invalid position.
        if (isBackspace)
        {
          // After a backspace the index moves one back, and after a delete one forward. The new
          // index is scrolled into view only if it stays within 0 to the text length.
          if (--pos < 0)
            valid = false;
        }
        else
        {
          if (++pos > max)
            valid = false;
        }

        deleted = true;

        if (valid)
          newPos = getPosition(pos);
      }
    }

    // Could be moved inside the above synchronized block, but this way we
    // minimize the amount of time we remain inside of it. Plus, this is only
    // for UI update purposes.
    if (newPos != null)
    {
      Point newpt = scrollSelectionIntoView(newPos);

      if (newpt != null)
      {
        setCanvasOrigin(newpt.x, newpt.y);
      }
    }

    return deleted;
  }

  char translateKeyChar(char original)
  {
    switch(original)
    {
    // Line breaks and tabs are never inserted into a single-line field.
    case '\r':
    case '\n':
    case '\t':
      return StringUtils.CHAR_UNDEFINED;

    default:
      return super.translateKeyChar(original);
    }
  }

  /**
   * Index 0 reuses a shared position object; any other index creates a new one.
   */
  TextPosition getPosition(int pos)
  {
    if (pos == 0)
      return StaticTextPosition.getZeroPosition();

    return new StaticTextPosition(pos);
  }

  /**
   * Determines position along X axis for which the text offset matches the
   * position index.
   *
   * @return a point to offset the component to such that the given position
   *         is scrolled into view. If <code>null</code> is returned then no
   *         offset change will occur.
   */
  Point scrollSelectionIntoView(TextPosition position)
  {
    int idx = position.getIndex();

    int stringPixel = 0;

    Font font = getFont();

    if (font != null)
    {
      String text = getText();
      DisplayStringFilter displayFilter = getDisplayStringFilter();
      String displayStr = displayFilter.convertString(text);
      int displayIdx = displayFilter.valueIndexToDisplayIndex(text, idx);

      // When right aligned, an index inside the string and past the second character is moved one
      // place further, so the width measured includes the character at the caret.
      if ( (displayIdx <= (displayStr.length() - 1)) &&
           (getActualAlignment() == ALIGNMENT_RIGHT) &&
           (displayIdx > 1))
      {
        displayIdx += 1;
      }

      FontMetrics fontMetrics = getFontMetrics(font);

      if (displayIdx != 0)
        stringPixel += fontMetrics.stringWidth(displayStr.substring(0, displayIdx));

      // stringPixel becomes the caret's canvas x, less one. Negative means the caret is left of
      // the visible area; after newWidth is subtracted, positive means it is past the right edge.
      stringPixel = _stringPixelToCanvasPixel(stringPixel) - 1;
      int newWidth = getInnerWidth() - 1 - _MARGIN_RIGHT;
      if (newWidth <= 0)
        return null;
      int oldOrigin = getCanvasOriginX();
      boolean pointOutsideVisibleArea = false;

      // The caret is off the left edge. The origin is moved back only as far as needed to keep as
      // much of the text after the caret visible as fits.
      if (stringPixel < 0)
      {
        pointOutsideVisibleArea = true;

        // keep as much of the following text visible as fits
        int remaining = newWidth - fontMetrics.stringWidth(
          displayStr.substring(displayIdx));
        if (remaining > 0)
          stringPixel -= remaining;
      }
      else
      {
        stringPixel -= newWidth;

        if (stringPixel > 0)
        {
          pointOutsideVisibleArea = true;
        }
        else if (oldOrigin == 0)
          ; // do nothing
        else // oldOrigin != 0; trace the text that follows caret
        {
          // The view is already scrolled. If the text after the caret now ends before the right
          // edge, the origin is pulled back to close the gap.
          stringPixel += fontMetrics.stringWidth(
            displayStr.substring(displayIdx));
          if (stringPixel < 0)
            pointOutsideVisibleArea = true;
        }
      }

      // Return new origin if it changed
      if (pointOutsideVisibleArea)
      {
        // Compute where to scroll the origin to
        int newOrigin = oldOrigin - stringPixel;

        // The origin is never positive, so text is never shifted right of its aligned start.
        if (newOrigin > 0)
          newOrigin = 0;

        return new Point(newOrigin, 0);
      }
    }

    return null;
  }

  Rectangle replaceRangeValue( String string, int start, int end )
  {
    // Inserting any right-to-left character switches the field to BIDI display for good.
    if (!_bidiEnabled && StringUtils.containsRightToLeft(string))
      _updateBIDI(true);

    String text       = _text;
    int    textLength = text.length();

    // Replacing the whole text stores the new string directly. Otherwise the kept prefix, the
    // insert and the kept suffix are joined; the buffer size is the exact final length.
    if (start == 0 && end == textLength)
      _text = string;
    else
    {
      int insertLen = string.length();

      StringBuffer tmp =
        new StringBuffer(textLength - end + start + insertLen);

      if (start != 0)
        tmp.append(text.substring(0, start));
      if (insertLen != 0)
        tmp.append(string);
      if (end != textLength)
        tmp.append(text.substring(end));
      _text = tmp.toString();
    }

    // NOTE: _calculateCanvasWidth() depends on the inner width and
    // font.
    int     newWidth  = _calculateCanvasWidth();
    int     newHeight = getInnerHeight();

    // The canvas is resized after every edit. This also runs _checkScroll, through the override.
    setCanvasSize(newWidth, newHeight);

    return new Rectangle(0, 0, newWidth, newHeight);
  }

  // Repaint the whole text; the selection is only drawn if it is to be drawn.
  Rectangle getSelectionBounds(TextPosition start, TextPosition end)
  {
    return new Rectangle(0, 0, getCanvasWidth(), getCanvasHeight());
  }

  // ===========================================================================
  // == Private methods
  // ===========================================================================

  private void _selectAll()
  {
    // Select all text, with the caret at the first focus position.

    TextPosition pos = getPosition(_getFirstFocusPosition());
    select(getPosition(0), getPosition(getTextLength()), pos);
  }

  /**
   * Applies a pending scroll request held in _scrollPos, where -1 means none. The request is kept
   * until a font, an inner width and a canvas width are all available, so a request made before
   * layout takes effect at the first size change.
   */
  private void _checkScroll()
  {
    if (getFont() != null &&
        (getInnerWidth() > 0) && (getCanvasWidth() > 0) && _scrollPos != -1)
    {
      Point newpt = scrollSelectionIntoView(getPosition(_scrollPos));

      if (newpt != null)
      {
        setCanvasOrigin(newpt.x, newpt.y);
      }
      _scrollPos = -1;
    }
  }

  /**
   * Returns the caret index used when all text is selected on focus or when the text or alignment
   * changes. With BIDI, it is taken from the BIDI filter's first right-to-left character, or 0 if
   * there is none. For right-aligned text, unless setTextAlwaysLeftAligned(true) is in effect, it
   * is the last index minus one, or 0 for empty text. Otherwise it is 0.
   */
  private int _getFirstFocusPosition()
  {
    int position;
    if (_bidiEnabled)
    {
      // Convert the display string so the BIDI filter state is current.
      _getDisplayString();
      // This cast assumes that, with BIDI enabled, _displayFilter is always a ChainDisplayFilter
      // whose outer filter is a BIDIFilter, as _updateBIDI builds it.
      int firstIdx =
        ((BIDIFilter)((ChainDisplayFilter)_displayFilter).getOuterFilter())
            .__getFirstR2LChar();
      position = firstIdx < 2 ? 0 : firstIdx - 2;
    }
    else if ((getActualAlignment() == ALIGNMENT_RIGHT) &&
             !isTextAlwaysLeftAligned() && getText() != null)
    {
      // Select between the last and the second-to-last characters
      int length = getText().length();
      position = length > 0 ? length - 1 : 0;
    }
    else
      position = 0;
    return position;
  }

  /**
   * Returns amount to shift canvas right due to alignment (0 if LEFT).
   */
  private int _getAlignmentOffset()
  {
    // Free space is the inner width minus the margins minus the text width. All of it goes to the
    // left for right alignment, and half for center. It is never negative, so text wider than the
    // field starts at the left margin.
    int alignOffset = 0;
    int alignment = getActualAlignment();
    if (alignment != ALIGNMENT_LEFT)
    {
      String displayStr = _getDisplayString();
      int textWidth = displayStr != null
                      ? getFontMetrics(getFont()).stringWidth(displayStr)
                      : 0;
      // The width available for text within the widget, minus the margins
      alignOffset = getInnerWidth() - _MARGIN_LEFT
                             - _MARGIN_RIGHT - textWidth;
      if (alignment == ALIGNMENT_CENTER)
      {
        alignOffset >>= 1;
      }
      if (alignOffset < 0)
        alignOffset = 0;
    }
    return alignOffset;
  }

  /**
   * Convert a canvas pixel position to a pixel position relative to the
   * beginning of the text.
   */
  private int _canvasPixelToStringPixel(int canvasPixel)
  {
    return canvasPixel - _MARGIN_LEFT - getCanvasOriginX() - _getAlignmentOffset();
  }

  private int _getDrawingAdjustment()
  {
    return _MARGIN_LEFT + _getAlignmentOffset();
  }

  /**
   * Convert a pixel position basd on the zeroth character of the string to the
   * pixel position within the canvas rectangle where it will be painted.
   */
  private int _stringPixelToCanvasPixel(int stringPixel)
  {
    return stringPixel + getCanvasOriginX() + _getDrawingAdjustment();
  }

  /**
   * Returns how many characters of the string lie left of pixelOffset, rounding to the nearer
   * character boundary. Offsets of zero or less, or a null string, give 0. The first guess is
   * pixelOffset divided by the average character width, capped at the string length; it is then
   * corrected up or down by summing real character widths.
   */
  private static int _pixelToIndex( String  string,
                                    FontMetrics fm, int pixelOffset )
  {
    if ((pixelOffset > 0) && (string != null))
    {
      char[] chars = string.toCharArray();

      // The return is the number of positions before the offset;
      // a character counts once the offset passes its halfway point.

      int stringWidth;
      int index;
      int avgWidth = FontUtils.getAverageWidth(fm);
      int count      = chars.length;

      // Guess the index based on the average character width.
      index    = (pixelOffset / avgWidth);
      if (index > count)
        index = count;

      stringWidth = fm.charsWidth(chars, 0, index);
      if (stringWidth < pixelOffset)
      {
        //
        // Estimate was to low;  sum upwards to find index
        //
        while (index < count)
        {
          //
          // Be sure to count position post character
          //
          int charWidth = fm.charWidth(chars[index]);
          stringWidth += charWidth;

          if (stringWidth > pixelOffset)
          {
            // The character that crosses the offset counts only once the offset is past its
            // midpoint. For example, with a 10-pixel character spanning pixels 20 to 30, an offset
            // of 26 gives 26 + 5 > 30, so the index moves past it, while an offset of 24 does not.
            if (pixelOffset + (charWidth >> 1) > stringWidth)
              ++index;

            break;
          }
          ++index;
        }
      }
      else
      {
        //
        // Estimate was too big;  Find the right index from
        // over counting.
        //
        int lastCharWidth = 0;

        // Steps back one character at a time until the summed width no longer exceeds the offset;
        // lastCharWidth keeps the width of the last character removed for the midpoint test below.
        while ( (stringWidth > pixelOffset) && (index > 0) )
        {
          --index;
          lastCharWidth = fm.charWidth(chars[index]);
          stringWidth -= lastCharWidth;
        }

        // Re-counts the last removed character if the offset lies past its midpoint, the same rule
        // as in the upward search.
        if (pixelOffset - (lastCharWidth >> 1) > stringWidth)
          ++index;
      }
      return index;
    }
    else
      return 0;
  }

  private int _calculateCanvasWidth()
  {
    int width      = 0;
    Font font      = getFont();

    if ( font != null )
    {
      String  displayStr =  _getDisplayString();

      FontMetrics fm        = getFontMetrics(font);
      int         textWidth = fm.stringWidth(displayStr);

      width += _MARGIN_LEFT + textWidth + _MARGIN_RIGHT;
    }

    // The canvas is never narrower than the inner area, so short text still fills the field and
    // alignment offsets work.
    width = Math.max(width, getInnerWidth());
    return width;
  }

  private void _paintInsertionPoint(Graphics g, FontMetrics fm, int x,
    int y, String displayStr, int displayIdx, int height, boolean paintSelection)
  {
    if(paintSelection){
      if (displayStr != null)
      {
        x += fm.stringWidth(displayStr.substring(0, displayIdx));
      }
      g.drawLine(x, y, x, y + height);
    }
  }

  private void _paintSelectionRange(Graphics g, FontMetrics fm, int x, int y, String displayStr,
   int startIdx, int finishIdx, int height, boolean paintSelection){

        int startX = x + fm.stringWidth(displayStr.substring(0, startIdx));
        int selectionWidth = fm.stringWidth(displayStr.substring(startIdx, finishIdx));

        g.clipRect(startX, y, selectionWidth, height);
        g.fillRect(startX, y, selectionWidth, height);
  }
  
  private Dimension _columnsToSize(int columns)
  {
    int  width = 0;
    int  height = 0;
    Font font   = getFont();

    if ( font != null )
    {
      FontMetrics fontMetrics = getFontMetrics(font);

      if ( fontMetrics != null )
      {
        // Width is the average character width times the column count; height is a single line.
        // The margins are added before converting to the outer size.
        width = FontUtils.getAverageWidth(fontMetrics) * columns;

        height = fontMetrics.getHeight();
      }
    }
    return convertInnerToOuterSize(width + _MARGIN_LEFT + _MARGIN_RIGHT,
                                   height + _MARGIN_TOP + _MARGIN_BOTTOM);
  }

  private void _selectWord(int pos)
  {
     DisplayStringFilter displayFilter = getDisplayStringFilter();
     String text = getText();
     String displayStr = displayFilter.convertString(text);
     int displayIdx = displayFilter.valueIndexToDisplayIndex(text, pos);
     char[] chars = displayStr.toCharArray();

     int start = LWCommonText.findWordStart(chars, displayIdx);
     int startVal = displayFilter.displayIndexToValueIndex(text, start);
     int end = LWCommonText.findWordEnd(chars, displayIdx);
     // findWordEnd is treated as exclusive, so the last character of the word is end - 1. It is
     // mapped on its own because display order and value order can differ.
     int endVal = displayFilter.displayIndexToValueIndex(text, (end > 0) ? end - 1 : end);

    // When the display order is reversed, swap the ends of the word.
    if (startVal > endVal)
    {
       startVal = displayFilter.displayIndexToValueIndex(text, end - 1);
       endVal = displayFilter.displayIndexToValueIndex(text, start);
    }

     select(startVal,  endVal + 1 /*+ 1 inclusive for fencepost problem*/);
  }

  private void _init(String text)
  {
    _text = text;
    if (_displayFilter == null)
      _displayFilter = IdentityDisplayFilter.getDisplayStringFilter();
    _scrollPos = _getFirstFocusPosition();

    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
      AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
  }

  private String _getDisplayString()
  {
    return getDisplayStringFilter().convertString(getText());
  }

  private void _paintSelection( Graphics g, int x, int y, int selectionStart,
                                int selectionStop, boolean paintSelection )
  {
    DisplayStringFilter displayFilter = getDisplayStringFilter();
    String text = getText();
    String displayStr = displayFilter.convertString(text);
    Font font = g.getFont();
    FontMetrics fm = g.getFontMetrics(font);
    int height = fm.getAscent() + fm.getDescent();
    int displayIdx;

    if(selectionStart != selectionStop){

      Shape clipRect;
      Color oldColor;

      clipRect = g.getClip();
      oldColor = g.getColor();

      Range[] ranges = displayFilter.getDisplaySelectionRanges(text, selectionStart, selectionStop);

      int yy = y + fm.getAscent();
      // fill with background color
      UIDefaults defaults = getUIDefaults();

      Color color;

      if (hasGlobalFocus())
        color = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
      else
        color = defaults.getColor(LookAndFeel.SECONDARY_TEXT_HIGHLIGHT);

      Color textColor = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);

      // fill each range and redraw the string clipped to it
      for(int i = 0; i < ranges.length; i++){

        g.setColor(color);
        _paintSelectionRange(g, fm, x, y, displayStr, ranges[i].start, ranges[i].end, height, paintSelection);

        g.setColor(textColor);
        g.drawString(displayStr, x, yy);

        // restore the clip before the next range
        g.setClip(clipRect);
      }

      g.setColor(oldColor);

    }else{

      // The offset is 0, so the caret is drawn at the plain text x.
      x += _DRAW_INSERTION_HACK;
      displayIdx = displayFilter.valueIndexToDisplayIndex(text, selectionStart);
      _paintInsertionPoint(g, fm, x, y, displayStr, displayIdx, height, paintSelection);
    }
  }

  /**
   * BIDI can only be switched on, never off. Once it is enabled, every call rebuilds the BIDI
   * filter from the current reading direction and locale, and reuses the inner filter unchanged.
   */
  private void _updateBIDI(boolean enableBIDI)
  {
    if (enableBIDI || _bidiEnabled)
    {
      DisplayStringFilter filter, oldFilter = _displayFilter;
      // This unwraps the old chain, so repeated calls never nest BIDI filters.
      if (_bidiEnabled)
      {
        // Remove the old BIDI filter and reuse the true filter
        filter = ((ChainDisplayFilter) oldFilter).getInnerFilter();
      }
      else
        filter = oldFilter;

      _bidiEnabled = true;

      _displayFilter =
        new ChainDisplayFilter(
          filter, new BIDIFilter(getActualReadingDirection(),
                                 LocaleUtils.getDefaultableLocale(this)));

      repaint(10L);
    }
  }

   static class Access extends AccessibleLWTextComponent
   {
      private final LWTextField textField;

      public Access(LWTextField textField)
      {
        super(textField);
        this.textField = textField;
      }

      public AccessibleStateSet getAccessibleStateSet()
      {
        AccessibleStateSet stateSet = super.getAccessibleStateSet();

        stateSet.add(AccessibleState.SINGLE_LINE);

        return stateSet;
      }

      public int getIndexAtPoint(Point p)
      {
        // Returns -1 when there is no font, since pixel positions cannot be measured.
        if (getFont() == null)
          return -1;
        return textField.canvasPixelToSelectionIndex(p.x - textField.getInnerOrigin().x);
      }

      /**
       * Accessible selection offsets are given as display indices, to match the text returned by
       * getActualText.
       */
      public int getSelectionStart()
      {
        return textField.getDisplayStringFilter().valueIndexToDisplayIndex(textField.getText(), super.getSelectionStart());
      }

      public int getSelectionEnd()
      {
        return textField.getDisplayStringFilter().valueIndexToDisplayIndex(textField.getText(), super.getSelectionEnd());
      }

      public String getSelectedText()
      {
        String displayString = textField.getDisplayStringFilter().convertString(textField.getText());
        if (displayString == null)
        {
          return null;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        return start == end ? null : displayString.substring(start, end);
      }

      protected String getActualText()
      {
        String text = textField.getText();
        if (text == null)
           return null;
        return textField.getDisplayStringFilter().convertString(text);
      }

      public Rectangle getCharacterBounds(int i)
      {
        String text = textField.getText();
        Font font = getFont();
        // Indices outside the stored text, or a missing font, give an empty rectangle.
        if (font != null && (i >= 0 && i < text.length()))
        {
          DisplayStringFilter displayFilter = textField.getDisplayStringFilter();
          String displayString = displayFilter.convertString(text);
          int displayStartIndex = displayFilter.valueIndexToDisplayIndex(text, i);
          int displayEndIndex = displayFilter.valueIndexToDisplayIndex(text, i+1);

          FontMetrics fm = getFontMetrics(font);

          Point pt = textField.convertCanvasToOuter(
            fm.stringWidth(displayString.substring(0, displayStartIndex)), 0);

          int width = fm.stringWidth(displayString.substring(
                                     displayStartIndex, displayEndIndex));
          return new Rectangle(pt.x, pt.y, width, textField.getInnerSize().height);
        }
        return new Rectangle();
      }
   } // Access
}

// end of LWTextField.java
