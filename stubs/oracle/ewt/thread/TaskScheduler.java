/*
 * Stand-in for oracle.ewt.thread.TaskScheduler, outside code that no package registry serves:
 * runs Tasks after a delay on the AWT event thread; a daemon thread waits for them to fall due.
 */
package oracle.ewt.thread;

import java.awt.EventQueue;
import java.util.Vector;

public class TaskScheduler
{
  public TaskScheduler()
  {
  }

  public static synchronized TaskScheduler getDefaultTaskScheduler()
  {
    if (_sDefault == null)
      _sDefault = new TaskScheduler();
    return _sDefault;
  }

  /**
   * Runs the task once, delay milliseconds from now; scheduling it again moves it.
   */
  public synchronized void schedule(Task task, long delay)
  {
    _remove(task);
    _entries.addElement(new Entry(task, System.currentTimeMillis() + Math.max(0, delay)));
    if (_thread == null)
    {
      _thread = new Thread(new Runnable()
      {
        public void run()
        {
          _loop();
        }
      }, "TaskScheduler");
      _thread.setDaemon(true);
      _thread.start();
    }
    notifyAll();
  }

  public synchronized void cancel(Task task)
  {
    _remove(task);
    notifyAll();
  }

  private void _remove(Task task)
  {
    _remove(_entries, task);
    _remove(_posted, task);
  }

  private static void _remove(Vector entries, Task task)
  {
    for (int i = entries.size() - 1; i >= 0; i--)
    {
      if (((Entry)entries.elementAt(i)).task == task)
        entries.removeElementAt(i);
    }
  }

  private void _loop()
  {
    while (true)
    {
      final Entry due;
      synchronized (this)
      {
        Entry next = null;
        for (int i = 0; i < _entries.size(); i++)
        {
          Entry e = (Entry)_entries.elementAt(i);
          if ((next == null) || (e.time < next.time))
            next = e;
        }
        long wait = (next == null) ? 0 : next.time - System.currentTimeMillis();
        if ((next == null) || (wait > 0))
        {
          try
          {
            wait(wait);
          }
          catch (InterruptedException e)
          {
            return;
          }
          continue;
        }
        _entries.removeElement(next);
        _posted.addElement(next);
        due = next;
      }
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          // A task cancelled after it fell due does not run.
          synchronized (TaskScheduler.this)
          {
            if (!_posted.removeElement(due))
              return;
          }
          due.task.runTask(new TaskEvent(TaskScheduler.this));
        }
      });
    }
  }

  private static class Entry
  {
    Entry(Task task, long time)
    {
      this.task = task;
      this.time = time;
    }

    final Task task;
    final long time;
  }

  private static TaskScheduler _sDefault;

  private final Vector _entries = new Vector();
  private final Vector _posted = new Vector();
  private Thread _thread;
}
