/*
 * Stand-in for oracle.ewt.lwAWT.lwText.im.InputMethodManager, outside code that no package registry serves:
 * inline ("on the spot") input method support for a text component, built on java.awt.im: it
 * keeps the text being composed, draws it at the caret and inserts what is committed.
 */
package oracle.ewt.lwAWT.lwText.im;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputMethodEvent;
import java.awt.font.TextAttribute;
import java.awt.font.TextHitInfo;
import java.awt.im.InputContext;
import java.awt.im.InputMethodRequests;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;

import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class InputMethodManager implements InputMethodRequests
{
  /**
   * Turns inline input for all text components on or off; when off, input methods compose in
   * their own window and the committed text arrives as typed keys.
   */
  public static void setInlineIMEEnabled(boolean enabled)
  {
    _sInlineEnabled = enabled;
  }

  public static boolean isInlineIMEEnabled()
  {
    return _sInlineEnabled;
  }

  public InputMethodManager(LWCommonText text)
  {
    _text = text;
  }

  /**
   * Returns true while text is being composed.
   */
  public boolean isComposing()
  {
    return (_composed != null) && (_composed.length() > 0);
  }

  /**
   * Draws a text field's displayed string with the composed text inserted at the caret and
   * underlined, the baseline starting at x, y. Returns false, drawing nothing, when nothing is
   * being composed (or the component is not a text field), so the caller draws the text itself.
   */
  public boolean paintText(Graphics g, int x, int y)
  {
    if (!isComposing() || !(_text instanceof LWTextField))
      return false;

    LWTextField field = (LWTextField)_text;
    String value = field.getText();
    String display = field.getDisplayStringFilter().convertString(value);
    if (display == null)
      display = "";
    int caret = field.getDisplayStringFilter().valueIndexToDisplayIndex(value,
                                                                         field.getSelectionStart());
    String before = display.substring(0, caret);
    FontMetrics fm = g.getFontMetrics();

    g.drawString(before, x, y);
    int cx = x + fm.stringWidth(before);
    cx += paintComposedText(g, cx, y);
    g.drawString(display.substring(caret), cx, y);
    return true;
  }

  /**
   * Draws the composed text underlined with its caret at x, y (baseline); returns its width.
   */
  public int paintComposedText(Graphics g, int x, int y)
  {
    if (!isComposing())
      return 0;

    FontMetrics fm = g.getFontMetrics();
    int width = fm.stringWidth(_composed);

    g.drawString(_composed, x, y);
    g.drawLine(x, y + 1, x + width - 1, y + 1);

    int caretX = x + fm.stringWidth(_composed.substring(0, _composedCaret));
    g.drawLine(caretX, y - fm.getAscent(), caretX, y + fm.getDescent());
    return width;
  }

  /**
   * Commits whatever is being composed.
   */
  public void endComposition()
  {
    if (isComposing())
    {
      InputContext ic = _text.getInputContext();
      if (ic != null)
        ic.endComposition();

      // An input method that did not commit in answer leaves nothing behind.
      _setComposed(null, 0);
    }
  }

  /**
   * Takes in an input method event: committed characters replace the selection, the rest
   * becomes the composed text.
   */
  public void processInputMethodEvent(InputMethodEvent e)
  {
    AttributedCharacterIterator it = e.getText();
    int committed = e.getCommittedCharacterCount();
    StringBuffer commit = new StringBuffer();
    StringBuffer composed = new StringBuffer();

    if (it != null)
    {
      int i = 0;
      for (char c = it.first(); c != CharacterIterator.DONE; c = it.next(), i++)
      {
        if (i < committed)
          commit.append(c);
        else
          composed.append(c);
      }
    }

    if (commit.length() > 0)
      _text.insertTypedText(commit.toString());

    TextHitInfo caret = e.getCaret();
    int caretIndex = (caret != null) ? caret.getInsertionIndex() - committed
                                     : composed.length();
    _setComposed(composed.toString(), caretIndex);
    e.consume();
  }

  // ---   InputMethodRequests   -----------------------------------------

  public Rectangle getTextLocation(TextHitInfo offset)
  {
    Point p = _text.getLocationOnScreen();
    Rectangle caret = _text.getCaretBounds();
    return new Rectangle(p.x + caret.x, p.y + caret.y, caret.width, caret.height);
  }

  public TextHitInfo getLocationOffset(int x, int y)
  {
    return null;
  }

  public int getInsertPositionOffset()
  {
    return _text.getSelectionStart();
  }

  public AttributedCharacterIterator getCommittedText(int beginIndex, int endIndex,
                                                      AttributedCharacterIterator.Attribute[] attributes)
  {
    String text = _text.getText();
    return _iterator((text == null) ? "" : text.substring(beginIndex, endIndex));
  }

  public int getCommittedTextLength()
  {
    return _text.getTextLength();
  }

  public AttributedCharacterIterator cancelLatestCommittedText(AttributedCharacterIterator.Attribute[] attributes)
  {
    return null;
  }

  public AttributedCharacterIterator getSelectedText(AttributedCharacterIterator.Attribute[] attributes)
  {
    String selected = _text.getSelectedText();
    return _iterator((selected == null) ? "" : selected);
  }

  // ---   Private   -------------------------------------------------------

  private AttributedCharacterIterator _iterator(String s)
  {
    AttributedString as = new AttributedString(s);
    Font font = _text.getFont();
    if ((font != null) && (s.length() > 0))
      as.addAttribute(TextAttribute.FONT, font);
    return as.getIterator();
  }

  private void _setComposed(String composed, int caret)
  {
    boolean changed = (composed == null) ? (_composed != null) : !composed.equals(_composed);
    _composed = composed;
    _composedCaret = Math.max(0, Math.min(caret, (composed == null) ? 0 : composed.length()));
    if (changed)
      _text.repaint();
  }

  private static boolean _sInlineEnabled = true;

  private final LWCommonText _text;
  private String _composed;
  private int _composedCaret;
}
