/*
 * Stand-in for oracle.ewt.tabPanel.TabPanel, outside code that no package registry serves:
 * a lightweight AWT tabbed panel: a bar of tabs along one edge and the selected page's component
 * (the only one in the panel) in the rest. Clicking a tab or the arrow keys on the focused tab bar switch pages, telling
 * TabPanelListeners before (cancelable) and after.
 */
package oracle.ewt.tabPanel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;

public class TabPanel extends LWComponent
{
  public static final int ORIENTATION_TOP = 0;
  public static final int ORIENTATION_LEFT = 1;
  public static final int ORIENTATION_RIGHT = 2;
  public static final int ORIENTATION_BOTTOM = 3;
  public static final int ORIENTATION_START = 4;
  public static final int ORIENTATION_END = 5;

  public TabPanel()
  {
    setLayout(null);
    _tabBar = new TabBar();
    _pageArea = new LWComponent();
    _pageArea.setLayout(null);
    add(_tabBar);
    add(_pageArea);
  }

  /**
   * The component showing the tabs; it takes the keyboard focus for the panel.
   */
  public LWComponent getTabBar()
  {
    return _tabBar;
  }

  /**
   * Adds a page at the end. The first page added becomes the selected one, unless a listener
   * cancels that.
   */
  public TabPanelPage addPage(String label, Component content)
  {
    TabPanelPage page = new TabPanelPage(this, label, content);
    _pages.addElement(page);
    if (_selected == null)
      selectPage(page, false);
    pageChanged();
    return page;
  }

