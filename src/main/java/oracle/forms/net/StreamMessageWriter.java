package oracle.forms.net;

import java.io.DataOutputStream;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * StreamMessageWriter - a class to write Messages to an underlying
 * DataOutputStream
 */
public class StreamMessageWriter extends Thread
{
  private DataOutputStream  mDataStream;
  private SingleAccessorQueue  mQueue;
  private int          mCacheId;
  private FormsDispatcher  mRunform;
  private boolean          mKilled = false;

  /**
   * Constructor
   *
   * @param queueSize maximum number of Messages to queue
   */
  public StreamMessageWriter(FormsDispatcher runform, DataOutputStream dataStream, int queueSize, int cacheId)
  {
    super("Forms-StreamMessageWriter");
    mRunform     = runform;
    mDataStream  = dataStream;
    mQueue       = new SingleAccessorQueue(queueSize);
    mCacheId     = cacheId;
  }

  /**
   * Puts a Message in the queue.  Blocks if the queue is blocked
   *
   * @exception InterruptedException on blocking terminated
   */
  public void put(Object o) throws InterruptedException
  {
	 // Silently drops the object if the thread has not started or has ended.
	 if (isAlive())
       mQueue.put(o);
  }

  /**
   * Stops the writer and releases its resources
   *
   */
  public void kill()
  {
	  if (mKilled) return;
	  
	  mKilled = true;
	  Message.destroyMessageCache(mCacheId);
	  mQueue.destroy();

	  mDataStream = null;
	  mRunform = null;
	  mQueue = null;
  }
  
  /**
   * Writes Messages when they arrive in the queue until killed
   *
   */
  public void run()
  {
    Object o;

    try {
      while(true) {
        o = mQueue.get();
        
        // Checked after get returns, so nothing dequeued after kill() is written through the
        // nulled stream.
        if(mKilled) {
          break;
        }
        if(o instanceof Message) {
            ((Message) o).writeDetails(mRunform, mCacheId, mDataStream);
         }
        else if(o instanceof TerminalMessage) {
          ((TerminalMessage) o).writeDetails(mDataStream);
          // Only a TerminalMessage flushes, so earlier Messages go out with the next terminal.
          mDataStream.flush();
        }
      }
        
    } catch(Exception e) {
      // Any exception ends the thread; a -1 terminal is reported only while the dispatcher is
      // still set.
      TerminalMessage tm = new TerminalMessage(-1);
      if(mRunform != null){
      		mRunform.terminalDelivered(tm);
      }
    }

  }

}
