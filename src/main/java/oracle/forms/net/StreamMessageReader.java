/*
 * Runs as its own thread that keeps reading from the data stream until killed. It first tries
 * Message.readDetails with the cache id; when that returns null, it reads a TerminalMessage
 * instead. Each object is reported to the dispatcher, appended to the queue under the queue's lock
 * with notifyAll so blocked get callers wake, and counted. If reading fails, the exception is
 * queued and a TerminalMessage built with -1 goes to the dispatcher. Both paths end in
 * cleanupReader, which wakes listeners, drops references and clears mReaderActive, so later calls
 * return early or yield null.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.util.Vector;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * StreamMessageReader - a class to read Messages from an underlying
 * DataInputStream
 */
public class StreamMessageReader extends Thread
{
  private DataInputStream  mDataStream;
  private MessageQueue     mQueue;
  private int              mCacheId;
  private int              mMessagesReceivedCount = 0;
  private Vector           mMessageWaitersList    = new Vector();
  private Vector           mTerminalWaitersList    = new Vector();
  private Vector           mASyncWaitersList    = new Vector();
  private FormsDispatcher  mRunform;
  private boolean          mKilled = false;
  private boolean          mReaderActive = true;

  private final static boolean DEBUG = false;
  private final static boolean TRACE = false;

  /**
   * Constructor
   */
  public StreamMessageReader(FormsDispatcher runform, DataInputStream dataStream, int queueSize, int cacheId)
  {
    super("Forms-StreamMessageReader");
    mRunform       = runform;
    mDataStream = dataStream;
    mQueue      = new MessageQueue();
    mCacheId    = cacheId;
  }

  /**
   * Gets a Message from the queue.  Blocks if the queue is empty.
   *
   * @return the Message object
   * @exception InterruptedException on blocking terminated
   */
  public Object get() throws InterruptedException
  {
 	  // Once cleanup has run the queue reference is gone, so get returns null instead of blocking.
 	  if (mReaderActive) {
		  return mQueue.get();
	  } else {
		  return null;
	  }
  }

  /**
   * Reads and enqueues Messages when they arrive until killed.
   *
   */
  public void run()
  {
    Object o;
    boolean wakeupTerminalWaiters = false;
    try {
      while(!mKilled) {
        o = Message.readDetails(mCacheId, mDataStream);
        // A null from Message.readDetails means the next item on the stream is a terminal message.
        if(o == null) {
          o = TerminalMessage.readDetails(mDataStream);
          TerminalMessage tm = (TerminalMessage) o;
          int rc = tm.getResponseCode();
          // Only response codes 1 and 3 wake terminal listeners; any other code is still delivered
          // and queued, but listeners stay asleep.
          if (rc == 1 || rc == 3)
            wakeupTerminalWaiters = true;
          mRunform.terminalDelivered(tm);
        } else {
          mRunform.messageDelivered((Message)o);
        }

        // enqueue the received object
        synchronized(mQueue) {
          // The queue lock must be held here because calling notifyAll without owning the monitor
          // throws IllegalMonitorStateException.
          mQueue.add(o);
          mQueue.notifyAll();
        }
        mMessagesReceivedCount++;

        // wake up terminal waiters only for response codes 1 and 3
        if(wakeupTerminalWaiters){
          wakeupTerminalWaiters();
          // The flag is reset so the following ordinary message does not wake terminal listeners
          // again.
          wakeupTerminalWaiters = false;
        }
      }
    } catch(Exception e) {
        // The exception itself is queued so a consumer blocked in get receives it. mQueue may
        // already be null if kill ran cleanup first.
        try {
            if (mQueue != null) {
                synchronized(mQueue) {
                    mQueue.add(e);
                    mQueue.notifyAll();
                }
            }
        } catch(Exception e2) {
            // ignore exception
        }

        // A response code of -1 tells the dispatcher the reading side has stopped.
        TerminalMessage tm = new TerminalMessage(-1);
        if(mRunform != null){
        	mRunform.terminalDelivered(tm);
        }
    }

    // This is reached after kill ends the loop or after a failure. The guard in cleanupReader
    // makes a second call do nothing.
    cleanupReader();
  }

  public int getMessagesReceivedCount()
  {
    return mMessagesReceivedCount;
  }

  public synchronized void addMessageListener(Object executorEngine)
  {
	  // After cleanup the listener lists are null, so each listener method returns early.
	  if (!mReaderActive) return;

	  mMessageWaitersList.addElement(executorEngine);
  }

  public synchronized void removeMessageListener(Object executorEngine)
  {
	  if (!mReaderActive) return;

	  mMessageWaitersList.removeElement(executorEngine);
  }

  public synchronized void addTerminalListener(Object executorEngine)
  {
	  if (!mReaderActive) return;

	  mTerminalWaitersList.addElement(executorEngine);
  }

  public synchronized void removeTerminalListener(Object executorEngine)
  {
	  if (!mReaderActive) return;

	  mTerminalWaitersList.removeElement(executorEngine);
  }

  public void kill()
  {
	  // Repeated kill calls are no-ops, so the cache is destroyed only once.
	  if (mKilled) {
		  return;
	  }

	  mKilled = true;
      mQueue.destroy();
      Message.destroyMessageCache(mCacheId);
      cleanupReader();
  }

  private synchronized void wakeupMessageWaiters()
  {
	  if (!mReaderActive) return;

    int size = mMessageWaitersList.size();
    for(int i = 0; i < size; i++) {
      Object obj = mMessageWaitersList.elementAt(i);
      // Each listener object's monitor is taken because notify requires it; only one thread
      // waiting on that object is woken.
      synchronized(obj) {
        obj.notify();
      }
    }
  }

  private synchronized void wakeupTerminalWaiters()
  {
	  if (!mReaderActive) return;

    int size = mTerminalWaitersList.size();
    for(int i = 0; i < size; i++) {
      Object obj = mTerminalWaitersList.elementAt(i);
      synchronized(obj) {
        obj.notify();
      }
    }
  }

  public MessageQueue getInputMessageQueue()
  {
	  if (!mReaderActive) return null;

	  return mQueue;
  }

  private synchronized void cleanupReader() {
	  if (!mReaderActive) return;

	  // Every listener is woken before the lists are emptied and nulled, so no waiter stays parked
	  // once the reader stops.
	  mRunform.setReaderActive(false);
	  wakeupMessageWaiters();
	  wakeupTerminalWaiters();

	  mMessageWaitersList.removeAllElements();
	  mMessageWaitersList = null;
	  mTerminalWaitersList.removeAllElements();
	  mTerminalWaitersList = null;

	  mASyncWaitersList.removeAllElements();
	  mASyncWaitersList = null;

	  mRunform = null;
	  mQueue = null;
	  mDataStream = null;

	  // This flag is cleared last; the check at the top then makes cleanup run at most once.
	  mReaderActive = false;
  }
}
