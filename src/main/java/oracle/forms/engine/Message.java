package oracle.forms.engine;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A message between the client and the server: an action code (1 create, 2 update, 3 destroy,
 * 4 get, 7 client-get-return), the handler id and handler class id it is addressed to, and an
 * ordered list of (property id, value) pairs in which a property may repeat.
 *
 * <P>Wire format (big-endian, as written by DataOutputStream). The stream is a sequence of
 * messages and terminals:
 * <PRE>
 *   terminal = 0x00, then the terminal's response code (one signed byte, see TerminalMessage)
 *   message  = action:u8 (1..255), handlerId:i32, handlerClassId:i32, count:i32,
 *              count x (property:i32, value)
 *   value    = tag:u8, payload
 *     0 null       (no payload)
 *     1 String     string
 *     2 Integer    i32
 *     3 Boolean    u8 (0 or 1)
 *     4 Byte       i8
 *     5 Point      x:i32, y:i32 (a Dimension is written as a Point(width, height))
 *     6 Rectangle  x:i32, y:i32, width:i32, height:i32
 *     7 byte[]     length:i32, bytes
 *     8 String[]   count:i32, count x string
 *     9 Message    a nested message, as above
 *   string   = length:i32 (-1 = null), UTF-8 bytes
 * </PRE>
 */
public class Message
{
  /**
   * Action byte 0 marks a terminal, which is why a message's action must lie in 1..255.
   */
  private static final int TERMINAL_MARKER = 0;

  private static final int T_NULL      = 0;
  private static final int T_STRING    = 1;
  private static final int T_INTEGER   = 2;
  private static final int T_BOOLEAN   = 3;
  private static final int T_BYTE      = 4;
  private static final int T_POINT     = 5;
  private static final int T_RECTANGLE = 6;
  private static final int T_BYTES     = 7;
  private static final int T_STRINGS   = 8;
  private static final int T_MESSAGE   = 9;

  /** Action code of the messages the client builds: an update of the handler. */
  private static final byte ACTION_UPDATE = 2;

  /** Most messages kept for reuse in one cache. */
  private static final int MAX_CACHED = 64;

  /**
   * Maps a cache id to a Vector of free messages; every access is synchronized on this table.
   */
  private static Hashtable sCaches = new Hashtable();
  private static int sNextCacheId = 0;

  private int mActionCode;
  private int mHandlerId;
  private int mHandlerClassId;
  /**
   * Parallel arrays holding mCount pairs; they start at 4 and double when full, 4 to 8 to 16.
   */
  private int[] mProperties = new int[4];
  private Object[] mValues = new Object[4];
  private int mCount = 0;
  /**
   * -1 means the message came from no cache: cacheMessage then clears it but puts it in no cache.
   */
  private int mCacheId = -1;

  private Message()
  {
  }

  /**
   * An update message to the handler. A null handler leaves the ids at 0.
   */
  public Message(MessageHandler handler)
  {
    this(ACTION_UPDATE, handler);
  }

  /**
   * The action is stored without a check; writeBody rejects 0, negatives and values above 255 only
   * when the message is written.
   */
  public Message(byte actionCode, MessageHandler handler)
  {
    mActionCode = actionCode;
    if (handler != null)
    {
      mHandlerId = handler.getHandlerId();
      mHandlerClassId = handler.getHandlerClassId();
    }
  }

  public Message(MessageHandler handler, int property, Object value)
  {
    this(handler);
    add(property, value);
  }

  /**
   * Always allocates a new message; cached messages are handed out only by readDetails.
   */
  public static Message newMessage(MessageHandler handler, int property, Object value)
  {
    return new Message(handler, property, value);
  }

  public void add(int property, Object value)
  {
    // Doubling keeps the total copying low: adding n pairs copies fewer than n entries in all.
    if (mCount == mProperties.length)
    {
      int[] properties = new int[mCount * 2];
      Object[] values = new Object[mCount * 2];
      System.arraycopy(mProperties, 0, properties, 0, mCount);
      System.arraycopy(mValues, 0, values, 0, mCount);
      mProperties = properties;
      mValues = values;
    }
    mProperties[mCount] = property;
    mValues[mCount] = value;
    mCount++;
  }