  public TabPanelPage getPage(int index)
  {
    return (TabPanelPage)_pages.elementAt(index);
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public int getIndexOf(TabPanelPage page)
  {
    return (page == null) ? -1 : _pages.indexOf(page);
  }

  public TabPanelPage getSelectedPage()
  {
    return _selected;
  }

  /**
   * The edge the tabs sit on: ORIENTATION_TOP, _LEFT, _RIGHT, _BOTTOM, or _START / _END (left or
   * right by reading direction).
   */
  public void setOrientation(int orientation)
  {
    _orientation = orientation;
    pageChanged();
  }

  public synchronized void addTabPanelListener(TabPanelListener listener)
  {
    _listeners.addElement(listener);
  }

  public synchronized void removeTabPanelListener(TabPanelListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Pops up a menu listing the shown pages under the tabs; choosing one selects it.
   */
  public void showDropDownMenu()
  {
    if (!_tabBar.isShowing())
      return;
    LWPopupMenu menu = new LWPopupMenu();
    for (int i = 0; i < _pages.size(); i++)
    {
      final TabPanelPage page = (TabPanelPage)_pages.elementAt(i);
      if (!page.isVisible())
        continue;
      LWRadioButtonMenuItem item = new LWRadioButtonMenuItem(page.getLabel(), page == _selected);
      item.setEnabled(page.isEnabled());
      item.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          selectPage(page, true);
        }
      });
      menu.add(item);
    }
    menu.popup(_tabBar, 0, _tabBar.getHeight());
  }

  public Dimension getPreferredSize()
  {
    Dimension tabs = _tabBar.getPreferredSize();
    int w = 0;
    int h = 0;
    for (int i = 0; i < _pages.size(); i++)
    {
      Component c = ((TabPanelPage)_pages.elementAt(i)).getContent();
      if (c != null)
      {
        Dimension d = c.getPreferredSize();
        w = Math.max(w, d.width);
        h = Math.max(h, d.height);
      }
    }
    w += 2 * _GAP;
    h += 2 * _GAP;
    if (_isVertical())
      return new Dimension(w + tabs.width, Math.max(h, tabs.height));
    return new Dimension(Math.max(w, tabs.width), h + tabs.height);
  }

  public void doLayout()
  {
    int w = getWidth();
    int h = getHeight();
    int thickness = _isVertical() ? _tabBar.getPreferredSize().width
                                  : _tabBar.getPreferredSize().height;
    Rectangle area;
    switch (_getEdge())
    {
      case ORIENTATION_BOTTOM:
        _tabBar.setBounds(0, h - thickness, w, thickness);
        area = new Rectangle(0, 0, w, h - thickness);
        break;
      case ORIENTATION_LEFT:
        _tabBar.setBounds(0, 0, thickness, h);
        area = new Rectangle(thickness, 0, w - thickness, h);
        break;
      case ORIENTATION_RIGHT:
        _tabBar.setBounds(w - thickness, 0, thickness, h);
        area = new Rectangle(0, 0, w - thickness, h);
        break;
      default:
        _tabBar.setBounds(0, 0, w, thickness);
        area = new Rectangle(0, thickness, w, h - thickness);
    }
    _border = area;
    _pageArea.setBounds(area.x + _GAP, area.y + _GAP, Math.max(0, area.width - 2 * _GAP),
                        Math.max(0, area.height - 2 * _GAP));
    Component[] contents = _pageArea.getComponents();
    for (int i = 0; i < contents.length; i++)
      contents[i].setBounds(0, 0, _pageArea.getWidth(), _pageArea.getHeight());
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    Rectangle r = _border;
    if ((r == null) || (r.width <= 0) || (r.height <= 0))
      return;
    Color bg = _getBackground();
    g.setColor(bg);
    g.draw3DRect(r.x, r.y, r.width - 1, r.height - 1, true);

    // Open the border where the selected tab joins the page.
    Rectangle tab = _tabBar.getSelectedTabBounds();
    if (tab == null)
      return;
    tab.translate(_tabBar.getX(), _tabBar.getY());
    g.setColor(bg);
    switch (_getEdge())
    {
      case ORIENTATION_BOTTOM:
        g.drawLine(tab.x + 1, r.y + r.height - 1, tab.x + tab.width - 2, r.y + r.height - 1);
        break;
      case ORIENTATION_LEFT:
        g.drawLine(r.x, tab.y + 1, r.x, tab.y + tab.height - 2);
        break;
      case ORIENTATION_RIGHT:
        g.drawLine(r.x + r.width - 1, tab.y + 1, r.x + r.width - 1, tab.y + tab.height - 2);
        break;
      default:
        g.drawLine(tab.x + 1, r.y, tab.x + tab.width - 2, r.y);
    }
  }

  // ---- package interface for TabPanelPage --------------------------------

  /**
   * Selects a page after asking the listeners; user selections need an enabled page.
   */
  void selectPage(TabPanelPage page, boolean byUser)
  {
    if ((page == null) || (page == _selected) || (page.getTabPanel() != this) ||
        !page.isVisible() || (byUser && !page.isEnabled()))
      return;

    TabPanelEvent changing = new TabPanelEvent(this, page);
    Vector listeners = _getListeners();
    for (int i = 0; i < listeners.size(); i++)
    {
      ((TabPanelListener)listeners.elementAt(i)).tabPanelSelectionChanging(changing);
      if (changing.isCanceled())
        return;
    }

    // Only the selected page's component is in the panel.
    TabPanelPage old = _selected;
    _selected = page;
    if ((old != null) && (old.getContent() != null) && (old.getContent().getParent() == _pageArea))
      _pageArea.remove(old.getContent());
    Component content = page.getContent();
    if (content != null)
    {
      content.setBounds(0, 0, _pageArea.getWidth(), _pageArea.getHeight());
      _pageArea.add(content);
    }
    _tabBar.repaint();
    invalidate();
    validate();
    repaint();

    TabPanelEvent changed = new TabPanelEvent(this, page);
    for (int i = 0; i < listeners.size(); i++)
      ((TabPanelListener)listeners.elementAt(i)).tabPanelSelectionChanged(changed);
  }

  void pageChanged()
  {
    if (_tabBar == null)
      return;
    _tabBar.invalidate();
    invalidate();
    validate();
    repaint();
  }

  // ---- private -----------------------------------------------------------

  private synchronized Vector _getListeners()
  {
    return (Vector)_listeners.clone();
  }

  /**
   * The real edge: START and END follow the reading direction.
   */
  private int _getEdge()
  {
    boolean ltr = (getActualReadingDirection() != 2);
    switch (_orientation)
    {
      case ORIENTATION_START:
        return ltr ? ORIENTATION_LEFT : ORIENTATION_RIGHT;
      case ORIENTATION_END:
        return ltr ? ORIENTATION_RIGHT : ORIENTATION_LEFT;
      case ORIENTATION_LEFT:
      case ORIENTATION_RIGHT:
      case ORIENTATION_BOTTOM:
        return _orientation;
      default:
        return ORIENTATION_TOP;
    }
  }

  private boolean _isVertical()
  {
    int edge = _getEdge();
    return (edge == ORIENTATION_LEFT) || (edge == ORIENTATION_RIGHT);
  }

  private Color _getBackground()
  {
    Color c = getBackground();
    return (c != null) ? c : SystemColor.control;
  }

  private Vector _getShownPages()
  {
    Vector v = new Vector();
    for (int i = 0; i < _pages.size(); i++)
    {
      TabPanelPage page = (TabPanelPage)_pages.elementAt(i);
      if (page.isVisible())
        v.addElement(page);
    }
    return v;
  }

  /**
   * The row (or column) of tabs. Tabs that do not fit are shortened, or, when the client
   * property "DontTruncateTabs" is TRUE, scrolled so the selected one shows.
   */
  private class TabBar extends LWComponent
  {
    TabBar()
    {
      setLayout(null);
      setFocusable(true);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                   AWTEvent.FOCUS_EVENT_MASK);
    }

    public Dimension getPreferredSize()
    {
      FontMetrics fm = getFontMetrics(_getFont());
      int tabHeight = fm.getHeight() + 8;
      Vector pages = _getShownPages();
      if (_isVertical())
      {
        int w = 40;
        for (int i = 0; i < pages.size(); i++)
          w = Math.max(w, _getNaturalWidth(fm, (TabPanelPage)pages.elementAt(i)));
        return new Dimension(w + _RAISE, pages.size() * tabHeight + _RAISE);
      }
      int w = 0;
      for (int i = 0; i < pages.size(); i++)
        w += _getNaturalWidth(fm, (TabPanelPage)pages.elementAt(i));
      return new Dimension(w + _RAISE, tabHeight + _RAISE);
    }

    public void paint(Graphics g)
    {
      Color bg = _getBackground();
      Font font = _getFont();
      g.setFont(font);
      FontMetrics fm = g.getFontMetrics();
      Vector pages = _getShownPages();
      Rectangle[] tabs = _getTabBounds(fm, pages);
      int edge = _getEdge();
      for (int i = 0; i < tabs.length; i++)
      {
        TabPanelPage page = (TabPanelPage)pages.elementAt(i);
        Rectangle r = tabs[i];
        if ((r.width <= 0) || (r.height <= 0))
          continue;
        boolean selected = (page == _selected);
        g.setColor(selected ? bg : bg.darker());
        g.fillRect(r.x, r.y, r.width, r.height);
        _paintTabEdges(g, r, edge, bg);

        String label = _fit(page.getLabel(), fm, r.width - 2 * _PAD);
        int tx = r.x + (r.width - fm.stringWidth(label)) / 2;
        int ty = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
        g.setColor(page.isEnabled() ? _getForeground() : SystemColor.textInactiveText);
        g.drawString(label, tx, ty);
        int mi = page.getMnemonicIndex();
        if ((mi >= 0) && (mi < label.length()))
        {
          int ux = tx + fm.stringWidth(label.substring(0, mi));
          g.drawLine(ux, ty + 1, ux + fm.charWidth(label.charAt(mi)) - 1, ty + 1);
        }
        if (selected && _focused)
        {
          g.setColor(_getForeground());
          _drawDotted(g, r.x + 3, r.y + 3, r.width - 7, r.height - 7);
        }
      }
    }

    Rectangle getSelectedTabBounds()
    {
      Vector pages = _getShownPages();
      int index = pages.indexOf(_selected);
      if (index < 0)
        return null;
      Rectangle r = _getTabBounds(getFontMetrics(_getFont()), pages)[index];
      return ((r.width > 0) && (r.height > 0)) ? r : null;
    }

    protected void processMouseEvent(MouseEvent e)
    {
      if ((e.getID() == MouseEvent.MOUSE_PRESSED) && !e.isPopupTrigger())
      {
        Vector pages = _getShownPages();
        Rectangle[] tabs = _getTabBounds(getFontMetrics(_getFont()), pages);
        for (int i = 0; i < tabs.length; i++)
        {
          if (tabs[i].contains(e.getX(), e.getY()))
          {
            selectPage((TabPanelPage)pages.elementAt(i), true);
            break;
          }
        }
      }
      super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e)
    {
      if ((e.getID() == KeyEvent.KEY_PRESSED) && !e.isConsumed())
      {
        int code = e.getKeyCode();
        boolean vertical = _isVertical();
        boolean ltr = (getActualReadingDirection() != 2);
        if ((!vertical && (code == KeyEvent.VK_RIGHT)) || (vertical && (code == KeyEvent.VK_DOWN)))
        {
          _step(vertical || ltr ? 1 : -1);
          e.consume();
        }
        else if ((!vertical && (code == KeyEvent.VK_LEFT)) ||
                 (vertical && (code == KeyEvent.VK_UP)))
        {
          _step(vertical || ltr ? -1 : 1);
          e.consume();
        }
        else if ((e.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          Vector pages = _getShownPages();
          for (int i = 0; i < pages.size(); i++)
          {
            TabPanelPage page = (TabPanelPage)pages.elementAt(i);
            int mi = page.getMnemonicIndex();
            String label = page.getLabel();
            if ((mi >= 0) && (mi < label.length()) &&
                (Character.toUpperCase(label.charAt(mi)) == code))
            {
              selectPage(page, true);
              e.consume();
              break;
            }
          }
        }
      }
      super.processKeyEvent(e);
    }

    protected void processFocusEvent(FocusEvent e)
    {
      _focused = (e.getID() == FocusEvent.FOCUS_GAINED);
      repaint();
      super.processFocusEvent(e);
    }

    private void _step(int step)
    {
      Vector pages = _getShownPages();
      int count = pages.size();
      int index = pages.indexOf(_selected);
      for (int n = 1; n < count; n++)
      {
        TabPanelPage page = (TabPanelPage)pages.elementAt(((index + step * n) % count + count) % count);
        if (page.isEnabled())
        {
          selectPage(page, true);
          return;
        }
      }
    }

    private int _getNaturalWidth(FontMetrics fm, TabPanelPage page)
    {
      return fm.stringWidth(page.getLabel()) + 2 * _PAD;
    }

    /**
     * The bounds of the shown pages' tabs in this component.
     */
    private Rectangle[] _getTabBounds(FontMetrics fm, Vector pages)
    {
      int count = pages.size();
      Rectangle[] tabs = new Rectangle[count];
      int tabHeight = fm.getHeight() + 8;
      int edge = _getEdge();
      if (_isVertical())
      {
        int w = getWidth() - _RAISE;
        int x = (edge == ORIENTATION_LEFT) ? 0 : _RAISE;
        for (int i = 0; i < count; i++)
        {
          tabs[i] = new Rectangle(x, _RAISE + i * tabHeight, w, tabHeight);
          if (pages.elementAt(i) == _selected)
            tabs[i].setBounds(0, tabs[i].y - 1, getWidth(), tabHeight + 2);
        }
        return tabs;
      }

      int[] widths = new int[count];
      int total = 0;
      for (int i = 0; i < count; i++)
      {
        widths[i] = _getNaturalWidth(fm, (TabPanelPage)pages.elementAt(i));
        total += widths[i];
      }
      int avail = getWidth() - 2 * _RAISE;
      int start = _RAISE;
      if ((total > avail) && (count > 0))
      {
        Object noTruncate = getClientProperty("DontTruncateTabs");
        if (Boolean.TRUE.equals(noTruncate))
        {
          // Scroll the row so the selected tab is in view.
          int sel = pages.indexOf(_selected);
          int before = 0;
          for (int i = 0; i < sel; i++)
            before += widths[i];
          int selEnd = before + ((sel >= 0) ? widths[sel] : 0);
          if (selEnd > avail)
            start -= selEnd - avail;
        }
        else
        {
          for (int i = 0; i < count; i++)
            widths[i] = Math.max(2 * _PAD + 8, widths[i] * avail / total);
        }
      }

      boolean ltr = (getActualReadingDirection() != 2);
      int y = (edge == ORIENTATION_BOTTOM) ? 0 : _RAISE;
      int x = start;
      for (int i = 0; i < count; i++)
      {
        int tx = ltr ? x : getWidth() - x - widths[i];
        tabs[i] = new Rectangle(tx, y, widths[i], tabHeight);
        if (pages.elementAt(i) == _selected)
          tabs[i].setBounds(tx - 2, 0, widths[i] + 4, tabHeight + _RAISE);
        x += widths[i];
      }
      return tabs;
    }

    private void _paintTabEdges(Graphics g, Rectangle r, int edge, Color bg)
    {
      Color light = bg.brighter();
      Color dark = bg.darker().darker();
      int x1 = r.x;
      int y1 = r.y;
      int x2 = r.x + r.width - 1;
      int y2 = r.y + r.height - 1;
      switch (edge)
      {
        case ORIENTATION_BOTTOM:
          g.setColor(light);
          g.drawLine(x1, y1, x1, y2);
          g.setColor(dark);
          g.drawLine(x1, y2, x2, y2);
          g.drawLine(x2, y1, x2, y2);
          break;
        case ORIENTATION_LEFT:
          g.setColor(light);
          g.drawLine(x1, y1, x2, y1);
          g.drawLine(x1, y1, x1, y2);
          g.setColor(dark);
          g.drawLine(x1, y2, x2, y2);
          break;
        case ORIENTATION_RIGHT:
          g.setColor(light);
          g.drawLine(x1, y1, x2, y1);
          g.setColor(dark);
          g.drawLine(x2, y1, x2, y2);
          g.drawLine(x1, y2, x2, y2);
          break;
        default:
          g.setColor(light);
          g.drawLine(x1, y1, x2, y1);
          g.drawLine(x1, y1, x1, y2);
          g.setColor(dark);
          g.drawLine(x2, y1, x2, y2);
      }
    }

    private void _drawDotted(Graphics g, int x, int y, int w, int h)
    {
      for (int i = 0; i < w; i += 2)
      {
        g.drawLine(x + i, y, x + i, y);
        g.drawLine(x + i, y + h, x + i, y + h);
      }
      for (int i = 0; i < h; i += 2)
      {
        g.drawLine(x, y + i, x, y + i);
        g.drawLine(x + w, y + i, x + w, y + i);
      }
    }

    private String _fit(String text, FontMetrics fm, int width)
    {
      if (fm.stringWidth(text) <= width)
        return text;
      for (int len = text.length() - 1; len > 0; len--)
      {
        String s = text.substring(0, len) + "...";
        if (fm.stringWidth(s) <= width)
          return s;
      }
      return "";
    }

    private Font _getFont()
    {
      Font f = getFont();
      return (f != null) ? f : _DEFAULT_FONT;
    }

    private Color _getForeground()
    {
      Color c = getForeground();
      return (c != null) ? c : SystemColor.controlText;
    }

    private boolean _focused;
  }

  private static final int _GAP = 2;
  private static final int _PAD = 8;
  private static final int _RAISE = 2;
  private static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private final TabBar _tabBar;
  private final LWComponent _pageArea;
  private final Vector _pages = new Vector();
  private final Vector _listeners = new Vector();
  private TabPanelPage _selected;
  private int _orientation = ORIENTATION_TOP;
  private Rectangle _border;
}
