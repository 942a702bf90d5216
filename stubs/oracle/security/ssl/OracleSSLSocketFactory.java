/*
 * Stand-in for oracle.security.ssl.OracleSSLSocketFactory, outside code that no package registry serves:
 * the SSL socket factory with Oracle's settings (protocol version, credentials);
 * OracleSSLSocketFactoryImpl builds it on JSSE.
 */
package oracle.security.ssl;

import javax.net.ssl.SSLSocketFactory;

public abstract class OracleSSLSocketFactory extends SSLSocketFactory
{
  /**
   * The SSL protocol version code to speak.
   */
  public abstract void setSSLProtocolVersion(int version);

  /**
   * The certificates to trust on the sockets made from now on.
   */
  public abstract void setSSLCredentials(OracleSSLCredential credential);
}
