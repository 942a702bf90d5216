/*
 * Tests an HTTPInputStream filled by its caller through filldata. Data handed in is read back in
 * order, notifyClose ends the stream with -1, and a fill of zero bytes makes a reader blocked in
 * read fail with an IOException.
 */
package oracle.forms.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class HTTPInputStreamTest
{
  @Test
  public void filldataCopiesTheCallersBuffer() throws Exception
  {
    HTTPInputStream in = new HTTPInputStream();
    byte[] buf = { 1, 2, 3 };
    in.filldata(buf, 2);
    // Only 2 of the 3 bytes were passed in. Changing buf[0] after the call must not change what is
    // read, so the data must already be held apart from buf.
    buf[0] = 9;
    assertEquals(1, in.read());
    assertEquals(2, in.read());
    in.notifyClose();
    assertEquals(-1, in.read());
  }

  @Test
  public void failureWakesTheBlockedReaderWithAnIOException() throws Exception
  {
    final HTTPInputStream in = new HTTPInputStream();
    final Object[] result = new Object[1];
    Thread reader = new Thread()
    {
      public void run()
      {
        try
        {
          result[0] = Integer.valueOf(in.read());
        }
        catch (IOException e)
        {
          result[0] = e;
        }
      }
    };
    reader.start();
    // The 100 ms pause lets the reader block in read before the empty fill. If it is still blocked
    // after the 5 second join, result[0] stays null and the assertion message shows "null".
    Thread.sleep(100);
    in.filldata(new byte[10], 0);
    reader.join(5000);
    assertTrue(String.valueOf(result[0]), result[0] instanceof IOException);
  }
}
