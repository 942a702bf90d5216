package oracle.forms.engine;

import oracle.forms.properties.ID;

/**
 * An AsyncThread implements a thread that wakes every given
 * number of seconds (or other unit time) in order to
 * trigger an asynchronous event of type 2 on the Runform
 * given as argument.
 **/
public class ASyncThread extends Thread
{
  /**
   * The polling delay when no delay is given (socket connections).
   */
  protected static final int DEFAULT_ASYNC_EVENT_DELAY = 5; // seconds

  /**
   * Lower bound for the polling period, 2000 ms, so a small positive setting such as 1 second
   * becomes 2 seconds.
   */
  private static final int MIN_ASYNC_EVENT_DELAY = 2000; // ms

  private Runform mDispatcher;

  private long mPollingDelayms;

  private boolean mUsePolling = true;
  private boolean mKilled = false;
  /**
   * Not synchronized, so threads constructed concurrently may get the same name suffix.
   */
  private static int sCount = 0;

  public ASyncThread(Runform initialDispatcher)
  {
    mDispatcher = initialDispatcher;
    mPollingDelayms = DEFAULT_ASYNC_EVENT_DELAY * 1000;
    this.setName("Forms-ASyncThread" + "-" + sCount++);
  }

  /**
   * @param synchronizedSemanticsPollingSeconds -
   *             delay value between async event in seconds
  **/
  public ASyncThread(Runform initialDispatcher,
                     int synchronizedSemanticsPollingSeconds)
  {
    this(initialDispatcher);
    // Seconds are converted to ms, e.g. 3 gives 3000; zero means the minimum.
    mPollingDelayms = synchronizedSemanticsPollingSeconds * 1000;
    if (mPollingDelayms >= 0L)
    {
      if (mPollingDelayms == 0L)
      {
        mPollingDelayms = MIN_ASYNC_EVENT_DELAY;
      }
      else
      {
        if (mPollingDelayms < MIN_ASYNC_EVENT_DELAY)
          mPollingDelayms = MIN_ASYNC_EVENT_DELAY;
      }
    }

    mUsePolling = true;
    return;
  }

  public void run()
  {
    runPolling();
  }

  public void runPolling()
  {
    while (true)
    {
      try
      {
        // wait() needs the monitor; kill() notifies on the same monitor, so shutdown does not have
        // to wait out the full delay.
        synchronized (this)
        {
            wait(mPollingDelayms);
        }
      }
      catch (InterruptedException e)
      {
      }

      // stop once the thread has been killed.
      if (isKilled())
      {
        // The kill flag is checked after every wake-up, so no message is sent once kill() has run.
        return;
      }
      try
      {
        // Each tick posts a type 2 message carrying only the ASYNC_MESSAGE property to the
        // dispatcher.
        Message rMessage = new Message((byte) 2, mDispatcher);
        rMessage.add(ID.ASYNC_MESSAGE.toID(), null);
        mDispatcher.onMessage(rMessage, 0);
        rMessage = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // The first failure to dispatch ends the thread permanently.
        break;
      }
    }


  }

  protected synchronized void kill()
  {
    mKilled = true;
    notify();
  }

  private synchronized boolean isKilled()
  {
    return mKilled;
  }
}
