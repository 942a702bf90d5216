/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuItem, outside code that no package registry serves:
 * a lightweight AWT menu entry with a label, image, mnemonic, accelerator and help text. It lights
 * up under the mouse (a "selected" property change) and fires an ActionEvent when chosen.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;

public class LWMenuItem extends LWComponent
{
  public LWMenuItem()
  {
    this("");
  }

  public LWMenuItem(String label)
  {
    _label = (label != null) ? label : "";
    setFocusable(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = (label != null) ? label : "";
    _changed();
  }

  public void setImage(Image image)
  {
    _image = image;
    _changed();
  }

  public char getMnemonicChar()
  {
    return _mnemonic;
  }

  public void setMnemonicChar(char mnemonic)
  {
    _mnemonic = mnemonic;
    repaint();
  }

  public KeyStroke getAccelerator()
  {
    return _accelerator;
  }

  /**
   * The key that chooses the item while its menu bar is showing, shown beside the label.
   */
  public void setAccelerator(KeyStroke accelerator)
  {
    _accelerator = accelerator;
    _changed();
  }

  public String getHelpText()
  {
    return _helpText;
  }

  public void setHelpText(String helpText)
  {
    _helpText = helpText;
  }

  public String getActionCommand()
  {
    return (_actionCommand != null) ? _actionCommand : _label;
  }

  public void setActionCommand(String command)
  {
    _actionCommand = command;
  }

  public synchronized void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  public synchronized void removeActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, listener);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    repaint();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_getFont());
    int height = Math.max(fm.getHeight() + 6, _COLUMN);
    if (isInMenuBar())
      return new Dimension(fm.stringWidth(_label) + 16, height);

    int width = _COLUMN + fm.stringWidth(_label) + _COLUMN;
    if (_accelerator != null)
      width += fm.stringWidth(_accelerator.toString()) + 16;
    return new Dimension(width, height);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paint(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    boolean lit = _selected && isEnabled();
    Color bg = lit ? SystemColor.textHighlight : _getBackground();
    Color fg = !isEnabled() ? SystemColor.textInactiveText :
                 (lit ? SystemColor.textHighlightText : _getForeground());
    g.setColor(bg);
    g.fillRect(0, 0, w, h);
    if (_selected && isInMenuBar())
    {
      g.setColor(_getBackground());
      g.draw3DRect(0, 0, w - 1, h - 1, false);
    }

    Font font = _getFont();
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int baseline = (h - fm.getHeight()) / 2 + fm.getAscent();
    int x;
    if (isInMenuBar())
    {
      x = 8;
    }
    else
    {
      if (_image != null)
        g.drawImage(_image, (_COLUMN - 16) / 2, (h - 16) / 2, 16, 16, this);
      else
        paintIndicator(g, fg, 0, 0, _COLUMN, h);
      x = _COLUMN;
    }

    g.setColor(fg);
    g.drawString(_label, x, baseline);
    int index = _getMnemonicIndex();
    if (index >= 0)
    {
      int ux = x + fm.stringWidth(_label.substring(0, index));
      int uw = fm.charWidth(_label.charAt(index));
      g.drawLine(ux, baseline + 1, ux + uw - 1, baseline + 1);
    }

    if (!isInMenuBar())
    {
      if (_accelerator != null)
      {
        String text = _accelerator.toString();
        g.drawString(text, w - _COLUMN - fm.stringWidth(text), baseline);
      }
      paintArrow(g, fg, w - _COLUMN, 0, _COLUMN, h);
    }
  }

  public String paramString()
  {
    return super.paramString() + ",label=" + _label;
  }

  /**
   * Paints the check or radio mark in the left column; a plain item has none.
   */
  protected void paintIndicator(Graphics g, Color color, int x, int y, int width, int height)
  {
  }

  /**
   * Paints the submenu arrow in the right column; a plain item has none.
   */
  protected void paintArrow(Graphics g, Color color, int x, int y, int width, int height)
  {
  }

  /**
   * Called when the item is chosen: fires the ActionEvent.
   */
  protected void activate()
  {
    fireActionPerformed();
  }

  protected void fireActionPerformed()
  {
    ActionListener listener = _actionListener;
    if (listener != null)
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                               getActionCommand()));
  }

  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        LWPopupMenu.itemPressed(this);
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (contains(e.getX(), e.getY()))
          LWPopupMenu.itemReleased(this);
        else if (isInMenuBar() && !(this instanceof LWMenu))
          LWPopupMenu.closeAll();
        break;
    }
    super.processMouseEvent(e);
  }

  /**
   * Moving the mouse onto the item lights it (a window appearing under a still mouse does not).
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_MOVED) && !_selected)
      LWPopupMenu.itemEntered(this);
    super.processMouseMotionEvent(e);
  }

  boolean isInMenuBar()
  {
    return getParent() instanceof LWMenuBar;
  }

  void setSelected(boolean selected)
  {
    if (selected == _selected)
      return;
    _selected = selected;
    repaint();
    firePropertyChange("selected", !selected, selected);
  }

  /**
   * Chooses the item from the menu machinery, when it is enabled.
   */
  void choose()
  {
    if (isEnabled())
      activate();
  }

  boolean matchesMnemonic(int keyCode)
  {
    return (_mnemonic != 0) && (Character.toUpperCase(_mnemonic) == keyCode);
  }

  private int _getMnemonicIndex()
  {
    if (_mnemonic == 0)
      return -1;
    int index = _label.indexOf(_mnemonic);
    if (index < 0)
      index = _label.toUpperCase().indexOf(Character.toUpperCase(_mnemonic));
    return index;
  }

  private void _changed()
  {
    invalidate();
    if (getParent() != null)
      getParent().validate();
    repaint();
  }

  Font _getFont()
  {
    Font f = getFont();
    return (f != null) ? f : _DEFAULT_FONT;
  }

  Color _getBackground()
  {
    Color c = getBackground();
    return (c != null) ? c : SystemColor.menu;
  }

  Color _getForeground()
  {
    Color c = getForeground();
    return (c != null) ? c : SystemColor.menuText;
  }

  static final int _COLUMN = 20;
  static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private String _label;
  private Image _image;
  private char _mnemonic;
  private KeyStroke _accelerator;
  private String _helpText;
  private String _actionCommand;
  private boolean _selected;
  private transient ActionListener _actionListener;
}
