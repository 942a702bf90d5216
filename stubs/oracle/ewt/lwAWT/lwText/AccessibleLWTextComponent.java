/*
 * Stand-in for oracle.ewt.lwAWT.lwText.AccessibleLWTextComponent, outside code that no package registry serves:
 * the javax.accessibility view of a text component: its text, caret and selection, with
 * characters, words and sentences found by java.text.BreakIterator. Subclasses supply the
 * geometry (index at a point, character bounds).
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.Point;
import java.awt.Rectangle;
import java.text.BreakIterator;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.util.LocaleUtils;

public abstract class AccessibleLWTextComponent extends AccessibleLWComponent
  implements AccessibleText
{
  public AccessibleLWTextComponent(LWTextComponent text)
  {
    super(text);
    _text = text;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.TEXT;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = super.getAccessibleStateSet();
    if (_text.isEditable())
      states.add(AccessibleState.EDITABLE);
    return states;
  }

  public AccessibleText getAccessibleText()
  {
    return this;
  }

  // ---   AccessibleText   ---------------------------------------------

  public abstract int getIndexAtPoint(Point p);

  public abstract Rectangle getCharacterBounds(int i);

  public int getCharCount()
  {
    String text = getActualText();
    return (text == null) ? 0 : text.length();
  }

  public int getCaretPosition()
  {
    return _text.getCaretPosition();
  }

  public int getSelectionStart()
  {
    return _text.getSelectionStart();
  }

  public int getSelectionEnd()
  {
    return _text.getSelectionEnd();
  }

  public String getSelectedText()
  {
    return _text.getSelectedText();
  }

  public AttributeSet getCharacterAttribute(int i)
  {
    return null;
  }

  public String getAtIndex(int part, int index)
  {
    return _part(part, index, 0);
  }

  public String getAfterIndex(int part, int index)
  {
    return _part(part, index, 1);
  }

  public String getBeforeIndex(int part, int index)
  {
    return _part(part, index, -1);
  }

  /**
   * The text that assistive technologies see; the component's text by default.
   */
  protected String getActualText()
  {
    return _text.getText();
  }

  // ---   Private   ----------------------------------------------------

  /**
   * The character, word or sentence at index, or the one after (step 1) or before (step -1) it.
   */
  private String _part(int part, int index, int step)
  {
    String text = getActualText();
    if ((text == null) || (index < 0) || (index >= text.length()))
      return null;

    if (part == CHARACTER)
    {
      int i = index + step;
      return ((i >= 0) && (i < text.length())) ? text.substring(i, i + 1) : null;
    }

    BreakIterator it;
    if (part == WORD)
      it = BreakIterator.getWordInstance(LocaleUtils.getDefaultableLocale(_text));
    else if (part == SENTENCE)
      it = BreakIterator.getSentenceInstance(LocaleUtils.getDefaultableLocale(_text));
    else
      return null;

    it.setText(text);
    int end = it.following(index);
    int start = it.previous();

    if (step > 0)
    {
      start = end;
      end = it.following(start);
    }
    else if (step < 0)
    {
      end = start;
      start = (end > 0) ? it.preceding(end) : BreakIterator.DONE;
    }

    if ((start == BreakIterator.DONE) || (end == BreakIterator.DONE))
      return null;
    return text.substring(start, end);
  }

  private final LWTextComponent _text;
}
