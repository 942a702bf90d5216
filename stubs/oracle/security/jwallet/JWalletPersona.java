/*
 * Stand-in for oracle.security.jwallet.JWalletPersona, outside code that no package registry serves:
 * one identity of a wallet; this stand-in holds only its trusted certificates.
 */
package oracle.security.jwallet;

import java.util.ArrayList;
import java.util.List;

public class JWalletPersona
{
  private List<JWalletCertificate> mTrustedCerts = new ArrayList<JWalletCertificate>();

  public void addTrustedCert(JWalletCertificate cert)
  {
    mTrustedCerts.add(cert);
  }

  public int getTrustedCertCount()
  {
    return mTrustedCerts.size();
  }

  public JWalletCertificate getTrustedCertByIndex(int index)
  {
    return mTrustedCerts.get(index);
  }
}
