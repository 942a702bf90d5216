/*
 * Stand-in for oracle.ewt.button.PushButton, outside code that no package registry serves:
 * a lightweight AWT push button that paints its label and/or image and fires an ActionEvent
 * when clicked or when Space or Enter is pressed on it; the default button of a window also
 * fires on an Enter that the focused component leaves unconsumed.
 */
package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.GrayFilter;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The button draws its face (raised, sunken while pushed, framed when it is the default button)
 * and has its content painted by its painter inside the face. The painter it starts with paints
 * the image and the label side by side, centered, the label's mnemonic underlined; it can be
 * replaced or wrapped, and reads the image as the PaintContext.IMAGE_KEY paint data.
 */
public class PushButton extends LWComponent
{
  private static final int _FACE = 2;
  private static final int _TEXT_PAD = 6;
  private static final int _IMAGE_PAD = 2;
  private static final int _GAP = 4;

  private String _label;
  private Image _image;
  private Image _disabledImage;
  private boolean _default;
  private static boolean _sDefaultKeyInstalled;
  private Painter _painter = new ContentPainter();

  // _pressed: the mouse or Space went down on the button and is not released yet;
  // _armed: releasing now would fire (the mouse is still over the button).
  private boolean _pressed;
  private boolean _armed;
  private transient ActionListener _actionListener;

  public PushButton()
  {
    this((String)null);
  }

  public PushButton(String label)
  {
    _label = label;
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  public PushButton(Image image)
  {
    this((String)null);
    _image = image;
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

  public Image getImage()
  {
    return _image;
  }

  public void setImage(Image image)
  {
    if (image != _image)
    {
      _image = image;
      _disabledImage = null;
      invalidate();
      repaint();
    }
  }

  /**
   * The default button of a window is drawn with a heavier frame.
   */
  public boolean isDefault()
  {
    return _default;
  }

  public void setDefault(boolean isDefault)
  {
    if (isDefault != _default)
    {
      _default = isDefault;
      repaint();
      if (isDefault)
        _installDefaultKey();
    }
  }

  /**
   * Enter pressed in a window and left unconsumed by the focused component (a text field fires
   * its action and passes Enter on) pushes the window's default button.
   */
  private static synchronized void _installDefaultKey()
  {
    if (_sDefaultKeyInstalled)
      return;
    _sDefaultKeyInstalled = true;
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
      new KeyEventPostProcessor()
      {
        public boolean postProcessKeyEvent(KeyEvent e)
        {
          if (e.isConsumed() || (e.getID() != KeyEvent.KEY_PRESSED) ||
              (e.getKeyCode() != KeyEvent.VK_ENTER) || (e.getModifiers() != 0))
            return false;
          Component c = e.getComponent();
          while ((c != null) && !(c instanceof LWWindow))
            c = c.getParent();
          PushButton button = (c == null) ? null : _findDefault((Container)c);
          if (button != null)
          {
            e.consume();
            button._fireAction(0);
          }
          return false;
        }
      });
  }

  private static PushButton _findDefault(Container parent)
  {
    for (Component c : parent.getComponents())
    {
      if (!c.isShowing() || !c.isEnabled() || (c instanceof LWWindow))
        continue;
      if ((c instanceof PushButton) && ((PushButton)c)._default)
        return (PushButton)c;
      if (c instanceof Container)
      {
        PushButton button = _findDefault((Container)c);
        if (button != null)
          return button;
      }
    }
    return null;
  }

  /**
   * The painter of the content inside the button face.
   */
  public Painter getPainter()
  {
    return _painter;
  }

  public void setPainter(Painter painter)
  {
    if (painter != _painter)
    {
      _painter = painter;
      invalidate();
      repaint();
    }
  }

  public synchronized void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, l);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = (_painter != null) ? _painter.getPreferredSize(getPaintContext())
                                     : new Dimension();
    return convertInnerToOuterSize(d.width + 2 * _FACE + 2, d.height + 2 * _FACE + 2);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    int x = 0;
    int y = 0;
    int w = size.width;
    int h = size.height;
    boolean down = _isDown();

    if (getFill() == null)
    {
      g.setColor(isBackgroundSet() ? getBackground() : SystemColor.control);
      g.fillRect(0, 0, w, h);
    }

    if (_default)
    {
      g.setColor(SystemColor.controlDkShadow);
      g.drawRect(0, 0, w - 1, h - 1);
      x++;
      y++;
      w -= 2;
      h -= 2;
    }

    if (down)
    {
      g.setColor(SystemColor.controlShadow);
      g.drawRect(x, y, w - 1, h - 1);
    }
    else
    {
      _drawRaised(g, x, y, w, h);
    }

    if (_painter != null)
    {
      int shift = down ? 1 : 0;
      Graphics cg = g.create(x + _FACE, y + _FACE, w - 2 * _FACE, h - 2 * _FACE);
      try
      {
        _painter.paint(getPaintContext(), cg, shift, shift, w - 2 * _FACE, h - 2 * _FACE);
      }
      finally
      {
        cg.dispose();
      }
    }

