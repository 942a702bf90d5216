package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The client's input stream from the server, the counterpart of EncryptedOutputStream: once a
 * key is set, the bytes read are deciphered with the same RC4 stream cipher; before that they
 * pass unchanged. It never reads more from the underlying stream than it is asked for, so the
 * same stream can be read directly in between (HTTP headers are read that way).
 */
public class EncryptedInputStream extends InputStream
{
  private InputStream mIn;
  private boolean mSecureTransport;
  private int[] mSeedBuffer;
  private int mI, mJ;
  private int mBytesCount = 0;

  public EncryptedInputStream(InputStream in)
  {
    this(in, false);
  }

  /**
   * @param secureTransport true when the transport already encrypts (SSL): bytes are never
   *                        deciphered then
   */
  public EncryptedInputStream(InputStream in, boolean secureTransport)
  {
    mIn = in;
    mSecureTransport = secureTransport;
  }

  public synchronized void setEncryptKey(byte[] key)
  {
    // Same key schedule as the output stream, so equal keys give both sides the same starting
    // state.
    mSeedBuffer = EncryptedOutputStream.initSeedBuffer(key);
    // A new key always restarts the keystream from index 0.
    mI = 0;
    mJ = 0;
  }

  public synchronized int read() throws IOException
  {
    int b = mIn.read();
    // End of stream uses no key byte, so the cipher stays in step with the sender.
    if (b < 0)
      return b;
    mBytesCount++;
    if (mSeedBuffer != null && !mSecureTransport)
      b = (b ^ nextKeyByte()) & 0xFF;
    return b;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    int n = mIn.read(b, off, len);
    if (n > 0)
    {
      mBytesCount += n;
      if (mSeedBuffer != null && !mSecureTransport)
      {
        // Only the n bytes actually read are deciphered, one key byte each, matching the order the
        // sender enciphered them.
        for (int k = off; k < off + n; k++)
          b[k] ^= (byte)nextKeyByte();
      }
    }
    return n;
  }

  /**
   * One RC4 output step. It changes the seed buffer in place, so an array obtained from
   * getSeedBuffer changes with it.
   */
  private int nextKeyByte()
  {
    int[] s = mSeedBuffer;
    mI = (mI + 1) & 0xFF;
    mJ = (mJ + s[mI]) & 0xFF;
    int t = s[mI];
    s[mI] = s[mJ];
    s[mJ] = t;
    return s[(s[mI] + s[mJ]) & 0xFF];
  }

  public int available() throws IOException
  {
    return mIn.available();
  }

  public void close() throws IOException
  {
    mIn.close();
  }

  /**
   * The live cipher state, or null when no key is set.
   */
  public synchronized int[] getSeedBuffer()
  {
    return mSeedBuffer;
  }

  /**
   * Continues the cipher stream whose state this is (the array is used, not copied).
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
   * Together with setSeedBuffer this resumes a saved cipher stream; the array needs at least two
   * entries.
   */
  public synchronized void setIndexVars(int[] indexVars)
  {
    mI = indexVars[0];
    mJ = indexVars[1];
  }

  /**
   * The number of bytes read so far.
   */
  public int getBytesCount()
  {
    // Counts every byte read, whether or not it was deciphered.
    return mBytesCount;
  }
}
