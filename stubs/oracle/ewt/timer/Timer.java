/*
 * Stand-in for oracle.ewt.timer.Timer, outside code that no package registry serves:
 * a one-shot timer on its own (daemon) thread: after schedule(delay) it runs its Runnable once
 * on that thread, unless cancelled first. kill() ends the thread.
 */
package oracle.ewt.timer;

public class Timer extends Thread
{
  public Timer(Runnable target)
  {
    super("Timer");
    _target = target;
    setDaemon(true);
  }

  /**
   * Runs the target once, delay milliseconds from now; a pending run is replaced.
   */
  public synchronized void schedule(int delay)
  {
    if (_killed)
      return;
    _interval = Math.max(0, delay);
    _due = System.currentTimeMillis() + _interval;
    _scheduled = true;
    if (!isAlive())
      start();
    notifyAll();
  }

  public synchronized void cancel()
  {
    _scheduled = false;
    notifyAll();
  }

  public synchronized boolean isScheduled()
  {
    return _scheduled;
  }

  /**
   * Stops the timer for good; its thread ends.
   */
  public synchronized void kill()
  {
    _killed = true;
    _scheduled = false;
    notifyAll();
  }

  public synchronized boolean isKilled()
  {
    return _killed;
  }

  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        while (true)
        {
          if (_killed)
            return;
          long wait = _scheduled ? _due - System.currentTimeMillis() : 0;
          if (_scheduled && (wait <= 0))
            break;
          try
          {
            wait(wait);
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
        fired();
      }
      try
      {
        _target.run();
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Called with the lock held when the target is about to run: a one-shot timer is then no
   * longer scheduled.
   */
  protected void fired()
  {
    _scheduled = false;
  }

  protected long _due;
  protected int _interval;
  protected boolean _scheduled;
  private boolean _killed;
  private final Runnable _target;
}
