/*
 * Stand-in for oracle.security.ssl.OracleSSLCredential, outside code that no package registry serves:
 * the certificates an SSL connection trusts, kept in a java.security.KeyStore for JSSE.
 */
package oracle.security.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class OracleSSLCredential
{
  private KeyStore mTrustStore;

  public OracleSSLCredential()
  {
    try
    {
      mTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
      mTrustStore.load(null, null);
    }
    catch (GeneralSecurityException | IOException e)
    {
      throw new IllegalStateException("No key store type " + KeyStore.getDefaultType(), e);
    }
  }

  /**
   * Trusts the certificate with this DER (or PEM) encoding.
   */
  public void addTrustedCert(byte[] certData) throws IOException
  {
    try
    {
      Certificate cert = CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(certData));
      mTrustStore.setCertificateEntry("trusted" + mTrustStore.size(), cert);
    }
    catch (GeneralSecurityException e)
    {
      throw new IOException("Bad trusted certificate: " + e.getMessage(), e);
    }
  }

  /**
   * The trusted certificates, for a javax.net.ssl.TrustManagerFactory.
   */
  public KeyStore getTrustStore()
  {
    return mTrustStore;
  }
}
