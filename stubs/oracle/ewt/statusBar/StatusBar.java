/*
 * Stand-in for oracle.ewt.statusBar.StatusBar, outside code that no package registry serves:
 * a lightweight AWT bar of status items laid out in a row at their preferred widths, the
 * stretching items sharing what is left. Its UI is a StatusBarUI (the look and feel's, else a
 * plain one giving the bar an etched top edge).
 */
package oracle.ewt.statusBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.StatusBarUI;

public class StatusBar extends LWComponent
{
  public StatusBar()
  {
    setLayout(new ItemLayout());
  }

  public void addItem(Component item)
  {
    add(item);
    invalidate();
  }

  public int getItemCount()
  {
    return getComponentCount();
  }

  /**
   * The item at the index, or null when there is none.
   */
  public Component getItem(int index)
  {
    if ((index < 0) || (index >= getComponentCount()))
      return null;
    return getComponent(index);
  }

  /**
   * The look and feel's UI when it is a StatusBarUI, else the plain status bar UI.
   */
  public ComponentUI getUI()
  {
    ComponentUI ui = super.getUI();
    return (ui instanceof StatusBarUI) ? ui : _PLAIN_UI;
  }

  private static boolean _stretches(Component c)
  {
    return (c instanceof StatusBarTextItem) && ((StatusBarTextItem)c).isStretchable();
  }

  private class ItemLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Insets in = parent.getInsets();
      int w = 0;
      int h = 0;
      Component[] items = parent.getComponents();
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        Dimension d = items[i].getPreferredSize();
        w += d.width + _GAP;
        h = Math.max(h, d.height);
      }
      return new Dimension(w + _GAP + in.left + in.right, h + 2 * _GAP + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets in = parent.getInsets();
      Component[] items = parent.getComponents();
      int width = parent.getWidth() - in.left - in.right - _GAP;
      int height = parent.getHeight() - in.top - in.bottom - 2 * _GAP;
      int fixed = 0;
      int stretching = 0;
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        if (_stretches(items[i]))
          stretching++;
        else
          fixed += items[i].getPreferredSize().width;
        fixed += _GAP;
      }
      int spare = Math.max(0, width - fixed);
      boolean ltr = (StatusBar.this.getActualReadingDirection() != 2);
      int x = _GAP;
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        int w;
        if (_stretches(items[i]))
        {
          w = spare / stretching;
          spare -= w;
          stretching--;
        }
        else
        {
          w = items[i].getPreferredSize().width;
        }
        int ix = ltr ? in.left + x : parent.getWidth() - in.right - x - w;
        items[i].setBounds(ix, in.top + _GAP, w, height);
        x += w + _GAP;
      }
    }
  }

  private static class PlainUI extends ComponentUI implements StatusBarUI
  {
    public BorderPainter getDefaultBorderPainter(LWComponent c)
    {
      return new SeparatorBorderPainter(SeparatorBorderPainter.TOP, true, 0);
    }
  }

  private static final int _GAP = 2;
  private static final ComponentUI _PLAIN_UI = new PlainUI();
}
