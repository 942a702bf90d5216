/*
 * Stand-in for oracle.security.jwallet.JWalletCertificate, outside code that no package registry serves:
 * one certificate of a wallet, held as its DER-encoded bytes.
 */
package oracle.security.jwallet;

public class JWalletCertificate
{
  private byte[] mCertData;

  public JWalletCertificate(byte[] certData)
  {
    mCertData = certData;
  }

  /**
   * The DER encoding of the certificate.
   */
  public byte[] getCertData()
  {
    return mCertData;
  }
}
