/*
 * Stand-in for oracle.ewt.comboBox.ComboBox, outside code that no package registry serves:
 * a lightweight AWT combo box, an editable LWTextField with a drop-down list of strings whose
 * chosen item is copied into the field.
 */
package oracle.ewt.comboBox;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * The text field holds the focus and the keyboard: key and focus listeners given to the combo box
 * go to it. Up and Down in the field step through the list, Alt+Down or F4 opens it. The selected
 * index follows the text: it is the item equal to the text, or -1. getItem(-1) gives the text.
 * Text listeners are told when the user changes the text, by typing or by choosing an item, with
 * the combo box as the source.
 */
public class ComboBox extends LWChoice
{
  private LWTextField _field;
  private boolean _settingText;
  private transient TextListener _textListener;

  public ComboBox()
  {
    _field = new LWTextField();
    _field.setBorderPainter(null);
    add(_field);
    setFocusable(false);

    _field.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if (!e.isConsumed() && processListKey(e))
            e.consume();
        }
      });
    _field.addFocusListener(new FocusAdapter()
      {
        public void focusLost(FocusEvent e)
        {
          if (isDropDownVisible())
            setDropDownVisible(false);
        }
      });
    _field.addTextListener(new TextListener()
      {
        public void textValueChanged(TextEvent e)
        {
          _textChanged();
        }
      });
  }

  public LWTextField getLWTextField()
  {
    return _field;
  }

  /**
   * The item at the index; index -1 gives the text in the field.
   */
  public String getItem(int index)
  {
    return (index == -1) ? _field.getText() : super.getItem(index);
  }

  /**
   * Selects the item and puts its text in the field.
   */
  public void select(int index)
  {
    super.select(index);
    if (index >= 0)
      _setText(getItem(index));
  }

  /**
   * Puts the text in the field and selects the item equal to it, if any.
   */
  public void select(String text)
  {
    _setText(text);
    _syncSelection();
  }

  public synchronized void addTextListener(TextListener l)
  {
    _textListener = AWTEventMulticaster.add(_textListener, l);
  }

  public synchronized void removeTextListener(TextListener l)
  {
    _textListener = AWTEventMulticaster.remove(_textListener, l);
  }

  public void addKeyListener(KeyListener l)
  {
    _field.addKeyListener(l);
  }

  public void removeKeyListener(KeyListener l)
  {
    _field.removeKeyListener(l);
  }

  public void addFocusListener(FocusListener l)
  {
    _field.addFocusListener(l);
  }

  public void removeFocusListener(FocusListener l)
  {
    _field.removeFocusListener(l);
  }

  public void requestFocus()
  {
    _field.requestFocus();
  }

  public boolean hasFocus()
  {
    return _field.hasFocus();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _field.setEnabled(enabled);
  }

  /**
   * The field fills the well beside the drop-down button.
   */
  public void doLayout()
  {
    Rectangle inner = getInnerBounds();
    Rectangle arrow = getArrowBounds();
    int x = (getActualReadingDirection() != 2) ? 2 : arrow.x + arrow.width;
    _field.setBounds(inner.x + x, inner.y + 2, Math.max(0, inner.width - 4 - arrow.width),
                     Math.max(0, inner.height - 4));
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    Dimension f = _field.getPreferredSize();
    Dimension outer = convertInnerToOuterSize(f.width + 4 + 16, f.height + 4);
    return new Dimension(Math.max(d.width, outer.width), Math.max(d.height, outer.height));
  }

  /**
   * Setting the field's text does not tell its text listeners, so a selection the user makes is
   * told to this combo box's text listeners here.
   */
  protected void selectByUser(int index)
  {
    String old = _field.getText();
    super.selectByUser(index);
    if (!_field.getText().equals(old))
      _fireTextChanged();
  }

  /**
   * The field paints the value.
   */
  protected void paintValue(Graphics g, Rectangle r)
  {
  }

  private void _setText(String text)
  {
    _settingText = true;
    try
    {
      _field.setText(text);
    }
    finally
    {
      _settingText = false;
    }
  }

  private void _syncSelection()
  {
    String text = _field.getText();
    int count = getItemCount();
    int index = -1;
    for (int i = 0; i < count && index < 0; i++)
    {
      if (super.getItem(i).equals(text))
        index = i;
    }
    super.select(index);
  }

  private void _textChanged()
  {
    if (!_settingText)
      _syncSelection();
    _fireTextChanged();
  }

  private void _fireTextChanged()
  {
    TextListener l = _textListener;
    if (l != null)
      l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }
}
