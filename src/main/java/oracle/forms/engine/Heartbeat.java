package oracle.forms.engine;

import oracle.forms.net.Connection;

/**
 * Keeps an idle session alive: once per interval it checks whether the client sent anything
 * to the server since the last check, and if not it sends an empty update message to the
 * Runform handler (handler 1), blocking, so the server sees a round trip. An interval of 0 or
 * less disables the heartbeat. Runs on its own thread until kill().
 */
public class Heartbeat implements Runnable
{
  private Runform mRunform;
  private long mInterval;
  private boolean mKilled = false;

  public Heartbeat(Runform runform, long interval)
  {
    mRunform = runform;
    mInterval = interval;
  }

  public void run()
  {
    // Baseline count; any message the client sends during an interval means no heartbeat is sent
    // for that interval.
    int lastSent = getSentCount();
    while (true)
    {
      synchronized (this)
      {
        try
        {
          // mKilled is tested under the lock before waiting, so a kill() that came first is not
          // missed. wait(0) waits until kill(), so an interval of 0 or less parks the thread.
          if (!mKilled)
            wait(mInterval > 0 ? mInterval : 0);
        }
        catch (InterruptedException e)
        {
        }
        // Tested again after the wait, so a kill() during the wait ends the loop without sending.
        if (mKilled)
          return;
      }

      int sent = getSentCount();
      if (sent == lastSent && mRunform.isRunning())
      {
        mRunform.onMessage(new Message(mRunform), Runform.SEND_BLOCK);
        // Read again after the send, so the heartbeat's own message does not count as client
        // traffic at the next check.
        sent = getSentCount();
      }
      lastSent = sent;
    }
  }

  public synchronized void kill()
  {
    mKilled = true;
    notify();
  }

  private int getSentCount()
  {
    Connection connection = mRunform.getConnection();
    return connection == null ? -1 : connection.getMessagesSentCount();
  }
}
