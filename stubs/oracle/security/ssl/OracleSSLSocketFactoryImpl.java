/*
 * Stand-in for oracle.security.ssl.OracleSSLSocketFactoryImpl, outside code that no package registry serves:
 * the OracleSSLSocketFactory built on JSSE (javax.net.ssl.SSLContext); it is what
 * SSLSocketFactory.getDefault() returns when the security property ssl.SocketFactory.provider
 * names this class. Sockets trust the credential's certificates (the JRE's when none is set).
 * The JDK no longer has the old SSL cipher suites and protocol versions that callers ask for,
 * so cipher suite names it does not support are left out and the JDK's TLS versions are used.
 */
package oracle.security.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class OracleSSLSocketFactoryImpl extends OracleSSLSocketFactory
{
  private int mProtocolVersion;
  private SSLSocketFactory mFactory;

  public OracleSSLSocketFactoryImpl()
  {
  }

  public void setSSLProtocolVersion(int version)
  {
    mProtocolVersion = version;
  }

  public void setSSLCredentials(OracleSSLCredential credential)
  {
    try
    {
      TrustManagerFactory tmf =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(credential.getTrustStore());
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, tmf.getTrustManagers(), null);
      mFactory = context.getSocketFactory();
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException("Cannot set up SSL: " + e.getMessage(), e);
    }
  }

  private SSLSocketFactory getFactory() throws IOException
  {
    if (mFactory == null)
    {
      try
      {
        mFactory = SSLContext.getDefault().getSocketFactory();
      }
      catch (GeneralSecurityException e)
      {
        throw new IOException("No default SSL context: " + e.getMessage(), e);
      }
    }
    return mFactory;
  }

  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
    throws IOException
  {
    return new OracleSSLSocket((SSLSocket)getFactory().createSocket(s, host, port, autoClose));
  }

  public Socket createSocket(String host, int port) throws IOException
  {
    return new OracleSSLSocket((SSLSocket)getFactory().createSocket(host, port));
  }

  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
    throws IOException
  {
    return new OracleSSLSocket((SSLSocket)getFactory().createSocket(host, port, localHost, localPort));
  }

  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return new OracleSSLSocket((SSLSocket)getFactory().createSocket(host, port));
  }

  public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
    throws IOException
  {
    return new OracleSSLSocket((SSLSocket)getFactory().createSocket(host, port, localHost, localPort));
  }

  public String[] getDefaultCipherSuites()
  {
    try
    {
      return getFactory().getDefaultCipherSuites();
    }
    catch (IOException e)
    {
      return new String[0];
    }
  }

  public String[] getSupportedCipherSuites()
  {
    try
    {
      return getFactory().getSupportedCipherSuites();
    }
    catch (IOException e)
    {
      return new String[0];
    }
  }

  /**
   * A JSSE socket that leaves out the cipher suites it does not support when they are set, and
   * keeps its own when none is left.
   */
  private static class OracleSSLSocket extends SSLSocket
  {
    private SSLSocket mSocket;

    OracleSSLSocket(SSLSocket socket)
    {
      mSocket = socket;
    }

    public void setEnabledCipherSuites(String[] suites)
    {
      List<String> supported = Arrays.asList(mSocket.getSupportedCipherSuites());
      List<String> kept = new ArrayList<String>();
      for (String suite : suites)
      {
        if (supported.contains(suite))
          kept.add(suite);
      }
      if (!kept.isEmpty())
        mSocket.setEnabledCipherSuites(kept.toArray(new String[kept.size()]));
    }

    public String[] getEnabledCipherSuites() { return mSocket.getEnabledCipherSuites(); }
    public String[] getSupportedCipherSuites() { return mSocket.getSupportedCipherSuites(); }
    public String[] getSupportedProtocols() { return mSocket.getSupportedProtocols(); }
    public String[] getEnabledProtocols() { return mSocket.getEnabledProtocols(); }
    public void setEnabledProtocols(String[] protocols) { mSocket.setEnabledProtocols(protocols); }
    public SSLSession getSession() { return mSocket.getSession(); }
    public SSLSession getHandshakeSession() { return mSocket.getHandshakeSession(); }
    public SSLParameters getSSLParameters() { return mSocket.getSSLParameters(); }
    public void setSSLParameters(SSLParameters params) { mSocket.setSSLParameters(params); }
    public void addHandshakeCompletedListener(HandshakeCompletedListener l) { mSocket.addHandshakeCompletedListener(l); }
    public void removeHandshakeCompletedListener(HandshakeCompletedListener l) { mSocket.removeHandshakeCompletedListener(l); }
    public void startHandshake() throws IOException { mSocket.startHandshake(); }
    public void setUseClientMode(boolean mode) { mSocket.setUseClientMode(mode); }
    public boolean getUseClientMode() { return mSocket.getUseClientMode(); }
    public void setNeedClientAuth(boolean need) { mSocket.setNeedClientAuth(need); }
    public boolean getNeedClientAuth() { return mSocket.getNeedClientAuth(); }
    public void setWantClientAuth(boolean want) { mSocket.setWantClientAuth(want); }
    public boolean getWantClientAuth() { return mSocket.getWantClientAuth(); }
    public void setEnableSessionCreation(boolean flag) { mSocket.setEnableSessionCreation(flag); }
    public boolean getEnableSessionCreation() { return mSocket.getEnableSessionCreation(); }

    public InputStream getInputStream() throws IOException { return mSocket.getInputStream(); }
    public OutputStream getOutputStream() throws IOException { return mSocket.getOutputStream(); }
    public void close() throws IOException { mSocket.close(); }
    public boolean isClosed() { return mSocket.isClosed(); }
    public boolean isConnected() { return mSocket.isConnected(); }
    public boolean isBound() { return mSocket.isBound(); }
    public InetAddress getInetAddress() { return mSocket.getInetAddress(); }
    public int getPort() { return mSocket.getPort(); }
    public InetAddress getLocalAddress() { return mSocket.getLocalAddress(); }
    public int getLocalPort() { return mSocket.getLocalPort(); }
    public SocketAddress getRemoteSocketAddress() { return mSocket.getRemoteSocketAddress(); }
    public SocketAddress getLocalSocketAddress() { return mSocket.getLocalSocketAddress(); }
    public void setSoTimeout(int timeout) throws SocketException { mSocket.setSoTimeout(timeout); }
    public int getSoTimeout() throws SocketException { return mSocket.getSoTimeout(); }
    public void setTcpNoDelay(boolean on) throws SocketException { mSocket.setTcpNoDelay(on); }
    public boolean getTcpNoDelay() throws SocketException { return mSocket.getTcpNoDelay(); }
    public void setKeepAlive(boolean on) throws SocketException { mSocket.setKeepAlive(on); }
    public boolean getKeepAlive() throws SocketException { return mSocket.getKeepAlive(); }
    public String toString() { return mSocket.toString(); }
  }
}
