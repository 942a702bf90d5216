/*
 * Stand-in for oracle.security.ssl.OracleSSLSocketFactoryImpl, outside code that no package registry serves:
 * the OracleSSLSocketFactory built on JSSE (javax.net.ssl.SSLContext); it is what
 * SSLSocketFactory.getDefault() returns when the security property ssl.SocketFactory.provider
 * names this class. Sockets trust the credential's certificates (the JRE's when none is set).
 * The JDK no longer has the old SSL protocol versions that callers ask for, so the JDK's TLS
 * versions are used.
 */
package oracle.security.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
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
    return getFactory().createSocket(s, host, port, autoClose);
  }

  public Socket createSocket(String host, int port) throws IOException
  {
    return getFactory().createSocket(host, port);
  }

  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
    throws IOException
  {
    return getFactory().createSocket(host, port, localHost, localPort);
  }

  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return getFactory().createSocket(host, port);
  }

  public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
    throws IOException
  {
    return getFactory().createSocket(host, port, localHost, localPort);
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
}
