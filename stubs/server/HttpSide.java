/*
 * The HTTP side of the stand-in server (FormsServer): its port tells the client's socket
 * handshake ("GDay"), HTTP requests and TLS (HTTPS) apart by their first bytes. Over HTTP the
 * session's Message stream, and the same script, go in request and reply bodies: each POST's
 * body is fed to the session's conversation, and the reply holds what the conversation sent
 * until it waited for the client again (one full turn), at most 64000 bytes a reply (the rest
 * goes with the replies to the client's "NULLPOST"s), or an enciphered "NULLRESP" when there is
 * nothing. A session is named by the ifsessid of the URL that getinfo hands out (serverURL), by
 * the Sessid header, or else is the latest one. GET .../frmservlet/iserver answers the listener
 * path; GET ...?ifcmd=getinfo starts a session. A POST with "IFSession: close" ends it.
 * HTTPS takes the key store named by -Djavax.net.ssl.keyStore (and keyStorePassword). Raw HTTPS
 * requests (HTTPSStream, without Pragma) leave ciphering to TLS; URLConnection ones (with the
 * Pragma sequence number) encipher as over HTTP. A proxy's CONNECT tunnels to this server.
 */
package server;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class HttpSide
{
  private static final int MAX_BODY = 64000;
  private static final byte[] NULLPOST = "NULLPOST".getBytes(StandardCharsets.US_ASCII);
  private static final byte[] NULLRESP = "NULLRESP".getBytes(StandardCharsets.US_ASCII);

  private final FormsServer mServer;
  private final Map<Integer, Session> mSessions = new HashMap<Integer, Session>();
  private int mLastId;
  private SSLContext mSsl;

  HttpSide(FormsServer server)
  {
    mServer = server;
  }

  /** Serves one accepted connection: the socket protocol, HTTP, or HTTP over TLS. */
  void serve(Socket socket)
  {
    try
    {
      PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), 2);
      byte[] first = new byte[2];
      if (in.read(first, 0, 1) < 1 || in.read(first, 1, 1) < 1)
        throw new IOException("closed at once");
      if (first[0] == 0x16)   // a TLS handshake record
      {
        SSLSocket ssl = (SSLSocket)ssl().getSocketFactory()
          .createSocket(socket, new ByteArrayInputStream(first), true);
        http(ssl, ssl.getInputStream(), true);
        return;
      }
      in.unread(first);
      if (first[0] == 'G' && first[1] == 'D')
        mServer.new Conversation(socket, in, socket.getOutputStream(), false).run();
      else
        http(socket, in, false);
    }
    catch (IOException e)
    {
      mServer.log("server: connection ended: " + e);
      try
      {
        socket.close();
      }
      catch (IOException ignored)
      {
      }
    }
  }

  private synchronized SSLContext ssl() throws IOException
  {
    String path = System.getProperty("javax.net.ssl.keyStore");
    if (path == null)
      throw new IOException("HTTPS needs a key store: -Djavax.net.ssl.keyStore=...");
    try
    {
      if (mSsl == null)
      {
        char[] pass = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(path), pass), pass);
        mSsl = SSLContext.getInstance("TLS");
        mSsl.init(kmf.getKeyManagers(), null, null);
      }
      return mSsl;
    }
    catch (GeneralSecurityException e)
    {
      throw new IOException("key store " + path + ": " + e, e);
    }
  }

  /** Answers the requests of one connection until it closes. */
  private void http(Socket socket, InputStream in, boolean tls) throws IOException
  {
    try (Socket s = socket)
    {
      OutputStream out = new BufferedOutputStream(s.getOutputStream());
      Request r;
      while ((r = Request.read(in)) != null)
      {
        if (r.method.equals("CONNECT"))   // a proxy's tunnel, here to this server itself
        {
          out.write("HTTP/1.0 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          out.flush();
          serve(s);
          return;
        }
        // Only a "Connection: close" header ends the connection here, even after an HTTP/1.0
        // request. An HTTP/1.0 server closes such a connection after its reply unless the request
        // asks for keep-alive.
        boolean close = "close".equalsIgnoreCase(r.header("connection"));
        answer(r, tls, out, close);
        out.flush();
        if (close)
          return;
      }
    }
  }

  private void answer(Request r, boolean tls, OutputStream out, boolean close) throws IOException
  {
    if (r.method.equals("GET"))
    {
      if (r.target.contains("frmservlet/iserver"))
        reply(out, 200, "text/plain", "/forms/lservlet".getBytes(), -1, close);
      else if (r.target.contains("ifcmd=getinfo"))
      {
        String path = r.target.substring(0, r.target.indexOf('?'));
        reply(out, 200, "text/plain", (path + "?ifsessid=" + newSession().mId).getBytes(), -1, close);
      }
      else
        reply(out, 404, "text/plain", new byte[0], -1, close);
      return;
    }
    Session s = session(r);
    boolean handshake = r.body.length == 8
      && new String(r.body, 0, 4, StandardCharsets.ISO_8859_1).equals("GDay");
    if (handshake && (s == null || s.mConversation != null))
      s = newSession();
    if (s == null || (s.mConversation == null && !handshake))
    {
      reply(out, 404, "text/plain", new byte[0], -1, close);
      return;
    }
    if ("close".equalsIgnoreCase(r.header("ifsession")))
    {
      s.mIn.end();
      reply(out, 200, "application/octet-stream", new byte[0], s.mId, close);
      return;
    }
    if (handshake)
    {
      mServer.log("server: HTTP session " + s.mId + ": " + r.method + " " + r.target
                  + (tls ? " over TLS" : ""));
      s.start(tls && r.header("pragma") == null);
    }
    FormsServer.Conversation c = s.mConversation;
    if (c.mFailCount > 0)
    {
      c.mFailCount--;
      mServer.log("server: HTTP " + c.mFailStatus + " answered");
      reply(out, c.mFailStatus, "text/html", new byte[0], s.mId, close);
      return;
    }
    reply(out, 200, "application/octet-stream", s.exchange(r.body), s.mId, close);
  }

  private synchronized Session newSession()
  {
    Session s = new Session(++mLastId);
    mSessions.put(s.mId, s);
    return s;
  }

  private synchronized Session session(Request r)
  {
    String id = r.query("ifsessid");
    if (id == null && r.header("sessid") != null && Integer.parseInt(r.header("sessid")) > 0)
      id = r.header("sessid");
    return mSessions.get(id == null ? mLastId : Integer.parseInt(id));
  }

  private static void reply(OutputStream out, int status, String type, byte[] body, int sessid,
                            boolean close) throws IOException
  {
    String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
      + "Content-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n"
      + (sessid > 0 ? "Sessid: " + sessid + "\r\n" : "")
      + (close ? "Connection: close\r\n" : "") + "\r\n";
    out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    out.write(body);
  }

  /** One client session over HTTP: the conversation, its input pipe and its unsent output. */
  private class Session
  {
    final int mId;
    final Pipe mIn = new Pipe();
    final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    FormsServer.Conversation mConversation;
    private byte[] mPending = new byte[0];

    Session(int id)
    {
      mId = id;
    }

    void start(boolean secure)
    {
      mConversation = mServer.new Conversation(mIn, mIn, mOut, secure);
      Thread t = new Thread(() ->
      {
        mConversation.run();
        mIn.end();
      }, "FormsServer session");
      t.setDaemon(true);
      t.start();
    }

    /** Feeds a request body and returns the reply body: the next piece of the server's turn. */
    synchronized byte[] exchange(byte[] body) throws IOException
    {
      if (!Arrays.equals(body, NULLPOST))
        mIn.feed(body);
      mIn.awaitTurn();
      if (mPending.length == 0 && mOut.size() == 0 && !mIn.mEnded)
        mConversation.send(NULLRESP);
      byte[] out = mOut.toByteArray();
      mOut.reset();
      byte[] all = Arrays.copyOf(mPending, mPending.length + out.length);
      System.arraycopy(out, 0, all, mPending.length, out.length);
      int n = Math.min(all.length, MAX_BODY);
      mPending = Arrays.copyOfRange(all, n, all.length);
      return Arrays.copyOf(all, n);
    }
  }

  /** The conversation's input: the request bodies, read as one stream. */
  private static class Pipe extends InputStream
  {
    private byte[] mBuf = new byte[0];
    private int mPos;
    private boolean mWaiting;
    volatile boolean mEnded;

    synchronized void feed(byte[] b)
    {
      mBuf = Arrays.copyOfRange(mBuf, mPos, mBuf.length + b.length);
      System.arraycopy(b, 0, mBuf, mBuf.length - b.length, b.length);
      mPos = 0;
      mWaiting = false;
      notifyAll();
    }

    synchronized void end()
    {
      mEnded = true;
      notifyAll();
    }

    /** Waits until the conversation has read all and waits for more, or has ended. */
    synchronized void awaitTurn() throws IOException
    {
      while (!mWaiting && !mEnded)
        pause();
    }

    private void pause() throws IOException
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        throw new InterruptedIOException();
      }
    }

    public synchronized int read() throws IOException
    {
      byte[] one = new byte[1];
      return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
    }

    public synchronized int read(byte[] b, int off, int len) throws IOException
    {
      while (mPos == mBuf.length)
      {
        if (mEnded)
          return -1;
        mWaiting = true;
        notifyAll();
        pause();
      }
      int n = Math.min(len, mBuf.length - mPos);
      System.arraycopy(mBuf, mPos, b, off, n);
      mPos += n;
      return n;
    }
  }

  /** An HTTP request: its line, headers (by lower-case name) and body. */
  private static class Request
  {
    String method, target;
    final Map<String, String> mHeaders = new HashMap<String, String>();
    byte[] body;

    /** Reads a request, or returns null at the end of the connection. */
    static Request read(InputStream in) throws IOException
    {
      String line = line(in);
      if (line == null || line.isEmpty())
        return null;
      Request r = new Request();
      String[] parts = line.split(" ");
      if (parts.length < 2)
        throw new IOException("not a request: " + line);
      r.method = parts[0];
      r.target = parts[1].replaceFirst("^https?://[^/]*", "");  // a proxy's absolute form too
      while ((line = line(in)) != null && !line.isEmpty())
      {
        int colon = line.indexOf(':');
        r.mHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
      }
      // Only Content-Length sizes the body here, so a body sent with chunked transfer coding reads
      // as empty. An HTTP/1.1 server must decode chunked bodies.
      String length = r.header("content-length");
      r.body = new byte[length == null ? 0 : Integer.parseInt(length)];
      for (int n = 0, k; n < r.body.length; n += k)
        if ((k = in.read(r.body, n, r.body.length - n)) < 0)
          throw new IOException("body cut short");
      return r;
    }

    private static String line(InputStream in) throws IOException
    {
      StringBuilder b = new StringBuilder();
      int c;
      while ((c = in.read()) != '\n')
      {
        if (c < 0)
          return b.length() == 0 ? null : b.toString();
        if (c != '\r')
          b.append((char)c);
      }
      return b.toString();
    }

    String header(String name)
    {
      return mHeaders.get(name);
    }

    String query(String name)
    {
      int q = target.indexOf('?');
      if (q >= 0)
        for (String pair : target.substring(q + 1).split("&"))
          if (pair.startsWith(name + "="))
            return pair.substring(name.length() + 1);
      return null;
    }
  }
}
