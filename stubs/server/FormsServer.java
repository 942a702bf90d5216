/*
 * Stand-in for the forms server that commands this client (the real one is a whole host program
 * that is not here). It listens on a port of this machine, takes the client's socket handshake,
 * speaks the project's own Message format through the project's classes, sends what a plain-text
 * script says and logs every message the client sends, one line per property.
 *
 * Script, one command a line ('#' starts a comment, a trailing '\' continues the line):
 *   expect P [P...]        read the client's turns until one holds any of these property ids;
 *                          every other turn is answered with an empty turn (terminal 1)
 *   create C H [P=V ...]   create handler H of class C (Registry.dat's oracle.classById.C)
 *   update H P=V ...       set properties of handler H
 *   get H P [P...]         ask handler H for properties; the answer comes with 'end 3'
 *   destroy H              destroy handler H (1 ends the session)
 *   end [N]                send terminal N (default 1: the server's turn is over); after 2 or
 *                          3 the client's answer is read and logged
 *   sleep MS               wait
 *   fail S [N]             answer the next N (default 1) HTTP requests with HTTP status S
 * Values: "text" (\" \\ \n escapes), 12 (Integer), 12b (Byte), true/false, null, (x,y) Point,
 * rect(x,y,w,h) Rectangle, ["a","b"] String[], <P=V ...> nested Message, hex:0a0b or
 * file:path (byte[]), vgs:path (graphics packed by VgsPacker, the property once a page).
 * When the script ends, the server keeps answering the client's turns until the client closes.
 * The same port takes the client's HTTP and HTTPS requests too (HttpSide).
 */
package server;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;

public class FormsServer implements Runnable
{
  private static final int NEG_SEND = 0x47446179;      // "GDay"
  private static final int NEG_RESPONSE = 0x4D617465;  // "Mate"

  private final ServerSocket mServerSocket;
  private final List<String> mScript;
  private final PrintStream mOut;
  private final StringBuffer mLog = new StringBuffer();
  private volatile boolean mClosed;
  private final HttpSide mHttp = new HttpSide(this);

