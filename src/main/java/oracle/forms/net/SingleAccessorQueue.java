package oracle.forms.net;

public class SingleAccessorQueue 
{
  private Object[]  mQueue;
  private int       mQueueHead    = 0;
  private int       mNumEntries   = 0;
  private boolean   mDestroyed    = false;
  private Object    mLock         = new Object();

  public SingleAccessorQueue( int qSize ) 
  {
    // qSize is the fixed capacity; put() blocks while every slot is full.
    mQueue = new Object[qSize];
  }

  public void put( Object obj ) throws InterruptedException
  {
    synchronized( mLock ) 
    {
      while ( true ) 
      {
        if ( mNumEntries != mQueue.length ) 
        {
          // Circular buffer: with 4 slots, head 3 and 2 entries, the new item goes to slot (3 + 2)
          // % 4 = 1.
          int tailPos = (mQueueHead + mNumEntries) % mQueue.length;
          mQueue[tailPos] = obj;
          ++mNumEntries;
          // put() and get() both wait on mLock, so this notify() wakes one waiter of either kind.
          mLock.notify();
          return;
        }
        else 
        {
          mLock.wait();

          // If the queue was woken up by shutdown, not by data availability
          // return immediately.
          if ( mDestroyed ) return;
        }
      }
    }
  }

  public Object get() throws InterruptedException
  {
    synchronized( mLock ) 
    {
      while ( true ) 
      {
        if ( mNumEntries != 0 ) 
        {
          Object obj = mQueue[mQueueHead];
          mQueue[mQueueHead] = null;   // to help GC
          mQueueHead = (mQueueHead + 1) % mQueue.length;
          --mNumEntries;
          mLock.notify();
          return obj;
        }
        else 
        {
          mLock.wait();

          // If the queue was woken up by shutdown, not by data availability
          // return immediately.
          if ( mDestroyed ) return null;
        }
      }
    }
  }

  public void destroy ()
  {
    synchronized( mLock )
    {
      for ( int i=0; i < mQueue.length; ++i )
      {
        // just in case GC looks at these nodes in the meantime
        mQueue[i] = null;
      }

      mQueue = null;

      // Waiters woken by the notifyAll() below return through their mDestroyed checks: put()
      // stores nothing and get() returns null.
      mDestroyed = true;
      mLock.notifyAll();
    }
  }
}
