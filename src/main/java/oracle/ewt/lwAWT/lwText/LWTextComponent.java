/*
 * Abstract base for lightweight text components. It keeps the selection as a pair of TextPosition
 * values and turns index-based edit and selection calls into position-based ones. Every edit
 * method here ends in replaceRangeDamage, which filters the text, asks the veto hook, has the
 * subclass store it through replaceRangeValue, moves the caret and returns the screen rectangle
 * that changed; callers then repaint that rectangle and may deliver a TextEvent. Selection changes
 * pass through changeSelection, which normalizes positions, drives caret blinking in the shared
 * CursorIdler and copies the selection to the system selection clipboard. Listeners are notified
 * after the component lock is released.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.EwtComponent;
import oracle.ewt.border.Border;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.TextUI;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.InputEventUtils;

public abstract class LWTextComponent extends EwtComponent
{
  // ---   Accessor methods   --------------------------------------------

  /**
   * Set the blink rate.
   *
   * This method sets the amount of time in miliseconds between
   * carat toggles and changes the blink rate for TextArea and TextField.
   *
   * @param blinkTime the number of miliseconds between carat toggles
   */
  public static final void setBlinkRate(long blinkTime )
  {
    // Static, so the value is kept in the CursorIdler returned by getCursorIdler and not in any
    // one component.
    CursorIdler.getCursorIdler().setBlinkRate( blinkTime );
  }

  public static final long getBlinkRate()
  {
    return CursorIdler.getCursorIdler().getBlinkRate();
  }

  protected LWTextComponent()
  {
    // Enabling these masks makes the process*Event overrides below run even when no listener is
    // registered.
    enableEvents(AWTEvent.TEXT_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    // Start and end share one position object, so the initial selection is a collapsed caret at
    // index 0, the same shape changeSelection produces for an empty selection.
    _selectionStart = _selectionEnd = getPosition(0);
    // The override below passes this on only when inline IME is enabled.
    enableInputMethods(true);
  }

  public Object getUIClassID()
  {
    return "TextUI";
  }

  public void setText(String text)
  {
    // Ends any pending input-method composition first. This path fires the accessibility text
    // change but no TextEvent, unlike cut, clear and paste.
    __endComposition();
    __setTextWithoutCommit(text);
  }

  public abstract String getText();

  public String getSelectedText()
  {
    String s = null;

    // Locked so the text and both selection indexes are read as one consistent state;
    // changeSelection keeps start <= end, so substring gets a valid range, and an empty selection
    // yields "".
    synchronized(this)
    {
      String text = getText();
      if (text != null)
      {
        s = text.substring(getSelectionStart(), getSelectionEnd());
      }
    }

    return s;
  }

  public int getTextLength()
  {
    String text = getText();
    // A null text counts as length 0, so selectAll and append treat it as empty.
    return (text == null) ? 0 : text.length();
  }

  /**
   * Returns the default border painter supplied by the UI.
   */
  public BorderPainter getDefaultBorderPainter()
  {
    return getUI().getDefaultBorderPainter(this);
  }

  public static Border getDefaultBorder()
  {
    return null;
  }

  public void setFocusable(boolean focusable)
  {
    if (_isFocusable != focusable)
    {
      _isFocusable = focusable;
      // The cursor is asked of the UI again because the UI is given this component and may pick a
      // different cursor once focusability changes.
      setCursor(((TextUI)getUI()).getCursor(this));
      // A component that stops being focusable while holding focus passes focus on instead of
      // keeping it.
      if (!focusable && hasWindowFocus())
      {
        transferFocus();
      }
    }
  }

  public boolean isFocusable()
  {
    return _isFocusable;
  }

  public void setEditable(boolean editable)
  {
    if (_isEditable != editable)
    {
      _isEditable = editable;
      // Input methods stay on only while the component is both enabled and editable; setEnabled
      // applies the same rule.
      enableInputMethods(isEnabled() && editable);
      repaint();
      AccessibleContext ac = accessAccessibleContext();
      if (ac != null)
      {
        // Becoming editable reports null to EDITABLE; becoming read-only reports EDITABLE to null.
        ac.firePropertyChange(
          AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
          editable ? null : AccessibleState.EDITABLE,
          editable ? AccessibleState.EDITABLE : null);
      }
    }
  }

  public boolean isEditable()
  {
    return _isEditable;
  }


  // ---   Other public methods   ----------------------------------------

  public final void select(int start, int end)
  {
    // Takes the tree lock before this component's lock, the same order used by setSelectionStart,
    // setSelectionEnd and setCaretPosition.
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        select(getPosition( start ), getPosition( end ));
      }
    }
  }


  public final void selectAll()
  {
    // Selects 0 through the text length, leaving the caret at the end.
    select( 0, getTextLength() );
  }

  public final void setSelectionStart(int selectionStart)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        // Keeps the current end position object and only replaces the start.
        select(getPosition( selectionStart ), getSelectionEndPos());
      }
    }
  }

  public int getSelectionStart()
  {
    // Reads the field once into a local, so a concurrent change cannot swap it between the null
    // test and getIndex; a missing position reports 0.
    TextPosition pos = _selectionStart;
    return (pos != null) ? pos.getIndex() : 0;
  }


  public final void setSelectionEnd(int selectionEnd)
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        select(getSelectionStartPos(), getPosition( selectionEnd ));
      }
    }
  }


  public int getSelectionEnd()
  {
    TextPosition pos = _selectionEnd;
    return (pos != null) ? pos.getIndex() : 0;
  }


  public final void setCaretPosition( int pos )
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
        setCaretPosition(getPosition( pos ));
      }
    }
  }


  public final int getCaretPosition()
  {
    // Always reports the selection end, whatever the anchor flag says, whereas _getCaret follows
    // the anchor.
    return getSelectionEnd();
  }


  public void addTextListener(TextListener l)
  {
    // AWTEventMulticaster accepts null on either side, so the first add needs no special case.
    _textListener = AWTEventMulticaster.add(_textListener, l);
  }

  public void removeTextListener(TextListener l)
  {
    _textListener = AWTEventMulticaster.remove(_textListener, l);
  }

  public void addSelectionListener( SelectionListener listener )
  {
    // The listener manager is created lazily on the first add.
    if (_selectionListeners == null)
    {
      _selectionListeners = new ListenerManager();
    }
    _selectionListeners.addListener(listener);
  }

  public void removeSelectionListener( SelectionListener listener )
  {
    _selectionListeners.removeListener(listener);
  }

  public void insert(String text, int position)
  {
    // Inserting is replacing an empty range, so position 3 in "abcdef" gives start = end = 3.
    replaceRange(text, position, position);
  }

  /**
   * Synchronized so the length read and the insertion at that length cannot be split by another
   * edit.
   */
  public synchronized void append(String text)
  {
    __endComposition();
    int pos = getTextLength();
    replaceRangeWithoutCommit(text, pos, pos);
  }

  public void replaceRange(String text, int start, int end)
  {
    __endComposition();
    replaceRangeWithoutCommit(text, start, end);
  }

  public final void replaceRangeWithoutCommit(String text, int start, int end)
  {
    // moveCaret true leaves the caret just after the new text. Repainting here goes through
    // repaintCanvas and no TextEvent is delivered, only the accessibility text change.
    Rectangle damaged = replaceRangeDamage(text, start, end, true);

    if (damaged != null)
    {
      repaintCanvas(damaged.x, damaged.y, damaged.width, damaged.height);
    }
    _fireAccessibleText();
  }

  public void cut()
  {
    // The rectangle is computed under the lock, but painting and event delivery happen after it is
    // released.
    Rectangle repaintR = null;

    synchronized(this)
    {
      // Copying happens even when the component is read-only; only the removal is skipped.
      copy();
      if (isEditable())
      {
        repaintR = replaceRangeDamage(null,
                                      getSelectionStart(), getSelectionEnd(),
                                      true);
      }
    }

    // A null rectangle means nothing was removed; paintText then paints nothing and
    // deliverTextChangedIfNecessary sends no event.
    paintText(repaintR, true);
    deliverTextChangedIfNecessary(repaintR);
  }

  public void copy()
  {
    String str = getSelectedText();
    if (str.length() != 0)
    {
      str = new String( str );
      StringSelection ss = new StringSelection( str );
      // The same StringSelection serves as clipboard contents and as ownership callback.
      ClipboardProxy.getSystemClipboard().setContents(ss, ss);
    }
  }

  public boolean isOKToPaste( Transferable t )
  {
    // Pasting needs an editable component, non-null contents, and either the string flavor or the
    // plain-text stream flavor.
    return isEditable() &&
      (t != null) &&
      (_isStringFlavorSupported(t) ||
       t.isDataFlavorSupported(DataFlavor.plainTextFlavor));
  }

  private boolean _isStringFlavorSupported(Transferable t)
  {
    try
    {
      return t.isDataFlavorSupported(DataFlavor.stringFlavor);
    }
    catch (NullPointerException e)
    {
      // A null datasource causes a null pointer exception to be
      // thrown from isDataFlavorSupported(). So, we return "true" as the
      // default so that the error can be handled down-stream
      return true;
    }

  }

  public void paste()
  {
    // Pastes over the current selection, or at the caret when it is collapsed.
    _pasteImpl( ClipboardProxy.getSystemClipboard() );
  }

  public void clear()
  {
    Rectangle repaintR = null;

    synchronized(this)
    {
      // A null text is turned into "" by replaceRangeDamage, so the selected range is simply
      // removed.
      repaintR = replaceRangeDamage(null,
                                    getSelectionStart(), getSelectionEnd(),
                                  true);
    }

    paintText(repaintR, true);
    deliverTextChangedIfNecessary(repaintR);
  }

  public boolean isFocusTraversable()
  {
    // Keyboard traversal follows the same flag that requestFocus checks.
    return _isFocusable;
  }

  public void enableInputMethods( boolean enable )
  {
    if (InputMethodManager.isInlineIMEEnabled())
    {
      super.enableInputMethods( enable );
    }
  }

  public Color getBorderBackground()
  {
    // The border takes its colors from the parent container.
    return getParent().getBackground();
  }

  public Color getBorderForeground()
  {
    return getParent().getForeground();
  }

  public void setEnabled(boolean enabled)
  {
    if (enabled != isEnabled())
    {
      super.setEnabled(enabled);
      enableInputMethods(enabled && isEditable());
      repaintInterior(); // repaint whenever enabled state changes
    }
  }

  public void addNotify()
  {
    // Each addNotify takes one reference on the shared idler and removeNotify releases it, so the
    // counts must stay paired.
    CursorIdler.getCursorIdler().addRef();
    super.addNotify();

    // A component that already holds focus when it becomes displayable is made the blink target
    // right away.
    if (hasGlobalFocus())
    {
      CursorIdler.getCursorIdler().setIdlee( this );
    }
  }

  public void removeNotify()
  {
    CursorIdler idler = CursorIdler.getCursorIdler();
    // Cancelling first stops the idler from blinking a component that is leaving the display,
    // before its reference is given back.
    idler.cancel(this);
    idler.release();

    super.removeNotify();
  }

  public void requestFocus()
  {
    if (isFocusable())
    {
      super.requestFocus();
    }
  }

  public void setFont(Font font)
  {
    // Compared by identity, so passing the same Font instance again causes no repaint.
    if (font != getFont())
    {
      super.setFont( font );
      repaint();
    }
  }

  /**
   * Clamps and orders the two positions, stores them and reports whether they changed. With a text
   * of length 5, asking for 7..9 clamps the end to 5; the start 7 is then past it and collapses
   * onto it, giving a caret at 5. Asking for -2..3 clamps the start to 0 and gives 0..3.
   */
  boolean changeSelection(TextPosition pos1, TextPosition pos2)
  {
    boolean selectionChanged = false;

    /* Normalize the two positions to be within the text string size. */
    if (pos1.getIndex() < 0)
    {
      pos1 = getPosition( 0 );
    }

    int size = getTextLength();

    if (pos2.getIndex() > size)
    {
      pos2 = getPosition( size );
    }

    if ((pos1.getIndex() > pos2.getIndex()))
    {
      /* The start position is greater than the end position:
         collapse the start onto the end position
         (without swapping the 2 positions) */
      pos1 = pos2;
      // pos2 unchanged
    }
    else if (pos1.getIndex() == pos2.getIndex())
    {
      /* The anchor position is the same as the current cursor position:
         Since the selection only spans one position, set the end position
         to equal the anchor position to simplify future calculations. */
      // pos1 unchanged
      pos2 = pos1;
    }

    /* If both positions are the same as our current start/end positions
       then we obviously don't have a change of selection. */
    if ((!_selectionStart.equals( pos1 )) || (!_selectionEnd.equals( pos2 )))
    {
      // The identity test works because both collapse branches above make pos1 and pos2 the same
      // object.
      CursorIdler idler = CursorIdler.getCursorIdler();

      if (pos1 == pos2)
      {
        idler.schedule( this );  // schedule for blinking only if no selection
      }
      else
      {
        idler.cancel( this );
      }


      // Every stored selection is marked anchored at start, so _getCaret reports its end as the
      // caret.
      synchronized(this)
      {
        _selectionStart = pos1;
        _selectionEnd = pos2;
        setSelectionAnchoredAtStart( true );
        selectionChanged = true;
      }
    }


    // copy the selection to the system selection clipboard
    __copySelectedText();

    // The copy to the selection clipboard above runs even when the selection did not change.
    return selectionChanged;
  } // end of changeSelection


  /** <p>Copies the existing selection text to the system selection
      clipboard, if there is one. If there is no selection, this
      method does nothing.</p>
  */
  void __copySelectedText()
  {
    // A null clipboard means no selection clipboard is available, and nothing is copied.
    Clipboard selection = ClipboardProxy.getSystemSelection(getToolkit());

    if (selection != null)
    {
      String str = getSelectedText();
      if (str != null)
      {
        if (str.length() > 0)
        {
          StringSelection ss = new StringSelection( getSelectedText() );
          selection.setContents(ss, ss);
        }
      }
    }

  } // end of LWTextComponent.__copySelectedText()


  /**
   *  Get paint-related data for the given key.
   */
  protected Object getPaintData(Object key)
  {
    // The key is compared by identity against the UI's constant.
    if (key == TextUI.TEXT_IS_EDITABLE_KEY)
    {
      return isEditable() ? Boolean.TRUE : Boolean.FALSE;
    }

    return super.getPaintData(key);
  }


  // ---   Protected methods   ------------------------------------------------------

  /**
   * Process a text event by sending it to any text listeners
   * registered for it.
   */
  protected void processTextEvent(TextEvent e)
  {
    // Listeners registered through addTextListener receive the event through the multicaster
    // chain.
    if (_textListener != null)
    {
      _textListener.textValueChanged(e);
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    // Text events go to processTextEvent; every other event is handled by the superclass.
    if (e instanceof TextEvent)
    {
      processTextEvent((TextEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  protected void processFocusEvent( FocusEvent evt )
  {
    super.processFocusEvent ( evt );

    int id = evt.getID();

    if ((id == FocusEvent.FOCUS_GAINED) ||
        (id == FocusEvent.FOCUS_LOST))
    {
      // On both gain and loss the blink target becomes whichever text component holds focus now,
      // or null when focus moved to a component of another kind, which stops blinking.
      LWComponent fc = LWComponent.getFocusedComponent();
      LWTextComponent comp = (fc instanceof LWTextComponent) ? (LWTextComponent) fc : null;
      CursorIdler.getCursorIdler().setIdlee(comp);
      // repaint the selection for the new focus state
      paintSelection();
    }
  }

  /**
   * Handles middlemouse pasting.
   */
  protected void processMouseEvent( MouseEvent e )
  {
    // The superclass runs first, so a listener that consumes the event does not stop the paste
    // here, because the paste test does not look at the consumed flag.
    super.processMouseEvent( e );

    // Handle paste-on-middle-mouse-button-click.
    if ((e.getID() == MouseEvent.MOUSE_CLICKED) &&
        (e.getClickCount() == 1) &&
        (InputEventUtils.isMiddleMouseButton(e)) &&
        isEnabled())
    {
      // A single middle click while enabled pastes the system selection over the current
      // selection; a null selection clipboard means no paste.
      Clipboard systemSelection = ClipboardProxy.getSystemSelection(getToolkit());

      if (systemSelection != null)
      {
        _pasteImpl( systemSelection );

        // Consume the event so that the user does not get two selections.
        e.consume();
      }
    }

    // No action is performed when the component is disabled.
    if (!e.isConsumed() && !isEnabled())
    {
      e.consume();
    }
  }


  /**
   * Runs only on events the superclass left unconsumed. Only KEY_PRESSED triggers the action;
   * KEY_TYPED carries VK_UNDEFINED as its key code and matches no case here.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (!e.isConsumed())
    {
      boolean keyPressed  = false;

      switch (e.getID())
      {
      case KeyEvent.KEY_TYPED:
        break;
      case KeyEvent.KEY_PRESSED:
        keyPressed = true;
        break;
      case KeyEvent.KEY_RELEASED:
        break;
      }

      boolean consumed = false;
      int keyCode = e.getKeyCode();
      // The mask is the platform's menu shortcut key, Ctrl on most systems.
      boolean controlPressed = (InputEventUtils.getMods(e) &
        Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;


      switch (keyCode)
      {
      case KeyEvent.VK_X:
        if (controlPressed)
        {
          if( keyPressed ) cut();
          consumed = true;
        }
        break;
      case KeyEvent.VK_C:
        if (controlPressed)
        {
          if( keyPressed ) copy();
          consumed = true;
        }
        break;
      case KeyEvent.VK_DELETE:
        // Delete on a read-only component beeps and is consumed; plain Delete on an editable one
        // is left for other handlers, and Shift+Delete cuts.
        if (!isEditable())
        {
          if( keyPressed ) Toolkit.getDefaultToolkit().beep();
          consumed = true;
        }
        else if (e.isShiftDown())
        {
          if( keyPressed ) cut();
          consumed = true;
        }
        break;
      case KeyEvent.VK_INSERT:
        // Shift is tested before the shortcut key, so Shift plus shortcut plus Insert pastes
        // instead of copying.
        if (e.isShiftDown())
        {
          if( keyPressed ) paste();
          consumed = true;
        }
        else if (controlPressed)
        {
          if( keyPressed ) copy();
          consumed = true;
        }
        break;
      case KeyEvent.VK_V:
        if ( controlPressed )
        {
          if( keyPressed ) paste();
          consumed = true;
        }
        break;
      }

      // For a handled shortcut, the pressed and released events are both consumed, but only the
      // pressed one acted.
      if (consumed)
      {
        e.consume();
        return;
      }
    }
  }

  protected String paramString()
  {
    String params = super.paramString();

    // Trim off all but the first 40 characters of the caption
    String str = getText();
    // A 100-character text shows only its first 40 characters; a null text prints as "null".
    if (str != null && str.length() > 40)
    {
      str = str.substring(0, 40);
    }
    params = params + ", text = " + str;

    if (isEditable())
    {
      params = params + ", editable";
    }

    params = params + ", selection = " + getSelectionStart() + " - " + getSelectionEnd();

    return params;
  }

  // ---   Package methods   --------------------------------------------


  /**
   * Scrolls the specified Caret position into View.
   * @return Point containing a new canvas origin (if it changed)
   */
  abstract Point scrollSelectionIntoView( TextPosition pos );

  /**
   * Returns the screen rectangle spanning the two positions; the methods here union it with other
   * rectangles and pass it to paintText.
   */
  abstract Rectangle getSelectionBounds(TextPosition start, TextPosition end);


  /**
   * Maps a character index to a TextPosition; callers pass indexes that may lie outside the text,
   * and changeSelection clamps the result.
   */
  abstract TextPosition getPosition(int index);

  /**
   * Called under the component lock by replaceRangeDamage to store the new text and return the
   * rectangle it damaged.
   */
  abstract Rectangle replaceRangeValue(String text, int start, int end);


  /**
   * Synchronized so both positions come from the same selection.
   */
  final synchronized Rectangle getSelectionBounds()
  {
    return getSelectionBounds( getSelectionStartPos(), getSelectionEndPos() );
  }


  String getPasteString(Transferable t)
    throws UnsupportedFlavorException, IOException
  {
    String s = null;

    // The string flavor is tried first; if the flavor check throws NullPointerException it counts
    // as supported, so the failure surfaces from getTransferData instead.
    if( _isStringFlavorSupported(t) )
    {
      s = (String) t.getTransferData( DataFlavor.stringFlavor );
    }
    else if( t.isDataFlavorSupported( DataFlavor.plainTextFlavor ))
    {
      InputStream in = (InputStream) t.getTransferData( DataFlavor.plainTextFlavor );
      byte[] b;
      try
      {
        // The whole stream is read, and the finally block closes it even when reading fails.
        b = in.readAllBytes();
      }
      finally
      {
        in.close();
      }

      try
      {
        // The bytes are decoded as ISO-8859-1; if that encoding is unavailable the result stays
        // null, and a null paste string removes the selection.
        s = new String( b, 0, b.length, "8859_1" );
      }
      catch( UnsupportedEncodingException uee )
      {
        // Encoding unavailable; return null.
      }
    }
    else
    {
      // Neither flavor is offered; _pasteImpl catches this and pastes nothing.
      throw new UnsupportedFlavorException( DataFlavor.stringFlavor );
    }

    return s;
  }

  TextPosition getSelectionStartPos()
  {
    return _selectionStart;
  }


  TextPosition getSelectionEndPos()
  {
    return _selectionEnd;
  }


  void setSelectionAnchoredAtStart(boolean f)
  {
    // changeSelection resets this to true each time it stores a selection.
    _isSelectionAnchoredAtStart = f;
  }

  boolean isSelectionAnchoredAtStart()
  {
    return _isSelectionAnchoredAtStart;
  }

  final void select(TextPosition start, TextPosition end)
  {
    // The view scrolls to the start of the new selection.
    select(start, end, start);
  }

  public final void setCaretPosition( TextPosition position )
  {
    // Selecting an empty range places the caret and starts it blinking.
    select(position, position);
  }

  protected void select(TextPosition start, TextPosition end, TextPosition scrollPos)
  {
    int newCaret = 0;
    // The caret is captured before the change so _fireSelectionChanged can report the old and new
    // values.
    int oldCaret = _getCaret();

    synchronized(this)
    {
      TextPosition oldStart = getSelectionStartPos();
      TextPosition oldEnd = getSelectionEndPos();

      if (changeSelection(start, end) == true)
      {
        newCaret = 1;

        // Damage the visible portion of the old
        // selection bounds.
        if (hasWindowFocus())
        {
          // Old and new bounds are repainted together only while the window has focus;
          // getChangedSelectionBounds returns null otherwise.
          Rectangle region = getChangedSelectionBounds(oldStart, oldEnd);
          if (region != null)
          {
            paintText(region, true);
          }
        }

        // Scrolling happens only when the selection really changed.
        Point origin = scrollSelectionIntoView(scrollPos);
        if (origin != null)
        {
          setCanvasOrigin(origin.x, origin.y);
        }
      }
    }

    if (newCaret == 1)
    {
      // Fired after the lock is released. The collapsed flag comes from the positions passed in,
      // not from the normalized ones.
      _fireSelectionChanged(start.equals(end), oldCaret);
    }
  }

  /**
   * Method to perform a filtering function on the String inserted
   * by replaceRange.  This default version simply returns text.
   * @return the filtered String
   */
  String replaceRangeFilter(String text, int start, int end)
  {
    // Hook for subclasses; replaceRangeDamage calls it before the veto check, and only with
    // non-null text.
    return text;
  }

  /**
   * Performs the edit and returns the union of the old selection bounds, the new selection bounds
   * and the rectangle replaceRangeValue damaged, or null when nothing changed. Replacing 1..3 of
   * "hello" with "XYZ" gives nch = 3, a new length of 5 - 2 + 3 = 6, and a caret at 1 + 3 = 4 when
   * moveCaret is set, or at 1 otherwise.
   */
  Rectangle replaceRangeDamage(String text, int start, int end, boolean moveCaret)
  {
    Rectangle ans = null;
    Point origin = null;
    boolean flag = false;

    int oldCaret = _getCaret();
    int newCaret = -1;

    synchronized(this)
    {
      if (text == null)
      {
        text = "";
      }
      else
      {
        text = replaceRangeFilter(text, start, end);
      }

      int nch = text.length();


      // Inserting empty text into an empty range is no edit, so the result stays null and nothing
      // is fired.
      if ((nch != 0) || (start != end))
      {
        if (__isOKToReplace(text, start, end))
        {
          Rectangle oldRegion = getSelectionBounds();
          newCaret = start;
          if (moveCaret)
          {
            newCaret += nch;
          }
          int newlen = getTextLength() - (end - start) + nch;

          // When the text shrinks past the current selection end, the selection is first collapsed
          // at the new caret so it does not point past the shortened text. Selecting all of
          // "hello" and replacing it with "" gives new length 0 against end 5, so the caret moves
          // to 0 first.
          if (getSelectionEnd() > newlen)
          {
            // we need to update our selection positions directly without
            // actually painting anything.
            TextPosition pos = getPosition( newCaret );
            changeSelection(pos, pos);
            flag = true;
          }

          Rectangle damageBox = replaceRangeValue(text, start, end);

          TextPosition pos = getPosition( newCaret );

          // sets cursor to the end of the pasted text
          // (when entering text the insertion point is after the pasted text
          flag = changeSelection( pos, pos ) || flag;

          // Note: order is important!
          origin = scrollSelectionIntoView( pos );
          // The old region is taken before the edit and the new bounds after it, so both the
          // vanished and the new highlight get repainted.
          ans = _unionRectangles(_unionRectangles( oldRegion, getSelectionBounds() ), damageBox);
        }
      }
    } // end of synchronized block

    if (origin != null)
    {
      // The canvas origin is moved after the lock is released.
      setCanvasOrigin(origin.x, origin.y);
    }

    if (flag)
    {
      // Reported as a collapsed selection, since every edit here ends with a caret.
      _fireSelectionChanged(true, oldCaret);
    }

    return ans;
  }

  void paintText(Rectangle repaintR, boolean ok2DrawSelection)
  {
    // The flag stays set after this call and is read by the painting code.
    _isOKToDrawSelection = ok2DrawSelection;

    if (repaintR != null)
    {
      // Paints at once rather than queueing a repaint.
      paintImmediateCanvas(repaintR.x, repaintR.y,
                           repaintR.width, repaintR.height);
    }
  }

  void paintSelection()
  {
    // paintSelection draws the highlight, while eraseSelection repaints the same area without it.
    paintText(getSelectionBounds(), true);
  }

  void eraseSelection()
  {
    paintText(getSelectionBounds(), false);
  }

  void deliverTextChangedIfNecessary(Rectangle repaintR)
  {
    // A null rectangle means no edit took place, so listeners hear nothing.
    if (repaintR != null)
    {
      processEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
      _fireAccessibleText();
    }
  }

  /**
   * Hook for subclasses to veto a replacement; the default allows it.
   */
  boolean __isOKToReplace(String str, int start, int end)
  {
    return true;
  }

  void __setTextWithoutCommit(String text)
  {
    synchronized(this)
    {
      // moveCaret false leaves the caret at 0, the start of the replaced range.
      replaceRangeDamage(text, 0, getTextLength(), false);
    }
    // The whole interior is repainted and the returned damage rectangle is ignored.
    repaintInterior();
    _fireAccessibleText();
  }

  abstract void __endComposition();

  // ---   Private methods   --------------------------------------------
  private int _getCaret()
  {
    // Anchored at start means the caret sits at the selection end; otherwise it sits at the start.
    return (isSelectionAnchoredAtStart()) ?
      getSelectionEnd() : getSelectionStart();
  }

  private static Rectangle _unionRectangles(Rectangle a, Rectangle b)
  {
    if (a == null && b == null)
    {
      return null;
    }

    // Either rectangle may be null; with both present their union is returned.
    return (a == null) ? b : (b == null) ? a : a.union(b);
  }

  Rectangle getChangedSelectionBounds(TextPosition oldStart, TextPosition oldEnd)
  {
    if (!hasWindowFocus())
      return null;
    else
      return _unionRectangles(getSelectionBounds(oldStart, oldEnd),
                              getSelectionBounds());
  }

  private void _fireAccessibleText()
  {
    AccessibleContext ac = accessAccessibleContext();

    // The fixed FALSE to TRUE pair makes every call report a change.
    if (ac != null)
      ac.firePropertyChange(
        AccessibleContext.ACCESSIBLE_TEXT_PROPERTY,
        Boolean.FALSE,
        Boolean.TRUE);
  }


  private void _pasteImpl(Clipboard systemSelection)
  {
    // Passes this component as the requestor of the clipboard contents.
    Transferable t = systemSelection.getContents(this);

    if (t != null)
    {
      boolean OK2Proceed = isOKToPaste( t );

      if (OK2Proceed)
      {
        try
        {
          Rectangle repaintR = null;
          synchronized(this)
          {
            int start = getSelectionStart();
            int end = getSelectionEnd();
            // The paste string is fetched under the lock together with the range it replaces; a
            // null result removes the selection.
            String text = getPasteString( t );

            repaintR = replaceRangeDamage(text, start, end, true);
          }

          paintText(repaintR, true);
          // Painting and the TextEvent happen after the lock is released; flavor and IO failures
          // skip the paste silently.
          deliverTextChangedIfNecessary(repaintR);
        }
        catch (UnsupportedFlavorException e)
        { /* Do nothing. */
        }
        catch (IOException e)
        { /* Do nothing. */
        }
      }
    }
  }


  private void _fireSelectionChanged(boolean collapsed, int oldCaret)
  {
    ListenerManager manager = _selectionListeners;

    if (manager != null)
    {
      Enumeration enum_ = manager.getListeners();

      // The event is built only when at least one listener is registered.
      if ((enum_ != null) && enum_.hasMoreElements())
      {
        SelectionEvent evt =
          new SelectionEvent(this, 2000, collapsed);

        while (enum_.hasMoreElements())
        {
          SelectionListener listener = (SelectionListener) enum_.nextElement();

          listener.selectionChanged( evt );
        }
      }
    }

    AccessibleContext ac = accessAccessibleContext();

    if (ac != null)
    {
      int newCaret = _getCaret();

      // The caret property is fired only when the caret index actually moved.
      if (oldCaret != newCaret)
      {
        ac.firePropertyChange(
          AccessibleContext.ACCESSIBLE_CARET_PROPERTY,
          IntegerUtils.getInteger(oldCaret),
          IntegerUtils.getInteger(newCaret));
      }


      // The selection property is fired on every call, with a fixed FALSE to TRUE pair.
      ac.firePropertyChange(
        AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
        Boolean.FALSE,
        Boolean.TRUE);
    }
  }

  // ---   Private variables   -------------------------------------------------


  private TextListener _textListener;

  /** List of SelectionListeners */
  private ListenerManager _selectionListeners;


  /** Start of text selection. */
  private TextPosition _selectionStart;


  /** End of text selection. */
  private TextPosition _selectionEnd;

  /**
   * Marked transient, so it is not serialized; a deserialized instance sees false until
   * changeSelection resets it.
   */
  private transient boolean   _isSelectionAnchoredAtStart = true;

  // Editability
  private boolean _isEditable = true;

  // Focusability
  private boolean _isFocusable = true;

  /** Set by the caller of paintText to tell the TextComponent whether it
      is OK to draw the selection. */
  transient boolean _isOKToDrawSelection = true;
}
