/*
 * Stand-in for oracle.ewt.event.AnyEventListener, outside code that no package registry serves:
 * told before and after a toolkit component processes any event.
 */
package oracle.ewt.event;

import java.util.EventListener;
import java.util.EventObject;

public interface AnyEventListener extends EventListener
{
  /**
   * Called before the component processes the event.
   */
  public void processEventStart(EventObject event);

  /**
   * Called after the component processed the event, even when processing
   * threw.
   */
  public void processEventEnd(EventObject event);
}