  public int size()
  {
    return mCount;
  }

  public int getPropertyAt(int index)
  {
    checkIndex(index);
    return mProperties[index];
  }

  public Object getValueAt(int index)
  {
    checkIndex(index);
    return mValues[index];
  }

  public void setValueAt(int index, Object value)
  {
    checkIndex(index);
    mValues[index] = value;
  }

  public int getActionCode()
  {
    return mActionCode;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  private void checkIndex(int index)
  {
    // Checked against mCount, not the array length, so the spare slots of the arrays are never
    // exposed.
    if (index < 0 || index >= mCount)
      throw new ArrayIndexOutOfBoundsException(index);
  }

  // ---------------------------------------------------------------------
  // Message caches: the reader takes its messages from a cache, and the
  // Runform gives a message back with cacheMessage once it is done with it.
  // ---------------------------------------------------------------------

  public static int createMessageCache()
  {
    synchronized (sCaches)
    {
      // Ids are never reused, even after destroyMessageCache.
      int id = sNextCacheId++;
      sCaches.put(Integer.valueOf(id), new Vector());
      return id;
    }
  }

  /**
   * Drops a cache; an unknown id (such as -1, no cache) is ignored.
   */
  public static void destroyMessageCache(int cacheId)
  {
    synchronized (sCaches)
    {
      sCaches.remove(Integer.valueOf(cacheId));
    }
  }

  /**
   * Clears this message and returns it to the cache it was read into. The message must not
   * be used afterwards.
   */
  public void cacheMessage()
  {
    // Values are cleared so a cached message does not keep its payloads reachable.
    for (int i = 0; i < mCount; i++)
      mValues[i] = null;
    mCount = 0;
    // A message from no cache is only cleared. A message whose cache was destroyed is also
    // dropped, because the lookup below finds nothing.
    if (mCacheId < 0)
      return;
    synchronized (sCaches)
    {
      Vector cache = (Vector)sCaches.get(Integer.valueOf(mCacheId));
      // At most MAX_CACHED (64) messages are kept per cache; the rest are left for garbage
      // collection.
      if (cache != null && cache.size() < MAX_CACHED)
        cache.addElement(this);
    }
  }

  private static Message obtain(int cacheId)
  {
    Message m = null;
    synchronized (sCaches)
    {
      Vector cache = (Vector)sCaches.get(Integer.valueOf(cacheId));
      if (cache != null && cache.size() > 0)
      {
        // Takes the message returned most recently; it keeps the cache id given when it was first
        // created.
        m = (Message)cache.lastElement();
        cache.removeElementAt(cache.size() - 1);
      }
    }
    if (m == null)
    {
      m = new Message();
      // A new message records the cache id so cacheMessage can return it there later; for an
      // unknown id it is simply never cached.
      m.mCacheId = cacheId;
    }
    return m;
  }

  // ---------------------------------------------------------------------
  // Reading and writing
  // ---------------------------------------------------------------------

  /**
   * Reads the next item of the stream: a message, or null when the item is a terminal (the
   * terminal's response code is left for TerminalMessage.readDetails).
   */
  public static Message readDetails(int cacheId, DataInputStream in) throws IOException
  {
    // Read as unsigned, so actions 128..255 stay positive and match the range writeBody allows.
    int action = in.readUnsignedByte();
    if (action == TERMINAL_MARKER)
      return null;
    Message m = obtain(cacheId);
    // readBody overwrites the header and resets the pairs, so a reused message never shows data
    // from its earlier use.
    m.readBody(action, in);
    return m;
  }

  /**
   * Writes this message; the dispatcher and cache id are not needed by this format.
   */
  public void writeDetails(FormsDispatcher dispatcher, int cacheId, DataOutputStream out)
    throws IOException
  {
    writeBody(out);
  }

  /**
   * Writes the marker that starts a terminal.
   */
  public static void writeTerminal(DataOutputStream out) throws IOException
  {
    out.writeByte(TERMINAL_MARKER);
  }

  private void readBody(int action, DataInputStream in) throws IOException
  {
    mActionCode = action;
    mHandlerId = in.readInt();
    mHandlerClassId = in.readInt();
    int count = in.readInt();
    // A negative count is a protocol error, not an empty message.
    if (count < 0)
      throw new IOException("Bad message property count " + count);
    // Reset here because the message may come from a cache; the pairs are then appended through
    // add.
    mCount = 0;
    for (int i = 0; i < count; i++)
    {
      int property = in.readInt();
      add(property, readValue(in));
    }
  }

  private void writeBody(DataOutputStream out) throws IOException
  {
    // The action must fit one unsigned byte and cannot be 0, because 0 would be read back as a
    // terminal marker.
    if (mActionCode <= 0 || mActionCode > 255)
      throw new IOException("Bad message action code " + mActionCode);
    out.writeByte(mActionCode);
    out.writeInt(mHandlerId);
    out.writeInt(mHandlerClassId);
    // mCount, not the array length, so spare capacity is never written.
    out.writeInt(mCount);
    for (int i = 0; i < mCount; i++)
    {
      out.writeInt(mProperties[i]);
      writeValue(out, mValues[i]);
    }
  }

  private static Object readValue(DataInputStream in) throws IOException
  {
    int tag = in.readUnsignedByte();
    switch (tag)
    {
      case T_NULL:
        return null;
      case T_STRING:
        return readString(in);
      case T_INTEGER:
        return Integer.valueOf(in.readInt());
      case T_BOOLEAN:
        // readBoolean treats any nonzero byte as true, so a byte of 2 also reads as TRUE.
        return Boolean.valueOf(in.readBoolean());
      case T_BYTE:
        return Byte.valueOf(in.readByte());
      case T_POINT:
      {
        // The ints are read in wire order: x first, then y.
        int x = in.readInt();
        return new Point(x, in.readInt());
      }
      case T_RECTANGLE:
      {
        int x = in.readInt();
        int y = in.readInt();
        int w = in.readInt();
        return new Rectangle(x, y, w, in.readInt());
      }
      case T_BYTES:
      {
        // readLength throws IOException for a negative length, so the array is never given a
        // negative size.
        byte[] b = new byte[readLength(in)];
        in.readFully(b);
        return b;
      }
      case T_STRINGS:
      {
        // Each element may be null, written with length -1.
        String[] s = new String[readLength(in)];
        for (int i = 0; i < s.length; i++)
          s[i] = readString(in);
        return s;
      }
      case T_MESSAGE:
      {
        // Nested messages never come from a cache, so their cache id stays -1 and cacheMessage
        // does not cache them.
        Message m = new Message();
        // There is no terminal check here: the action byte of a nested message is taken as it is.
        m.readBody(in.readUnsignedByte(), in);
        return m;
      }
      default:
        throw new IOException("Bad message value tag " + tag);
    }
  }

  private static void writeValue(DataOutputStream out, Object value) throws IOException
  {
    if (value == null)
    {
      out.writeByte(T_NULL);
    }
    else if (value instanceof String)
    {
      out.writeByte(T_STRING);
      writeString(out, (String)value);
    }
    else if (value instanceof Integer)
    {
      out.writeByte(T_INTEGER);
      out.writeInt(((Integer)value).intValue());
    }
    else if (value instanceof Boolean)
    {
      out.writeByte(T_BOOLEAN);
      out.writeBoolean(((Boolean)value).booleanValue());
    }
    else if (value instanceof Byte)
    {
      out.writeByte(T_BYTE);
      out.writeByte(((Byte)value).byteValue());
    }
    else if (value instanceof Point)
    {
      Point p = (Point)value;
      out.writeByte(T_POINT);
      out.writeInt(p.x);
      out.writeInt(p.y);
    }
    else if (value instanceof Dimension)
    {
      // A Dimension uses the Point tag, so it reads back as a Point(width, height) and its
      // Dimension type is lost.
      Dimension d = (Dimension)value;
      out.writeByte(T_POINT);
      out.writeInt(d.width);
      out.writeInt(d.height);
    }
    else if (value instanceof Rectangle)
    {
      Rectangle r = (Rectangle)value;
      out.writeByte(T_RECTANGLE);
      out.writeInt(r.x);
      out.writeInt(r.y);
      out.writeInt(r.width);
      out.writeInt(r.height);
    }
    else if (value instanceof byte[])
    {
      byte[] b = (byte[])value;
      out.writeByte(T_BYTES);
      out.writeInt(b.length);
      out.write(b);
    }
    else if (value instanceof String[])
    {
      String[] s = (String[])value;
      out.writeByte(T_STRINGS);
      out.writeInt(s.length);
      for (int i = 0; i < s.length; i++)
        writeString(out, s[i]);
    }
    else if (value instanceof Message)
    {
      out.writeByte(T_MESSAGE);
      ((Message)value).writeBody(out);
    }
    else
    {
      // Any other type, such as Long or Integer[], fails the whole write, and the bytes already
      // written for this message stay in the stream.
      throw new IOException("Message value of unsupported type " + value.getClass().getName());
    }
  }

  private static int readLength(DataInputStream in) throws IOException
  {
    int length = in.readInt();
    if (length < 0)
      throw new IOException("Bad length " + length);
    return length;
  }

  private static String readString(DataInputStream in) throws IOException
  {
    int length = in.readInt();
    // -1 is the null marker; any other negative length is an error.
    if (length == -1)
      return null;
    if (length < 0)
      throw new IOException("Bad string length " + length);
    byte[] b = new byte[length];
    in.readFully(b);
    // Malformed UTF-8 sequences decode to replacement characters instead of failing.
    return new String(b, StandardCharsets.UTF_8);
  }

  private static void writeString(DataOutputStream out, String s) throws IOException
  {
    if (s == null)
    {
      out.writeInt(-1);
      return;
    }
    // The length is the UTF-8 byte count, not the char count: "é" is written with length 2.
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    out.writeInt(b.length);
    out.write(b);
  }

  // ---------------------------------------------------------------------
  // Conversion to and from the FormsMessage seen by a FormsMessageListener
  // ---------------------------------------------------------------------

  public FormsMessage convertToFormsMessage()
  {
    FormsMessage fm = new FormsMessage(mActionCode, mHandlerId, mHandlerClassId);
    for (int i = 0; i < mCount; i++)
    {
      Object value = mValues[i];
      // Nested messages are converted as well, so a listener sees FormsMessage at every level;
      // other values, such as a byte[], are the same objects.
      if (value instanceof Message)
        value = ((Message)value).convertToFormsMessage();
      fm.add(mProperties[i], value);
    }
    return fm;
  }

  public static Message convertToMessage(FormsMessage fm) throws Exception
  {
    if (fm == null)
      return null;
    // Only the MESSAGE type converts; a TERMINAL throws.
    if (fm.getMessageType() != FormsMessage.MESSAGE)
      throw new Exception("Invalid Message Type");
    // Built outside any cache, so cacheMessage on the result only clears it.
    Message m = new Message();
    m.mActionCode = fm.getActionCode();
    m.mHandlerId = fm.getHandlerId();
    m.mHandlerClassId = fm.getHandlerClassId();
    for (int i = 0; i < fm.size(); i++)
    {
      Object value = fm.getValueAt(i);
      if (value instanceof FormsMessage)
        value = convertToMessage((FormsMessage)value);
      m.add(fm.getPropertyAt(i), value);
    }
    return m;
  }
}
