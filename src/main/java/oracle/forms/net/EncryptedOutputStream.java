package oracle.forms.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The client's output stream to the server. Bytes are buffered until flush. Once a key is set
 * (after the handshake), flushed bytes are enciphered with an RC4 stream cipher; before that
 * they pass unchanged. The cipher state (the 256-entry seed buffer and the two index
 * variables) can be read and set, so one cipher stream can continue over several HTTP
 * requests, each with its own stream. On a secure transport (SSL) nothing is enciphered.
 */
public class EncryptedOutputStream extends OutputStream
{
  private OutputStream mOut;
  private boolean mSecureTransport;
  private byte[] mBuf = new byte[4096];
  private int mLength = 0;
  private int[] mSeedBuffer;
  private int mI, mJ;
  private int mBytesCount = 0;

  public EncryptedOutputStream(OutputStream out)
  {
    this(out, false);
  }

  /**
   * @param secureTransport true when the transport already encrypts (SSL): bytes are never
   *                        enciphered then
   */
  public EncryptedOutputStream(OutputStream out, boolean secureTransport)
  {
    mOut = out;
    mSecureTransport = secureTransport;
  }

  /**
   * Starts a new cipher stream with this key.
   */
  public synchronized void setEncryptKey(byte[] key)
  {
    mSeedBuffer = initSeedBuffer(key);
    mI = 0;
    mJ = 0;
  }

  /**
   * The RC4 key schedule: the initial state for a key.
   */
  static int[] initSeedBuffer(byte[] key)
  {
    int[] s = new int[256];
    for (int i = 0; i < 256; i++)
      s[i] = i;
    int j = 0;
    for (int i = 0; i < 256; i++)
    {
      // The key must hold at least one byte, since its index wraps modulo its length. A 5-byte key
      // is used as bytes 0..4 again and again over the 256 steps. & 0xFF makes each key byte
      // unsigned.
      j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
      int t = s[i];
      s[i] = s[j];
      s[j] = t;
    }
    return s;
  }

  public synchronized void write(int b)
  {
    ensureCapacity(1);
    mBuf[mLength++] = (byte)b;
  }

  public synchronized void write(byte[] b, int off, int len)
  {
    ensureCapacity(len);
    System.arraycopy(b, off, mBuf, mLength, len);
    mLength += len;
  }

  private void ensureCapacity(int more)
  {
    if (mLength + more > mBuf.length)
    {
      // At least doubles, so long runs of writes copy little. Example: 4096 buffered plus 5000
      // more gives max(8192, 9096) = 9096.
      byte[] buf = new byte[Math.max(mBuf.length * 2, mLength + more)];
      System.arraycopy(mBuf, 0, buf, 0, mLength);
      mBuf = buf;
    }
  }

  public synchronized void flush() throws IOException
  {
    eflush(0);
  }

  /**
   * Sends the buffered bytes: the first plainCount of them unchanged (such as an HTTP header),
   * the rest enciphered. plainCount may exceed the number of buffered bytes.
   */
  public synchronized void eflush(int plainCount) throws IOException
  {
    if (mSeedBuffer != null && !mSecureTransport)
    {
      int[] s = mSeedBuffer;
      // Key bytes are used only for enciphered bytes, so the receiver must skip the same plain
      // prefix to stay in step. A negative plainCount counts as 0. A plainCount at or past mLength
      // enciphers nothing and leaves the keystream where it was.
      for (int k = Math.max(plainCount, 0); k < mLength; k++)
      {
        mI = (mI + 1) & 0xFF;
        mJ = (mJ + s[mI]) & 0xFF;
        int t = s[mI];
        s[mI] = s[mJ];
        s[mJ] = t;
        mBuf[k] ^= (byte)s[(s[mI] + s[mJ]) & 0xFF];
      }
    }
    // The whole buffer, plain prefix included, goes out in one write.
    mOut.write(mBuf, 0, mLength);
    mBytesCount += mLength;
    mLength = 0;
    mOut.flush();
  }

  public synchronized void close() throws IOException
  {
    // Buffered bytes are sent first, all of them enciphered when a key is set.
    flush();
    mOut.close();
  }

  /**
   * The live cipher state, or null when no key is set.
   */
  public synchronized int[] getSeedBuffer()
  {
    return mSeedBuffer;
  }

  /**
   * A snapshot that later enciphering leaves unchanged, unlike the live array from getSeedBuffer.
   */
  public synchronized int[] getSeedBufferCopy()
  {
    return mSeedBuffer == null ? null : mSeedBuffer.clone();
  }

  /**
   * Continues the cipher stream whose state this is (the array is used, not copied);
   * null turns enciphering off.
   */
  public synchronized void setSeedBuffer(int[] seedBuffer)
  {
    mSeedBuffer = seedBuffer;
  }

  /**
   * A new array {i, j} holding the cipher's index variables.
   */
  public synchronized int[] getIndexVars()
  {
    return new int[] { mI, mJ };
  }

  /**
   * The seed buffer and both indexes together make up the cipher state; set them together.
   */
  public synchronized void setIndexVars(int[] indexVars)
  {
    mI = indexVars[0];
    mJ = indexVars[1];
  }

  /**
   * The number of bytes sent so far.
   */
  public int getBytesCount()
  {
    // Counts bytes written out, plain prefixes included; bytes still buffered are not counted.
    return mBytesCount;
  }
}
