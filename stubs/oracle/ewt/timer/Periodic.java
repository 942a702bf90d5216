/*
 * Stand-in for oracle.ewt.timer.Periodic, outside code that no package registry serves:
 * a repeating timer on its own thread: once scheduled it runs its Runnable every interval
 * milliseconds until cancelled or killed.
 */
package oracle.ewt.timer;

public class Periodic extends Timer
{
  public Periodic(Runnable target)
  {
    super(target);
    setName("Periodic");
  }

  /**
   * A periodic timer that starts ticking at once.
   */
  public Periodic(Runnable target, int interval)
  {
    this(target);
    schedule(interval);
  }

  /**
   * The next run comes one interval after this one was due.
   */
  protected void fired()
  {
    _due += Math.max(1, _interval);
    long now = System.currentTimeMillis();
    if (_due < now)
      _due = now;
  }
}
