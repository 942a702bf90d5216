package oracle.graphics.vgs.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One page of packed graphic data. Streams are opened at a position in the page; the page
 * remembers the stream opened last so the tree can tell where reading has got to.
 */
public class Page
{
  private byte[] mData;
  private PageStream mLast;

  public Page(byte[] data)
  {
    mData = data;
  }

  public byte getByte(int pos) throws IOException
  {
    // Unlike getPos, the length itself is out of range here.
    if (pos < 0 || pos >= mData.length)
      throw new IOException("Position " + pos + " is outside the page");
    return mData[pos];
  }

  /**
   * Position in the page of the stream opened last, or 0 if none was opened.
   */
  public int getCurPos()
  {
    return (mLast == null) ? 0 : mLast.getPos();
  }

  public DataInputStream getPos(int pos) throws IOException
  {
    // pos may equal the length. The stream is then empty, and any read throws EOFException.
    if (pos < 0 || pos > mData.length)
      throw new IOException("Position " + pos + " is outside the page");
    // Only the latest stream is tracked; reading an earlier one no longer moves getCurPos.
    mLast = new PageStream(mData, pos);
    return new DataInputStream(mLast);
  }

  private static class PageStream extends ByteArrayInputStream
  {
    PageStream(byte[] data, int pos)
    {
      // The stream runs from pos to the end of the page, so reading stops at the page end.
      super(data, pos, data.length - pos);
    }

    int getPos()
    {
      // This is ByteArrayInputStream's own field. It counts from the start of the page, not from
      // the position the stream was opened at.
      return pos;
    }
  }
}
