/*
 * Background thread that takes objects from a bounded queue and hands each ChronosMessage to
 * writeDetails, so callers pass on timing reports without waiting for the send; put feeds the
 * queue and kill stops the loop.
 */
package oracle.forms.engine;

import oracle.forms.net.SingleAccessorQueue;

public class ChronosWriter extends Thread
{
    private static final int DEFAULT_MESSAGE_QUEUE_LENGTH = 20;

    private SingleAccessorQueue mQueue;
    private boolean mKilled = false;

    public ChronosWriter(int queueLength)
    {
        super("Forms-ChronosWriter");
        mQueue = new SingleAccessorQueue(queueLength);
    }

    public ChronosWriter()
    {
        this(DEFAULT_MESSAGE_QUEUE_LENGTH);
    }

    public void put(Object o) throws InterruptedException
    {
        // Before start, or once run has returned, the object is dropped without being queued.
        if (this.isAlive())
        {
            mQueue.put(o);
        }
    }

    public void kill()
    {
        if (mKilled) return;
        mKilled = true;
        mQueue.destroy();
        mQueue = null;
    }

    public void run()
    {
        while (true)
        {
            try {
                Object o = mQueue.get();

                // Checked after get, so an object taken once kill has run is not sent.
                if (mKilled) break;

                if (o instanceof ChronosMessage)
                {
                    ChronosMessage chronosMessage = (ChronosMessage) o;
                    chronosMessage.writeDetails();
                }
            } catch (Exception e) {
                // An interruption or any other exception ends the thread instead of retrying.
                break;
            }

        }
    }
}
