package oracle.forms.engine;

/**
 * <P>
 * The  FlushQueue  class executes the logic required to flush the Runform messenger queue.
 * It runs a loop within the scope of a background thread which waits for
 * a period of one second to elapse before a flush is invoked when needsFlush  has
 * been toggled to true.
 * </P>
 */
public class FlushQueue implements Runnable
{
  private boolean   mKeepLooping      = true;
  private Runform mParent           = null;
  private boolean   mNeedsFlush       = false;


  /**
   * Creates a new FlushQueue instance.
   * @param parent a Runform instance
   */
  public FlushQueue(Runform parent)
  {
    mParent = parent;
  }

  

  /**
   * When a thread is started this method is triggered. When a flush is still
   * needed after waiting, the needsFlush field is toggled to false and
   * mParent.onMessage is called with no message.
   */
  public synchronized void run()
  {
    // The loop runs with the monitor held; wait() releases it, so setFlush() and clearLooper() can
    // get in.
    while (mKeepLooping == true)
      {try
        {
          if (mNeedsFlush == true)
            {
              // A one-second delay groups several setFlush() calls into a single flush.
              wait(1000);

              // A clearFlush() made during the delay cancels this flush.
              if (mNeedsFlush == true)
                {
                  mNeedsFlush = false;
                  // A null message asks the parent to flush whatever is queued.
                  mParent.onMessage(null, 0);
                }
            }
          else
            {
              // Idle until setFlush() notifies; clearLooper() does not notify, so an idle loop
              // only exits after its next wake-up.
              wait();
            }
        }
      catch (Exception e)
        {
        }
        }

  }

  

  /**
   * Sets the loop condition to false to instruct the run
   * loop to exit.
   */
  public synchronized void clearLooper()
  {
    this.mKeepLooping = false;
    clearFlush();
  }

  

  /**
   * Causes the queue to flush.
   */
  public synchronized void setFlush()
  {
    mNeedsFlush = true;
    notify();
  }

  

  /**
   * Prevents an auto flush. Set this if a flush has already occured, or
   * a process has executed a flush.
   */
  public void clearFlush()
  {
    // Not synchronized, so another thread may not see this write right away.
    mNeedsFlush = false;
  }
}
