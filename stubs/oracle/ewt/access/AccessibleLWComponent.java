/*
 * Stand-in for oracle.ewt.access.AccessibleLWComponent, outside code that no package registry serves:
 * the javax.accessibility view of a toolkit component, answered from the component.
 */
package oracle.ewt.access;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

public class AccessibleLWComponent extends AccessibleContext implements AccessibleComponent
{
  public AccessibleLWComponent(LWComponent component)
  {
    _component = component;
  }

  // ---- AccessibleContext ------------------------------------------------

  public String getAccessibleName()
  {
    return (accessibleName != null) ? accessibleName : _component.getName();
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.AWT_COMPONENT;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    LWComponent c = _component;
    AccessibleStateSet states = new AccessibleStateSet();

    if (c.isEnabled())
      states.add(AccessibleState.ENABLED);
    if (c.isFocusable())
      states.add(AccessibleState.FOCUSABLE);
    if (c.hasGlobalFocus())
      states.add(AccessibleState.FOCUSED);
    if (c.isVisible())
      states.add(AccessibleState.VISIBLE);
    if (c.isShowing())
      states.add(AccessibleState.SHOWING);
    if (!c.isTransparent())
      states.add(AccessibleState.OPAQUE);

    return states;
  }

  public Accessible getAccessibleParent()
  {
    if (accessibleParent != null)
      return accessibleParent;

    Container parent = _component.getParent();
    return (parent instanceof Accessible) ? (Accessible)parent : null;
  }

  public int getAccessibleIndexInParent()
  {
    Container parent = _component.getParent();
    if (!(parent instanceof Accessible))
      return -1;

    int index = 0;
    Component[] siblings = parent.getComponents();
    for (int i = 0; i < siblings.length; i++)
    {
      if (siblings[i] == _component)
        return index;
      if (siblings[i] instanceof Accessible)
        index++;
    }
    return -1;
  }

  public int getAccessibleChildrenCount()
  {
    int count = 0;
    Component[] children = _component.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof Accessible)
        count++;
    }
    return count;
  }

  public Accessible getAccessibleChild(int index)
  {
    Component[] children = _component.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof Accessible)
      {
        if (index == 0)
          return (Accessible)children[i];
        index--;
      }
    }
    return null;
  }

  public Locale getLocale() throws IllegalComponentStateException
  {
    return _component.getLocale();
  }

  public AccessibleComponent getAccessibleComponent()
  {
    return this;
  }

  // ---- AccessibleComponent ----------------------------------------------

  public Color getBackground()
  {
    return _component.getBackground();
  }

  public void setBackground(Color c)
  {
    _component.setBackground(c);
  }

  public Color getForeground()
  {
    return _component.getForeground();
  }

  public void setForeground(Color c)
  {
    _component.setForeground(c);
  }

  public Cursor getCursor()
  {
    return _component.getCursor();
  }

  public void setCursor(Cursor cursor)
  {
    _component.setCursor(cursor);
  }

  public Font getFont()
  {
    return _component.getFont();
  }

  public void setFont(Font f)
  {
    _component.setFont(f);
  }

  public FontMetrics getFontMetrics(Font f)
  {
    return (f == null) ? null : _component.getFontMetrics(f);
  }

  public boolean isEnabled()
  {
    return _component.isEnabled();
  }

  public void setEnabled(boolean b)
  {
    _component.setEnabled(b);
  }

  public boolean isVisible()
  {
    return _component.isVisible();
  }

  public void setVisible(boolean b)
  {
    _component.setVisible(b);
  }

  public boolean isShowing()
  {
    return _component.isShowing();
  }

  public boolean contains(Point p)
  {
    return _component.contains(p);
  }

  public Point getLocationOnScreen()
  {
    return _component.isShowing() ? _component.getLocationOnScreen() : null;
  }

  public Point getLocation()
  {
    return _component.getLocation();
  }

  public void setLocation(Point p)
  {
    _component.setLocation(p);
  }

  public Rectangle getBounds()
  {
    return _component.getBounds();
  }

  public void setBounds(Rectangle r)
  {
    _component.setBounds(r);
  }

  public Dimension getSize()
  {
    return _component.getSize();
  }

  public void setSize(Dimension d)
  {
    _component.setSize(d);
  }

  public Accessible getAccessibleAt(Point p)
  {
    Component c = _component.getComponentAt(p);
    return ((c != _component) && (c instanceof Accessible)) ? (Accessible)c : null;
  }

  public boolean isFocusTraversable()
  {
    return _component.isFocusable();
  }

  public void requestFocus()
  {
    _component.requestFocus();
  }

  public void addFocusListener(FocusListener l)
  {
    _component.addFocusListener(l);
  }

  public void removeFocusListener(FocusListener l)
  {
    _component.removeFocusListener(l);
  }

  private final LWComponent _component;
}
