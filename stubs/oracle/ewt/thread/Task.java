/*
 * Stand-in for oracle.ewt.thread.Task, outside code that no package registry serves:
 * work a TaskScheduler runs later on the AWT event thread.
 */
package oracle.ewt.thread;

public interface Task
{
  public void runTask(TaskEvent event);
}
