/*
 * Stand-in for oracle.ewt.toolBar.ToolBar, outside code that no package registry serves:
 * a lightweight AWT container laying its components out in a row (or a column) at their
 * preferred sizes, with thin gaps.
 */
package oracle.ewt.toolBar;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

public class ToolBar extends LWContainer
{
  public static final int HORIZONTAL = Adjustable.HORIZONTAL;
  public static final int VERTICAL = Adjustable.VERTICAL;

  public ToolBar()
  {
    this(HORIZONTAL);
  }

  public ToolBar(int orientation)
  {
    _orientation = orientation;
    setLayout(new BarLayout());
  }

  public void setOrientation(int orientation)
  {
    _orientation = orientation;
    invalidate();
  }

  private class BarLayout implements LayoutManager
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
      int along = 0;
      int across = 0;
      Component[] items = parent.getComponents();
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        Dimension d = items[i].getPreferredSize();
        if (_orientation == VERTICAL)
        {
          along += d.height + _GAP;
          across = Math.max(across, d.width);
        }
        else
        {
          along += d.width + _GAP;
          across = Math.max(across, d.height);
        }
      }
      along += _GAP;
      across += 2 * _GAP;
      if (_orientation == VERTICAL)
        return new Dimension(across + in.left + in.right, along + in.top + in.bottom);
      return new Dimension(along + in.left + in.right, across + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets in = parent.getInsets();
      boolean ltr = (ToolBar.this.getActualReadingDirection() != 2);
      int x = in.left + _GAP;
      int y = in.top + _GAP;
      int right = parent.getWidth() - in.right - _GAP;
      int width = parent.getWidth() - in.left - in.right - 2 * _GAP;
      int height = parent.getHeight() - in.top - in.bottom - 2 * _GAP;
      Component[] items = parent.getComponents();
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        Dimension d = items[i].getPreferredSize();
        if (_orientation == VERTICAL)
        {
          items[i].setBounds(in.left + _GAP + (width - d.width) / 2, y, d.width, d.height);
          y += d.height + _GAP;
        }
        else if (ltr)
        {
          items[i].setBounds(x, in.top + _GAP + (height - d.height) / 2, d.width, d.height);
          x += d.width + _GAP;
        }
        else
        {
          right -= d.width;
          items[i].setBounds(right, in.top + _GAP + (height - d.height) / 2, d.width, d.height);
          right -= _GAP;
        }
      }
    }
  }

  private static final int _GAP = 2;

  private int _orientation;
}