    if (hasFocus())
    {
      g.setColor(SystemColor.controlDkShadow);
      _drawDottedRect(g, x + 3, y + 3, w - 7, h - 7);
    }
  }

  protected Object getPaintData(Object key)
  {
    if (key == PaintContext.IMAGE_KEY)
      return _image;
    return super.getPaintData(key);
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();
    if (_isDown())
      state |= PaintContext.STATE_PRESSED;
    return state;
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
            _fireAction(e.getModifiers());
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

  /**
   * Space pushes the button while it is held and fires on release; Enter fires at once. Keys a
   * listener has consumed are left alone.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;

    int code = e.getKeyCode();
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      if (code == KeyEvent.VK_SPACE)
      {
        if (!_pressed)
        {
          _pressed = true;
          _armed = true;
          repaint();
        }
        e.consume();
      }
      else if (code == KeyEvent.VK_ENTER)
      {
        e.consume();
        _fireAction(e.getModifiers());
      }
    }
    else if (e.getID() == KeyEvent.KEY_RELEASED && code == KeyEvent.VK_SPACE && _pressed)
    {
      _pressed = false;
      _armed = false;
      repaint();
      e.consume();
      _fireAction(e.getModifiers());
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    if (e.getID() == FocusEvent.FOCUS_LOST && _pressed)
    {
      _pressed = false;
      _armed = false;
    }
    repaint();
  }

  private boolean _isDown()
  {
    return _pressed && _armed;
  }

  private void _fireAction(int modifiers)
  {
    ActionListener l = _actionListener;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _label, modifiers));
  }

  private static void _drawRaised(Graphics g, int x, int y, int w, int h)
  {
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(x, y, x + w - 2, y);
    g.drawLine(x, y, x, y + h - 2);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    g.setColor(SystemColor.controlShadow);
    g.drawLine(x + 1, y + h - 2, x + w - 2, y + h - 2);
    g.drawLine(x + w - 2, y + 1, x + w - 2, y + h - 2);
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

  /**
   * Paints the image and the label of this button side by side, centered in its rectangle, with
   * some room round the text.
   */
  private class ContentPainter implements Painter
  {
    public Dimension getPreferredSize(PaintContext pc)
    {
      Dimension d = _contentSize(pc);
      int pad = (_label != null && _label.length() > 0) ? _TEXT_PAD : _IMAGE_PAD;
      return new Dimension(d.width + 2 * pad, d.height + 2 * _IMAGE_PAD);
    }

    public Dimension getMinimumSize(PaintContext pc)
    {
      return _contentSize(pc);
    }

    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      Dimension content = _contentSize(pc);
      int cx = x + (width - content.width) / 2;
      int cy = y + (height - content.height) / 2;
      boolean disabled = (pc.getPaintState() & PaintContext.STATE_DISABLED) != 0;

      if (_image != null)
      {
        int iw = _image.getWidth(PushButton.this);
        int ih = _image.getHeight(PushButton.this);
        if (iw > 0 && ih > 0)
        {
          if (disabled && _disabledImage == null)
            _disabledImage = GrayFilter.createDisabledImage(_image);
          g.drawImage(disabled ? _disabledImage : _image, cx, cy + (content.height - ih) / 2,
                      PushButton.this);
          cx += iw + _GAP;
        }
      }

      if (_label != null && _label.length() > 0)
      {
        Font font = pc.getPaintFont();
        FontMetrics fm = pc.getFontMetrics(font);
        g.setFont(font);
        int ty = cy + (content.height - fm.getHeight()) / 2 + fm.getAscent();
        if (disabled)
        {
          g.setColor(SystemColor.controlLtHighlight);
          g.drawString(_label, cx + 1, ty + 1);
          g.setColor(SystemColor.controlShadow);
        }
        else
        {
          g.setColor(pc.getPaintForeground());
        }
        g.drawString(_label, cx, ty);
        int mi = getMnemonicIndex();
        if (mi >= 0 && mi < _label.length())
        {
          int ux = cx + fm.stringWidth(_label.substring(0, mi));
          g.drawLine(ux, ty + 1, ux + fm.charWidth(_label.charAt(mi)) - 1, ty + 1);
        }
      }
    }

    public int getRepaintFlags(PaintContext pc)
    {
      return PaintContext.STATE_DISABLED | PaintContext.FOREGROUND_CHANGED |
             PaintContext.FONT_CHANGED | PaintContext.SIZE_CHANGED;
    }

    public boolean isTransparent(PaintContext pc)
    {
      return true;
    }

    private Dimension _contentSize(PaintContext pc)
    {
      int w = 0;
      int h = 0;
      if (_image != null)
      {
        int iw = _image.getWidth(PushButton.this);
        int ih = _image.getHeight(PushButton.this);
        if (iw > 0 && ih > 0)
        {
          w = iw;
          h = ih;
        }
      }
      FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
      if (_label != null && _label.length() > 0)
      {
        if (w > 0)
          w += _GAP;
        w += fm.stringWidth(_label);
        h = Math.max(h, fm.getHeight());
      }
      else if (w == 0)
      {
        h = fm.getHeight();
      }
      return new Dimension(w, h);
    }
  }
}
