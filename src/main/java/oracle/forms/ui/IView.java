package oracle.forms.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * The contract between a handler and its view: the handler sets and reads the view's state by
 * property id, registers its listeners for the event types the view offers, and fills list views
 * through add and remove.
 */
public interface IView
{
  /**
   * The colour that stands for "the look and feel's default"; colour index 255.
   */
  Color DEFAULT_COLOR = LWComponent.DEFAULT_COLOR;

  void init(IHandler handler);

  /**
   * After this the view is not expected to be used by its handler.
   */
  void destroy();

  /**
   * Returns the value of the property, or Property.UNKNOWN if the view does not have it.
   */
  Object getProperty(ID id);

  /**
   * Returns false if the view does not handle the property.
   */
  boolean setProperty(ID id, Object value);

  /**
   * listenerType names the listener interface the view offers, for example DropDownListener.class.
   */
  void addListener(Class listenerType, EventListener listener);

  /**
   * Takes the same type that was passed to addListener.
   */
  void removeListener(Class listenerType, EventListener listener);

  /**
   * Repaints the area, or the whole view for null.
   */
  void repaint(Rectangle area);

  /**
   * Adds an element (for a list, its label) at the index; -1 appends.
   */
  void add(Object element, int index);

  /**
   * Removes an element; for a list the argument is the Integer index.
   */
  void remove(Object element);

  /**
   * Empties what add filled in.
   */
  void removeAll();
}
