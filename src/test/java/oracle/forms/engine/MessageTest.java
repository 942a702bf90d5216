/*
 * Round-trips messages through their binary form and through FormsMessage, then compares every
 * property and value of the result with the source. sample builds a message that holds each value
 * kind under test, including a nested message and a repeated property. assertSameMessage compares
 * two messages one field at a time and recurses into nested ones. Handlers are stubs that only
 * report their ids, and the read-back messages are checked against those ids.
 */
package oracle.forms.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class MessageTest
{
  /**
   * All callbacks are empty. Only the handler id and class id carry data, and the decoded messages
   * must reproduce them.
   */
  private static MessageHandler handler(final int id, final int classId)
  {
    return new MessageHandler()
    {
      public void onRegister(int handlerClassId) {}
      public void onCreate(Runform dispatcher, Message message) {}
      public void onUpdate(Message message) {}
      public void onGet(Message message) {}
      public void onClientGetReturn(Message message) {}
      public void onDestroy() {}
      public Message getFinalMessage() { return null; }
      public int getHandlerId() { return id; }
      public int getHandlerClassId() { return classId; }
      public Runform getDispatcher() { return null; }
    };
  }

  /**
   * The values cover null, Integer, Boolean, Byte, Point, Rectangle, byte[], a String array
   * holding null and an empty string, and a nested Message. Property 284 appears twice, so a
   * duplicate must keep its count and order.
   */
  private static Message sample()
  {
    Message nested = new Message(handler(9, 4));
    nested.add(185, new Point(3, 4));
    nested.add(186, Byte.valueOf((byte)0x21));

    // The string given here becomes property 131 at index 0, which puts the nested message added
    // later at index 9. Its non-ASCII characters exercise the text encoding.
    Message m = new Message(handler(7, 3), 131, "h\u00e9llo \u4e16\u754c");
    m.add(325, null);
    m.add(268, Integer.valueOf(-1012003));
    m.add(291, Boolean.TRUE);
    m.add(378, Byte.valueOf((byte)-5));
    m.add(263, new Point(96, -96));
    m.add(388, new Rectangle(1, 2, 30, 40));
    m.add(536, new byte[] { 0, 1, -1, 127 });
    m.add(171, new String[] { "a", null, "" });
    m.add(180, nested);
    m.add(284, Integer.valueOf(1));
    m.add(284, Integer.valueOf(2));
    return m;
  }

  /**
   * Arrays are compared element by element and nested messages recursively, because equals on an
   * array tests only identity.
   */
  private static void assertSameMessage(Message expected, Message actual)
  {
    assertEquals(expected.getActionCode(), actual.getActionCode());
    assertEquals(expected.getHandlerId(), actual.getHandlerId());
    assertEquals(expected.getHandlerClassId(), actual.getHandlerClassId());
    assertEquals(expected.size(), actual.size());
    for (int i = 0; i < expected.size(); i++)
    {
      assertEquals(expected.getPropertyAt(i), actual.getPropertyAt(i));
      Object e = expected.getValueAt(i);
      Object a = actual.getValueAt(i);
      if (e instanceof byte[])
        assertArrayEquals((byte[])e, (byte[])a);
      else if (e instanceof Object[])
        assertArrayEquals((Object[])e, (Object[])a);
      else if (e instanceof Message)
        assertSameMessage((Message)e, (Message)a);
      else
        assertEquals(e, a);
    }
  }

  @Test
  public void writesAndReadsEveryValueTypeAndTheTerminal() throws Exception
  {
    Message m = sample();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // The terminal is written into the same stream right after the message, so reading must stop
    // exactly where the message ends.
    m.writeDetails(null, -1, out);
    new TerminalMessage(3).writeDetails(out);
    out.flush();

    // The cache id made here is passed to readDetails and released at the end by
    // destroyMessageCache.
    int cache = Message.createMessageCache();
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    Message read = Message.readDetails(cache, in);
    assertSameMessage(m, read);
    // Action code 2 comes back although sample's constructor takes no action byte;
    // dimensionTravelsAsPoint sets one explicitly.
    assertEquals(2, read.getActionCode());
    assertEquals(7, read.getHandlerId());
    assertEquals(3, read.getHandlerClassId());

    // The next readDetails meets the terminal and returns null, and TerminalMessage.readDetails
    // then reads response code 3 from the same stream.
    assertNull(Message.readDetails(cache, in));
    assertEquals(3, TerminalMessage.readDetails(in).getResponseCode());
    // End of stream here shows that the two reads together consumed every byte that was written.
    assertEquals(-1, in.read());
    Message.destroyMessageCache(cache);
  }

  @Test
  public void dimensionTravelsAsPoint() throws Exception
  {
    Message m = new Message((byte)4, handler(5, 6));
    // A Dimension of (10,20) is written and comes back as a Point of (10,20), so a reader gets x
    // and y rather than width and height.
    m.add(137, new Dimension(10, 20));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    m.writeDetails(null, -1, new DataOutputStream(bytes));
    Message read = Message.readDetails(-1,
      new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals(4, read.getActionCode());
    assertEquals(new Point(10, 20), read.getValueAt(0));
  }

  @Test
  public void convertsToAndFromFormsMessage() throws Exception
  {
    Message m = sample();
    // The nested message is converted too; it sits at index 9 because the constructor's string is
    // index 0, followed by nine adds before it.
    FormsMessage fm = m.convertToFormsMessage();
    assertEquals(FormsMessage.MESSAGE, fm.getMessageType());
    assertTrue(fm.getValueAt(9) instanceof FormsMessage);
    // Converting back must give a message equal to the source in every field, including the nested
    // part.
    assertSameMessage(m, Message.convertToMessage(fm));
  }
}