  public FormsServer(int port, List<String> script, PrintStream out) throws IOException
  {
    mServerSocket = new ServerSocket(port);
    mScript = script;
    mOut = out;
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length < 2)
    {
      System.err.println("usage: server.FormsServer <port> <script>");
      System.exit(2);
    }
    FormsServer server = new FormsServer(Integer.parseInt(args[0]),
                                         readScript(args[1]), System.out);
    System.out.println("server: listening on port " + server.getPort());
    server.run();
  }

  public static List<String> readScript(String path) throws IOException
  {
    List<String> lines = new ArrayList<String>();
    StringBuffer line = new StringBuffer();
    for (String raw : Files.readAllLines(Paths.get(path)))
    {
      String s = raw.trim();
      if (s.startsWith("#"))
        continue;
      if (s.endsWith("\\"))
      {
        line.append(s, 0, s.length() - 1).append(' ');
        continue;
      }
      line.append(s);
      if (line.toString().trim().length() > 0)
        lines.add(line.toString().trim());
      line.setLength(0);
    }
    return lines;
  }

  public int getPort()
  {
    return mServerSocket.getLocalPort();
  }

  /** What the client has sent so far, as logged. */
  public String getLog()
  {
    synchronized (mLog)
    {
      return mLog.toString();
    }
  }

  /** Waits until the client has sent a message holding one of these properties. */
  public boolean waitFor(String logged, long millis) throws InterruptedException
  {
    long end = System.currentTimeMillis() + millis;
    synchronized (mLog)
    {
      while (mLog.indexOf(logged) < 0)
      {
        long left = end - System.currentTimeMillis();
        if (left <= 0)
          return false;
        mLog.wait(left);
      }
      return true;
    }
  }

  public void close() throws IOException
  {
    mClosed = true;
    mServerSocket.close();
  }

  /** Takes connections until closed; each session (a client may open more) runs the script. */
  public void run()
  {
    while (!mClosed)
    {
      try
      {
        Socket socket = mServerSocket.accept();
        Thread t = new Thread(() -> mHttp.serve(socket), "FormsServer session");
        t.setDaemon(true);
        t.start();
      }
      catch (IOException e)
      {
        if (!mClosed)
          log("server: " + e);
        return;
      }
    }
  }

  void log(String line)
  {
    mOut.println(line);
    synchronized (mLog)
    {
      mLog.append(line).append('\n');
      mLog.notifyAll();
    }
  }

  /** One client session: its streams, the handlers' classes and its place in the script. */
  class Conversation implements Runnable
  {
    private final Closeable mSocket;
    private final InputStream mRawIn;
    private final OutputStream mRawOut;
    private final boolean mSecure;
    volatile int mFailStatus, mFailCount;
    private final Map<Integer, Integer> mClassOf = new HashMap<Integer, Integer>();
    private DataInputStream mIn;
    private DataOutputStream mDataOut;
    private int mCache = Message.createMessageCache();
    private int mLastTerminal;

    /** secure: the transport enciphers (HTTPS), so the streams do not (as on the client). */
    Conversation(Closeable socket, InputStream in, OutputStream out, boolean secure)
    {
      mSocket = socket;
      mRawIn = in;
      mRawOut = out;
      mSecure = secure;
    }

    public void run()
    {
      try (Closeable socket = mSocket)
      {
        handshake();
        for (String line : mScript)
          command(line);
        while (!mClosed)
        {
          readTurn();
          answer();
        }
      }
      catch (IOException e)
      {
        log("server: connection ended: " + e);
      }
    }

    private void handshake() throws IOException
    {
      EncryptedInputStream eis = new EncryptedInputStream(new BufferedInputStream(mRawIn), mSecure);
      EncryptedOutputStream eos = new EncryptedOutputStream(new BufferedOutputStream(mRawOut), mSecure);
      mIn = new DataInputStream(eis);
      mDataOut = new DataOutputStream(eos);
      if (mIn.readInt() != NEG_SEND)
        throw new IOException("no handshake");
      int clientPart = mIn.readInt();
      int serverPart = new Random().nextInt();
      mDataOut.writeInt(NEG_RESPONSE);
      mDataOut.writeInt(serverPart);
      mDataOut.flush();
      byte[] key = { (byte)(clientPart >> 8), (byte)(serverPart >> 4), (byte)0xAE,
                     (byte)(clientPart >> 16), (byte)(serverPart >> 12) };
      eis.setEncryptKey(key);
      eos.setEncryptKey(key);
    }

    /** Reads the client's messages up to its terminal, whose code it keeps. */
    private List<Message> readTurn() throws IOException
    {
      List<Message> turn = new ArrayList<Message>();
      Message m;
      while ((m = Message.readDetails(mCache, mIn)) != null)
      {
        logMessage(m, "");
        turn.add(m);
      }
      int code = mIn.readByte();
      log("client: terminal " + code);
      mLastTerminal = code;
      return turn;
    }

    /** Answers a client's turn that waits for the server with an empty turn. */
    private void answer() throws IOException
    {
      if (mLastTerminal == 1)
        terminal(1);
    }

    private void command(String line) throws IOException
    {
      Parser p = new Parser(line);
      String verb = p.word();
      if (verb.equals("expect"))
      {
        List<Integer> wanted = new ArrayList<Integer>();
        while (!p.atEnd())
          wanted.add(Integer.valueOf(p.word()));
        while (true)
        {
          List<Message> turn = readTurn();
          if (holds(turn, wanted))
            break;
          answer();
        }
      }
      else if (verb.equals("create") || verb.equals("update") || verb.equals("get")
               || verb.equals("destroy"))
      {
        int action = verb.equals("create") ? 1 : verb.equals("update") ? 2
          : verb.equals("destroy") ? 3 : 4;
        int classId = action == 1 ? Integer.parseInt(p.word()) : 0;
        int handlerId = Integer.parseInt(p.word());
        if (action == 1)
          mClassOf.put(handlerId, classId);
        else if (mClassOf.containsKey(handlerId))
          classId = mClassOf.get(handlerId);
        else if (handlerId == 1)
          classId = 1;
        Message m = new Message((byte)action, new Target(handlerId, classId));
        while (!p.atEnd())
        {
          if (action == 4)
            m.add(Integer.parseInt(p.word()), null);
          else
            p.property(m);
        }
        m.writeDetails(null, -1, mDataOut);
      }
      else if (verb.equals("end"))
      {
        int code = p.atEnd() ? 1 : Integer.parseInt(p.word());
        terminal(code);
        if (code != 1)
          readTurn();
      }
      else if (verb.equals("fail"))
      {
        mFailStatus = Integer.parseInt(p.word());
        mFailCount = p.atEnd() ? 1 : Integer.parseInt(p.word());
      }
      else if (verb.equals("sleep"))
      {
        try
        {
          Thread.sleep(Long.parseLong(p.word()));
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
        }
      }
      else
        throw new IOException("unknown script command: " + line);
    }

    /** Sends these bytes through the stream's cipher (HttpSide's "NULLRESP"). */
    void send(byte[] b) throws IOException
    {
      mDataOut.write(b);
      mDataOut.flush();
    }

    private void terminal(int code) throws IOException
    {
      Message.writeTerminal(mDataOut);
      mDataOut.writeByte(code);
      mDataOut.flush();
    }
  }

  private static boolean holds(List<Message> turn, List<Integer> wanted)
  {
    for (Message m : turn)
      for (int i = 0; i < m.size(); i++)
        if (wanted.contains(m.getPropertyAt(i)))
          return true;
    return false;
  }

  private void logMessage(Message m, String indent)
  {
    log(indent + "client: action " + m.getActionCode() + " handler " + m.getHandlerId()
        + " class " + m.getHandlerClassId());
    for (int i = 0; i < m.size(); i++)
    {
      Object v = m.getValueAt(i);
      if (v instanceof Message)
      {
        log(indent + "  " + m.getPropertyAt(i) + " = message");
        logMessage((Message)v, indent + "    ");
      }
      else
        log(indent + "  " + m.getPropertyAt(i) + " = " + show(v));
    }
  }

  private static String show(Object v)
  {
    if (v instanceof String)
      return "\"" + v + "\"";
    if (v instanceof Byte)
      return v + "b";
    if (v instanceof Point)
      return "(" + ((Point)v).x + "," + ((Point)v).y + ")";
    if (v instanceof Rectangle)
    {
      Rectangle r = (Rectangle)v;
      return "rect(" + r.x + "," + r.y + "," + r.width + "," + r.height + ")";
    }
    if (v instanceof String[])
    {
      StringBuffer b = new StringBuffer("[");
      for (String s : (String[])v)
        b.append(b.length() > 1 ? "," : "").append('"').append(s).append('"');
      return b.append(']').toString();
    }
    if (v instanceof byte[])
      return "bytes(" + ((byte[])v).length + ")";
    return String.valueOf(v);
  }

  /** The handler a server message is addressed to. */
  private static class Target implements MessageHandler
  {
    private final int mId;
    private final int mClassId;

    Target(int id, int classId)
    {
      mId = id;
      mClassId = classId;
    }

    public int getHandlerId()
    {
      return mId;
    }

    public int getHandlerClassId()
    {
      return mClassId;
    }

    public void onRegister(int handlerClassId)
    {
    }

    public void onCreate(Runform dispatcher, Message message)
    {
    }

    public void onUpdate(Message message)
    {
    }

    public void onGet(Message message)
    {
    }

    public void onClientGetReturn(Message message)
    {
    }

    public void onDestroy()
    {
    }

    public Message getFinalMessage()
    {
      return null;
    }

    public Runform getDispatcher()
    {
      return null;
    }
  }

  /** Reads the words and values of one script line. */
  private static class Parser
  {
    private final String mLine;
    private int mPos;

    Parser(String line)
    {
      mLine = line;
    }

    boolean atEnd()
    {
      skip();
      return mPos >= mLine.length() || mLine.charAt(mPos) == '>';
    }

    String word()
    {
      skip();
      int start = mPos;
      while (mPos < mLine.length() && " =,)>]".indexOf(mLine.charAt(mPos)) < 0)
        mPos++;
      return mLine.substring(start, mPos);
    }

    void property(Message m) throws IOException
    {
      int property = Integer.parseInt(word());
      expect('=');
      Object value = value();
      if (value instanceof byte[][])
        for (byte[] page : (byte[][])value)
          m.add(property, page);
      else
        m.add(property, value);
    }

    Object value() throws IOException
    {
      skip();
      char c = mLine.charAt(mPos);
      if (c == '"')
        return string();
      if (c == '(')
      {
        mPos++;
        Point p = new Point(Integer.parseInt(word()), 0);
        expect(',');
        p.y = Integer.parseInt(word());
        expect(')');
        return p;
      }
      if (c == '[')
      {
        mPos++;
        List<String> strings = new ArrayList<String>();
        skip();
        while (mLine.charAt(mPos) != ']')
        {
          strings.add(string());
          skip();
          if (mLine.charAt(mPos) == ',')
            mPos++;
          skip();
        }
        mPos++;
        return strings.toArray(new String[strings.size()]);
      }
      if (c == '<')
      {
        mPos++;
        Message nested = new Message(null);
        while (!atEnd())
          property(nested);
        expect('>');
        return nested;
      }
      if (mLine.startsWith("rect(", mPos))
      {
        mPos += 5;
        int[] r = new int[4];
        for (int i = 0; i < 4; i++)
        {
          if (i > 0)
            expect(',');
          r[i] = Integer.parseInt(word());
        }
        expect(')');
        return new Rectangle(r[0], r[1], r[2], r[3]);
      }
      String w = word();
      if (w.equals("null"))
        return null;
      if (w.equals("true") || w.equals("false"))
        return Boolean.valueOf(w);
      if (w.startsWith("hex:"))
      {
        String hex = w.substring(4);
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++)
          b[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
      }
      if (w.startsWith("file:"))
        return Files.readAllBytes(Paths.get(w.substring(5)));
      if (w.startsWith("vgs:"))
        return VgsPacker.pack(w.substring(4));
      if (w.endsWith("b"))
        return Byte.valueOf(w.substring(0, w.length() - 1));
      return Integer.valueOf(w);
    }

    private String string() throws IOException
    {
      expect('"');
      StringBuffer b = new StringBuffer();
      while (mLine.charAt(mPos) != '"')
      {
        char c = mLine.charAt(mPos++);
        if (c == '\\')
        {
          c = mLine.charAt(mPos++);
          if (c == 'n')
            c = '\n';
        }
        b.append(c);
      }
      mPos++;
      return b.toString();
    }

    private void expect(char c) throws IOException
    {
      skip();
      if (mPos >= mLine.length() || mLine.charAt(mPos) != c)
        throw new IOException("'" + c + "' expected at " + mPos + " in: " + mLine);
      mPos++;
    }

    private void skip()
    {
      while (mPos < mLine.length() && mLine.charAt(mPos) == ' ')
        mPos++;
    }
  }
}
