/*
 * Stand-in for oracle.security.jwallet.txtwallet.TxtWalletReader, outside code that no package registry serves:
 * reads a text wallet, a file of PEM certificates ("-----BEGIN CERTIFICATE-----" blocks), into
 * one persona that trusts them all, using java.security.cert.CertificateFactory.
 */
package oracle.security.jwallet.txtwallet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import oracle.security.jwallet.JWalletCertificate;
import oracle.security.jwallet.JWalletPersona;

public class TxtWalletReader
{
  private JWalletPersona mPersona = new JWalletPersona();

  /**
   * Reads the wallet at path; the pass phrase is not needed for a text wallet. A JRE has no text
   * wallet (certdb.txt) any more, so when the file is missing the persona trusts the certificates
   * of the JRE's own trust store (lib/security/cacerts) instead.
   */
  public TxtWalletReader(String path, String passPhrase) throws IOException
  {
    File file = new File(path);

    try
    {
      if (file.exists())
        readPem(file);
      else
        readTrustStore(new File(System.getProperty("java.home"),
                                "lib" + File.separator + "security" + File.separator + "cacerts"));
    }
    catch (GeneralSecurityException e)
    {
      throw new IOException("Cannot read the wallet " + path + ": " + e.getMessage(), e);
    }
  }

  private void readPem(File file) throws IOException, GeneralSecurityException
  {
    CertificateFactory factory = CertificateFactory.getInstance("X.509");
    InputStream in = new FileInputStream(file);
    try
    {
      for (Certificate cert : factory.generateCertificates(in))
        mPersona.addTrustedCert(new JWalletCertificate(cert.getEncoded()));
    }
    finally
    {
      in.close();
    }
  }

  private void readTrustStore(File file) throws IOException, GeneralSecurityException
  {
    KeyStore store = KeyStore.getInstance(file, (char[])null);
    for (Enumeration<String> e = store.aliases(); e.hasMoreElements(); )
    {
      Certificate cert = store.getCertificate(e.nextElement());
      if (cert != null)
        mPersona.addTrustedCert(new JWalletCertificate(cert.getEncoded()));
    }
  }

  /**
   * A text wallet has one persona, index 0.
   */
  public JWalletPersona getPersonaByIndex(int index)
  {
    if (index != 0)
      throw new IndexOutOfBoundsException("No persona " + index);
    return mPersona;
  }
}
