/*
 * Stand-in for oracle.ewt.thread.TaskEvent, outside code that no package registry serves:
 * handed to a Task when it runs; the source is the scheduler.
 */
package oracle.ewt.thread;

import java.util.EventObject;

public class TaskEvent extends EventObject
{
  public TaskEvent(TaskScheduler source)
  {
    super(source);
  }
}
