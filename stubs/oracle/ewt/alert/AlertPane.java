/*
 * Stand-in for oracle.ewt.alert.AlertPane, outside code that no package registry serves:
 * the inside of an alert built on AWT: a stop, caution or note icon, the message wrapped over
 * lines, and up to three PushButtons (bits 1, 2 and 4 of the button mask). Button presses reach
 * the pane's ActionListeners with the button as source; Escape presses the cancel button (4).
 */
package oracle.ewt.alert;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;

public class AlertPane extends LWComponent
{
  public static final int ICON_STOP = 0;
  public static final int ICON_CAUTION = 1;
  public static final int ICON_NOTE = 2;

  public static final int BUTTON_1 = 1;
  public static final int BUTTON_2 = 2;
  public static final int BUTTON_3 = 4;

  /**
   * @param icon    ICON_STOP, ICON_CAUTION or ICON_NOTE
   * @param buttons the buttons shown: any of BUTTON_1, BUTTON_2 and BUTTON_3
   */
  public AlertPane(String message, int icon, int buttons)
  {
    setLayout(null);
    _message = (message != null) ? message : "";
    _icon = icon;

    ActionListener relay = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _fireAction(e);
      }
    };
    KeyAdapter escape = new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && (getCancelComponent() != null))
        {
          e.consume();
          PushButton cancel = (PushButton)getCancelComponent();
          _fireAction(new ActionEvent(cancel, ActionEvent.ACTION_PERFORMED, cancel.getLabel()));
        }
      }
    };
    for (int i = 0; i < 3; i++)
    {
      int bit = 1 << i;
      if ((buttons & bit) == 0)
        continue;
      PushButton b = new PushButton(_DEFAULT_LABELS[i]);
      b.addActionListener(relay);
      b.addKeyListener(escape);
      _buttons[i] = b;
      add(b);
    }
    if (_buttons[0] != null)
      setDefaultButton(BUTTON_1);

    // The keyboard goes to the default (else cancel, else first) button when the alert shows,
    // and when its window hands the focus in.
    setFocusTraversalPolicyProvider(true);
    setFocusTraversalPolicy(new ContainerOrderFocusTraversalPolicy()
    {
      public Component getDefaultComponent(Container root)
      {
        return _getFocusButton();
      }
    });
    addHierarchyListener(new HierarchyListener()
    {
      public void hierarchyChanged(HierarchyEvent e)
      {
        if (((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) && isShowing())
        {
          Component c = _getFocusButton();
          if ((c != null) && c.isShowing())
            c.requestFocus();
        }
      }
    });
  }

  public void setMessage(String message)
  {
    _message = (message != null) ? message : "";
    invalidate();
    repaint();
  }

  public void setButtonLabel(int button, String label)
  {
    PushButton b = _getButton(button);
    if (b != null)
    {
      b.setLabel(label);
      invalidate();
    }
  }

  public String getButtonLabel(int button)
  {
    PushButton b = _getButton(button);
    return (b != null) ? b.getLabel() : null;
  }

  /**
   * Underlines the character at the index of the button's label; -1 for none.
   */
  public void setButtonMnemonicIndex(int button, int index)
  {
    PushButton b = _getButton(button);
    if (b != null)
      b.setMnemonicIndex(index);
  }

  /**
   * Makes the button the one Enter presses, drawn with a heavier frame; it takes the keyboard
   * focus when the alert shows.
   */
  public void setDefaultButton(int button)
  {
    _default = _getButton(button);
    for (int i = 0; i < 3; i++)
    {
      if (_buttons[i] != null)
        _buttons[i].setDefault(_buttons[i] == _default);
    }
    if ((_default != null) && _default.isShowing())
      _default.requestFocus();
  }

  /**
   * The default button, or null.
   */
  public Component getDefaultComponent()
  {
    return _default;
  }

  /**
   * The button Escape presses (button 4), or null.
   */
  public Component getCancelComponent()
  {
    return _buttons[2];
  }

  public synchronized void addActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  public synchronized void removeActionListener(ActionListener listener)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, listener);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(_getFont());
    Vector lines = _wrap(fm);
    int textWidth = 0;
    for (int i = 0; i < lines.size(); i++)
      textWidth = Math.max(textWidth, fm.stringWidth((String)lines.elementAt(i)));
    int textHeight = lines.size() * fm.getHeight();
    Dimension buttons = _getButtonRowSize();
    int width = Math.max(_PAD + _ICON + _PAD + textWidth + _PAD, buttons.width + 2 * _PAD);
    int height = _PAD + Math.max(_ICON, textHeight) + _PAD + buttons.height + _PAD;
    return new Dimension(width, height);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void doLayout()
  {
    Dimension row = _getButtonRowSize();
    int bw = _getButtonWidth();
    int x = (getWidth() - row.width) / 2;
    int y = getHeight() - _PAD - row.height;
    boolean rtl = (getActualReadingDirection() == 2);
    for (int i = 0; i < 3; i++)
    {
      PushButton b = _buttons[rtl ? 2 - i : i];
      if (b == null)
        continue;
      b.setBounds(x, y, bw, row.height);
      x += bw + _GAP;
    }
  }

  public void paintInterior(Graphics g)
  {
    Color bg = getBackground();
    g.setColor((bg != null) ? bg : SystemColor.control);
    g.fillRect(0, 0, getWidth(), getHeight());

    boolean rtl = (getActualReadingDirection() == 2);
    int iconX = rtl ? getWidth() - _PAD - _ICON : _PAD;
    _paintIcon(g, iconX, _PAD);

    g.setFont(_getFont());
    FontMetrics fm = g.getFontMetrics();
    Vector lines = _wrap(fm);
    Color fg = getForeground();
    g.setColor((fg != null) ? fg : SystemColor.controlText);
    int textHeight = lines.size() * fm.getHeight();
    int y = _PAD + Math.max(0, (_ICON - textHeight) / 2) + fm.getAscent();
    for (int i = 0; i < lines.size(); i++)
    {
      String line = (String)lines.elementAt(i);
      int x = rtl ? iconX - _PAD - fm.stringWidth(line) : _PAD + _ICON + _PAD;
      g.drawString(line, x, y);
      y += fm.getHeight();
    }
  }

  // ---- private -----------------------------------------------------------

  private PushButton _getButton(int button)
  {
    switch (button)
    {
      case BUTTON_1:
        return _buttons[0];
      case BUTTON_2:
        return _buttons[1];
      case BUTTON_3:
        return _buttons[2];
      default:
        return null;
    }
  }

  private Component _getFocusButton()
  {
    Component c = getDefaultComponent();
    if (c == null)
      c = getCancelComponent();
    if (c == null)
      c = _firstButton();
    return c;
  }

  private Component _firstButton()
  {
    for (int i = 0; i < 3; i++)
    {
      if (_buttons[i] != null)
        return _buttons[i];
    }
    return null;
  }

  private void _fireAction(ActionEvent e)
  {
    ActionListener listener = _actionListener;
    if (listener != null)
      listener.actionPerformed(e);
  }

  private int _getButtonWidth()
  {
    int w = 70;
    for (int i = 0; i < 3; i++)
    {
      if (_buttons[i] != null)
        w = Math.max(w, _buttons[i].getPreferredSize().width);
    }
    return w;
  }

  private Dimension _getButtonRowSize()
  {
    int count = 0;
    int h = 0;
    for (int i = 0; i < 3; i++)
    {
      if (_buttons[i] != null)
      {
        count++;
        h = Math.max(h, _buttons[i].getPreferredSize().height);
      }
    }
    if (count == 0)
      return new Dimension(0, 0);
    return new Dimension(count * _getButtonWidth() + (count - 1) * _GAP, h);
  }

  /**
   * The message broken at its newlines and, within a paragraph, between words so no line is
   * wider than the wrap width.
   */
  private Vector _wrap(FontMetrics fm)
  {
    Vector lines = new Vector();
    int start = 0;
    String text = _message;
    while (true)
    {
      int nl = text.indexOf('\n', start);
      String para = (nl < 0) ? text.substring(start) : text.substring(start, nl);
      _wrapParagraph(para, fm, lines);
      if (nl < 0)
        break;
      start = nl + 1;
    }
    return lines;
  }

  private static void _wrapParagraph(String para, FontMetrics fm, Vector lines)
  {
    if (fm.stringWidth(para) <= _WRAP_WIDTH)
    {
      lines.addElement(para);
      return;
    }
    StringBuffer line = new StringBuffer();
    StringTokenizer words = new StringTokenizer(para, " ", true);
    while (words.hasMoreTokens())
    {
      String word = words.nextToken();
      if ((line.length() > 0) && (fm.stringWidth(line + word) > _WRAP_WIDTH))
      {
        lines.addElement(line.toString().trim());
        line.setLength(0);
        if (word.equals(" "))
          continue;
      }
      line.append(word);
    }
    if (line.length() > 0)
      lines.addElement(line.toString().trim());
  }

  private void _paintIcon(Graphics g, int x, int y)
  {
    int s = _ICON;
    switch (_icon)
    {
      case ICON_CAUTION:
      {
        Polygon p = new Polygon(new int[] { x + s / 2, x + s - 1, x },
                                new int[] { y + 1, y + s - 2, y + s - 2 }, 3);
        g.setColor(new Color(0xF0, 0xC0, 0x00));
        g.fillPolygon(p);
        g.setColor(Color.black);
        g.drawPolygon(p);
        g.fillRect(x + s / 2 - 1, y + 10, 3, 11);
        g.fillRect(x + s / 2 - 1, y + 23, 3, 3);
        break;
      }
      case ICON_NOTE:
      {
        g.setColor(new Color(0x20, 0x50, 0xC0));
        g.fillOval(x, y, s - 1, s - 1);
        g.setColor(Color.white);
        g.fillRect(x + s / 2 - 2, y + 6, 4, 4);
        g.fillRect(x + s / 2 - 2, y + 12, 4, 13);
        break;
      }
      default:
      {
        g.setColor(new Color(0xC0, 0x10, 0x10));
        g.fillOval(x, y, s - 1, s - 1);
        g.setColor(Color.white);
        for (int i = -1; i <= 1; i++)
        {
          g.drawLine(x + 9 + i, y + 9, x + s - 10 + i, y + s - 10);
          g.drawLine(x + s - 10 + i, y + 9, x + 9 + i, y + s - 10);
        }
      }
    }
  }

  private Font _getFont()
  {
    Font f = getFont();
    return (f != null) ? f : DEFAULT_FONT;
  }

  private static final String[] _DEFAULT_LABELS = { "Yes", "No", "Cancel" };
  private static final int _PAD = 12;
  private static final int _GAP = 8;
  private static final int _ICON = 32;
  private static final int _WRAP_WIDTH = 400;

  private final PushButton[] _buttons = new PushButton[3];
  private PushButton _default;
  private String _message;
  private final int _icon;
  private transient ActionListener _actionListener;
}
