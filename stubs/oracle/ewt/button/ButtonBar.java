/*
 * Stand-in for oracle.ewt.button.ButtonBar, outside code that no package registry serves:
 * a lightweight AWT container that lays dialog buttons out in one row.
 */
package oracle.ewt.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

/**
 * Buttons are given one common size, the largest preferred size among them (and at least
 * a usual button width), and are packed against the right edge with a small gap. Other children,
 * such as nested button bars, keep their preferred size. When the first child is itself a
 * container, the bar is read as groups: the first group sits at the left edge and the others at
 * the right edge.
 */
public class ButtonBar extends LWContainer
{
  private static final int _GAP = 5;
  private static final int _MIN_BUTTON_WIDTH = 72;

  public ButtonBar()
  {
    setLayout(new BarLayout());
  }

  private static class BarLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Dimension button = _buttonSize(parent);
      Insets in = parent.getInsets();
      int w = 0;
      int h = 0;
      int n = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (!c.isVisible())
          continue;
        Dimension d = _childSize(c, button);
        w += d.width;
        h = Math.max(h, d.height);
        n++;
      }
      if (n > 1)
        w += (n - 1) * _GAP;
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Dimension button = _buttonSize(parent);
      Dimension pref = preferredLayoutSize(parent);
      Dimension size = parent.getSize();
      Insets in = parent.getInsets();
      int extra = Math.max(0, size.width - pref.width);
      int innerHeight = size.height - in.top - in.bottom;
      boolean groups = parent.getComponentCount() > 1 &&
                       (parent.getComponent(0) instanceof Container) &&
                       !(parent.getComponent(0) instanceof PushButton);

      int x = in.left + (groups ? 0 : extra);
      boolean first = true;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (!c.isVisible())
          continue;
        Dimension d = _childSize(c, button);
        int h = Math.min(d.height, innerHeight);
        c.setBounds(x, in.top + (innerHeight - h) / 2, d.width, h);
        x += d.width + _GAP;
        if (first && groups)
          x += extra;
        first = false;
      }
    }

    private static Dimension _childSize(Component c, Dimension button)
    {
      return (c instanceof PushButton) ? button : c.getPreferredSize();
    }

    private static Dimension _buttonSize(Container parent)
    {
      Dimension d = new Dimension(_MIN_BUTTON_WIDTH, 0);
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (c.isVisible() && (c instanceof PushButton))
        {
          Dimension p = c.getPreferredSize();
          d.width = Math.max(d.width, p.width);
          d.height = Math.max(d.height, p.height);
        }
      }
      return d;
    }
  }
}
