/*
 * Stand-in for oracle.ewt.event.ListenerManager, outside code that no package registry serves:
 * a thread-safe list of listeners that hands out snapshots to notify.
 */
package oracle.ewt.event;

import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager
{
  public ListenerManager()
  {
  }

  /**
   * Adds a listener; a listener already held is not added twice.
   */
  public void addListener(Object listener)
  {
    if (listener != null)
      _listeners.addIfAbsent(listener);
  }

  public void removeListener(Object listener)
  {
    _listeners.remove(listener);
  }

  /**
   * Returns the listeners held now; changes made while the enumeration is
   * walked do not show in it.  Never null.
   */
  public Enumeration getListeners()
  {
    return Collections.enumeration(_listeners);
  }

  public boolean hasListeners()
  {
    return !_listeners.isEmpty();
  }

  private final CopyOnWriteArrayList<Object> _listeners = new CopyOnWriteArrayList<Object>();
}
