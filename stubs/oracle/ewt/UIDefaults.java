/*
 * Stand-in for oracle.ewt.UIDefaults, outside code that no package registry serves:
 * the colours, fonts, painters and component UIs of a look and feel, by key.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;

public class UIDefaults extends Hashtable<Object, Object>
{
  public UIDefaults()
  {
  }

  /**
   * Looks the key up; a key that is not a String (such as a StringKey)
   * also finds the value stored under its text.
   */
  public synchronized Object get(Object key)
  {
    Object value = super.get(key);
    if ((value == null) && (key != null) && !(key instanceof String))
      value = super.get(key.toString());
    return value;
  }

  public Color getColor(Object key)
  {
    Object value = get(key);
    return (value instanceof Color) ? (Color)value : null;
  }

  public Font getFont(Object key)
  {
    Object value = get(key);
    return (value instanceof Font) ? (Font)value : null;
  }

  public Painter getPainter(Object key)
  {
    Object value = get(key);
    return (value instanceof Painter) ? (Painter)value : null;
  }

  /**
   * Returns the UI for the component, found under its UI class ID: either
   * a ComponentUI, or the name of a ComponentUI class (made once and kept).
   * An ID with no entry names the class oracle.ewt.plaf.&lt;ID&gt;; without
   * such a class the component gets a plain ComponentUI.
   */
  public ComponentUI getUI(LWComponent c)
  {
    Object id = c.getUIClassID();
    if (id == null)
      return _sPlainUI;

    synchronized (this)
    {
      Object value = get(id);
      if (value instanceof ComponentUI)
        return (ComponentUI)value;

      String className = (value instanceof String) ? (String)value
                                                   : ("oracle.ewt.plaf." + id);
      ComponentUI ui = _createUI(className);
      put(id, ui);
      return ui;
    }
  }

  private static ComponentUI _createUI(String className)
  {
    try
    {
      Object ui = Class.forName(className).getDeclaredConstructor().newInstance();
      if (ui instanceof ComponentUI)
        return (ComponentUI)ui;
    }
    catch (ReflectiveOperationException e)
    {
      // no such UI: the plain one serves
    }
    return _sPlainUI;
  }

  private static final ComponentUI _sPlainUI = new ComponentUI();
}
