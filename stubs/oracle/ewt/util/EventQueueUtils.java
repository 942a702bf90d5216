/*
 * Stand-in for oracle.ewt.util.EventQueueUtils, outside code that no package registry serves:
 * runs code on the AWT event queue.
 */
package oracle.ewt.util;

import java.awt.EventQueue;

public final class EventQueueUtils
{
  private EventQueueUtils()
  {
  }

  public static void invokeLater(Runnable runnable)
  {
    EventQueue.invokeLater(runnable);
  }
}
