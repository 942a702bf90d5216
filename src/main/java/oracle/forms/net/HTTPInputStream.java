package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * A blocking pipe between the HTTP stream, which fills it with the body of each reply, and the
 * message reader, which reads from it. filldata with a length of 0 reports a network failure:
 * once the data already filled is read, the reader gets an IOException. notifyClose ends the
 * stream: once the data is read, the reader gets end of stream.
 */
public class HTTPInputStream extends InputStream
{
  private byte[] mBuf = new byte[8192];
  private int mStart = 0;
  private int mEnd = 0;
  private boolean mFailed = false;
  private boolean mClosed = false;

  public HTTPInputStream()
  {
  }

  /**
   * Copies the first len bytes of data into the pipe and wakes the reader; len 0 signals a
   * failure.
   */
  public synchronized void filldata(byte[] data, int len)
  {
    // Any length of 0 or less marks failure and ignores data. Bytes already buffered are still
    // read before the failure shows.
    if (len <= 0)
    {
      mFailed = true;
    }
    else
    {
      // No room after mEnd: unread bytes move to the front, and the buffer grows only if they plus
      // the new data do not fit. Example: 8192 bytes, 100 unread, 9000 new gives max(16384, 9100)
      // = 16384.
      if (mEnd + len > mBuf.length)
      {
        int count = mEnd - mStart;
        // When buf is mBuf the copy overlaps, which System.arraycopy handles as if through a
        // temporary copy.
        byte[] buf = (count + len > mBuf.length) ? new byte[Math.max(mBuf.length * 2, count + len)] : mBuf;
        System.arraycopy(mBuf, mStart, buf, 0, count);
        mBuf = buf;
        mStart = 0;
        mEnd = count;
      }
      System.arraycopy(data, 0, mBuf, mEnd, len);
      mEnd += len;
    }
    // Wakes a reader blocked in waitForData, for data and for failure alike.
    notifyAll();
  }

  public synchronized void notifyClose()
  {
    mClosed = true;
    notifyAll();
  }

  /**
   * Waits for data; returns false at the end of the stream.
   */
  private boolean waitForData() throws IOException
  {
    // Buffered data comes before failure or close; failure is reported before end of stream.
    while (mStart == mEnd)
    {
      if (mFailed)
        throw new IOException("HTTP connection failed");
      if (mClosed)
        return false;
      try
      {
        // Releases the lock read holds, so filldata and notifyClose can run meanwhile.
        wait();
      }
      catch (InterruptedException e)
      {
        // The thread's interrupt status is cleared once InterruptedException is caught.
        throw new java.io.InterruptedIOException();
      }
    }
    return true;
  }

  public synchronized int read() throws IOException
  {
    if (!waitForData())
      return -1;
    return mBuf[mStart++] & 0xFF;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    // A zero-length read returns 0 at once, without waiting or reporting end of stream.
    if (len == 0)
      return 0;
    if (!waitForData())
      return -1;
    // Returns only what is buffered, possibly fewer bytes than len.
    int n = Math.min(len, mEnd - mStart);
    System.arraycopy(mBuf, mStart, b, off, n);
    mStart += n;
    return n;
  }

  public synchronized int available()
  {
    return mEnd - mStart;
  }
}
