/*
 * Stand-in for oracle.ewt.popup.AbstractToolTip, outside code that no package registry serves:
 * the little framed box a tool tip shows, holding one content component. Once a tool tip
 * exists, tips are shown in an undecorated AWT window when the mouse rests on a toolkit
 * component whose tool tip value is set (a ToolTipClient, or any value shown as text), and
 * hidden when the mouse leaves, presses or a key is typed.
 */
package oracle.ewt.popup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ewt.lwAWT.LWComponent;

public abstract class AbstractToolTip extends LWComponent
{
  protected AbstractToolTip()
  {
    setLayout(null);
    setFocusable(false);
    _installTracker();
  }

  public void setContent(Component content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content);
    invalidate();
  }

  public Component getContent()
  {
    return _content;
  }

  public Insets getInsets()
  {
    return new Insets(2, 4, 2, 4);
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension d = (_content != null) ? _content.getPreferredSize() : new Dimension(0, 0);
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public void doLayout()
  {
    if (_content != null)
    {
      Insets in = getInsets();
      _content.setBounds(in.left, in.top, Math.max(0, getWidth() - in.left - in.right),
                         Math.max(0, getHeight() - in.top - in.bottom));
    }
  }

  public void paint(Graphics g)
  {
    g.setColor(SystemColor.info);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
    g.setColor(SystemColor.infoText);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }

  // ---- showing tips ------------------------------------------------------

  private static synchronized void _installTracker()
  {
    if (_sTracker != null)
      return;
    _sTracker = new Tracker();
    try
    {
      Toolkit.getDefaultToolkit().addAWTEventListener(_sTracker,
        AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }
    catch (RuntimeException e)
    {
      // no event access: tips are not shown
    }
  }

  /**
   * Follows the mouse over toolkit components and shows the tip of the one it rests on.
   */
  private static class Tracker implements AWTEventListener, ActionListener
  {
    Tracker()
    {
      _timer = new Timer(750, this);
      _timer.setRepeats(false);
    }

    public void eventDispatched(AWTEvent e)
    {
      if (!(e instanceof MouseEvent))
      {
        _hide();
        return;
      }
      MouseEvent me = (MouseEvent)e;
      Component source = me.getComponent();
      if ((source == null) || _isInTip(source))
        return;

      switch (me.getID())
      {
        case MouseEvent.MOUSE_MOVED:
        case MouseEvent.MOUSE_ENTERED:
        {
          Point p = new Point(me.getX(), me.getY());
          LWComponent owner = _findOwner(_getDeepest(source, p), p);
          if (owner != _owner)
          {
            _hide();
            _owner = owner;
          }
          _point = p;
          if (owner == null)
            _timer.stop();
          else if (_window == null)
            _timer.restart();
          else if ((_siteBounds != null) && !_siteBounds.contains(p))
            _hide();
          break;
        }
        case MouseEvent.MOUSE_EXITED:
          if (!source.isLightweight())
          {
            _hide();
            _owner = null;
          }
          break;
        case MouseEvent.MOUSE_PRESSED:
        case MouseEvent.MOUSE_WHEEL:
          _hide();
          _owner = null;
          break;
      }
    }

    /**
     * The timer went off: the mouse has rested on the owner.
     */
    public void actionPerformed(ActionEvent e)
    {
      LWComponent owner = _owner;
      if ((owner == null) || !owner.isShowing() || (_window != null))
        return;
      Object value = owner.getToolTipValue();
      ToolTipSite site;
      if (value instanceof ToolTipClient)
        site = ((ToolTipClient)value).getToolTipSite(owner, _point.x, _point.y);
      else
        site = (value != null) ? new ToolTipSite(value, null, null, null) : null;
      if (site == null)
        return;

      AbstractToolTip tip = site.getToolTip();
      if (tip == null)
      {
        Object v = site.getValue();
        if ((v == null) || (v.toString().length() == 0))
          return;
        tip = new TextTip(v.toString());
      }
      if ((tip instanceof TextTip) && (((TextTip)tip)._text.length() == 0))
        return;

      Window window = new Window(SwingUtilities.getWindowAncestor(owner));
      window.setFocusableWindowState(false);
      window.setLayout(new BorderLayout());
      Font font = owner.getFont();
      window.setFont((font != null) ? font : _DEFAULT_FONT);
      window.add(tip, BorderLayout.CENTER);
      window.pack();

      Point where = (site.getLocation() != null) ? new Point(site.getLocation())
                                                 : new Point(_point.x, _point.y + 20);
      Point screen = owner.getLocationOnScreen();
      where.translate(screen.x, screen.y);
      Dimension size = window.getSize();
      Rectangle bounds = (owner.getGraphicsConfiguration() != null)
                           ? owner.getGraphicsConfiguration().getBounds()
                           : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
      where.x = Math.max(bounds.x, Math.min(where.x, bounds.x + bounds.width - size.width));
      if (where.y + size.height > bounds.y + bounds.height)
        where.y = screen.y + _point.y - size.height - 4;
      window.setLocation(where);
      _siteBounds = site.getBounds();
      _tip = tip;
      _window = window;
      window.setVisible(true);
    }

    private void _hide()
    {
      _timer.stop();
      Window window = _window;
      if (window == null)
        return;
      _window = null;
      _siteBounds = null;
      window.setVisible(false);
      window.remove(_tip);
      window.dispose();
      _tip = null;
    }

    private boolean _isInTip(Component c)
    {
      Window window = _window;
      return (window != null) && SwingUtilities.isDescendingFrom(c, window);
    }

    /**
     * The deepest visible component at the point of the source; the point is moved into its
     * coordinates.
     */
    private static Component _getDeepest(Component c, Point p)
    {
      while (c instanceof java.awt.Container)
      {
        Component child = ((java.awt.Container)c).getComponentAt(p.x, p.y);
        if ((child == null) || (child == c))
          break;
        p.translate(-child.getX(), -child.getY());
        c = child;
      }
      return c;
    }

    /**
     * The nearest toolkit component, from the source up, that has a tool tip value; the
     * point is moved into its coordinates.
     */
    private static LWComponent _findOwner(Component c, Point p)
    {
      for (; (c != null) && !(c instanceof Window); c = c.getParent())
      {
        if ((c instanceof LWComponent) && (((LWComponent)c).getToolTipValue() != null))
          return (LWComponent)c;
        p.translate(c.getX(), c.getY());
      }
      return null;
    }

    private final Timer _timer;
    private LWComponent _owner;
    private Point _point = new Point();
    private Window _window;
    private AbstractToolTip _tip;
    private Rectangle _siteBounds;
  }

  /**
   * A tip showing a text.
   */
  private static class TextTip extends AbstractToolTip
  {
    TextTip(String text)
    {
      _text = text;
    }

    public Dimension getPreferredSize()
    {
      Insets in = getInsets();
      FontMetrics fm = getFontMetrics(_getFont());
      return new Dimension(fm.stringWidth(_text) + in.left + in.right,
                           fm.getHeight() + in.top + in.bottom);
    }

    public void paint(Graphics g)
    {
      super.paint(g);
      g.setFont(_getFont());
      FontMetrics fm = g.getFontMetrics();
      g.setColor(SystemColor.infoText);
      g.drawString(_text, getInsets().left, getInsets().top + fm.getAscent());
    }

    private Font _getFont()
    {
      Font f = getFont();
      return (f != null) ? f : _DEFAULT_FONT;
    }

    final String _text;
  }

  private static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
  private static Tracker _sTracker;

  private Component _content;
}
