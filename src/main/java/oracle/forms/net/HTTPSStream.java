/*
 * Opens an SSL connection to a Forms server, optionally tunnelled through an HTTP proxy, and wraps
 * it in the encrypted streams that the parent HTTPStream reads and writes. The constructor sets up
 * the default SSL socket factory once per JVM and loads trusted certificates from the first
 * persona of a text wallet under the JRE. connect must run after construction: it opens a plain
 * socket, sends a proxy CONNECT when the connect and server endpoints differ, layers an SSLSocket
 * over it, does the handshake and fills the inherited stream and state fields. close releases the
 * parent's resources and then the SSL socket.
 */
package oracle.forms.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.security.jwallet.JWalletCertificate;
import oracle.security.jwallet.JWalletPersona;
import oracle.security.jwallet.txtwallet.TxtWalletReader;
import oracle.security.ssl.OracleSSLCredential;
import oracle.security.ssl.OracleSSLSocketFactory;

/**
 * An HTTP stream that talks to a Forms servlet over SSL.
 */
public class HTTPSStream extends HTTPStream
{

  // -----------------------------------------------------------------------
  private String[]         mExpCiphers   = {"SSL_RSA_EXPORT_WITH_RC4_40_MD5"}; 
  /**
   * Created in connect and null until then, which close checks before closing it.
   */
  private SSLSocket        mSSLSoc;

  private OracleSSLCredential    mCred;
  private OracleSSLSocketFactory mSocFactory;
  /**
   * Shared by all instances, so only the first construction sets the security property below.
   */
  public  static boolean         mPropSet = false;

  // -----------------------------------------------------------------------
  public HTTPSStream ( String connectHost, int connectPort, HTTPInputStream his, 
                       String serverHost,  int serverPort,  URL url, 
                       int connectionType 
                     ) 
                     throws IOException 
  {
    super( connectHost, connectPort, his, serverHost, serverPort, url, 
           connectionType, false
         ) ;
    try
    {
      if ( !mPropSet )
      {
        mPropSet = true;
        java.security.Security.setProperty( "ssl.SocketFactory.provider",
                            "oracle.security.ssl.OracleSSLSocketFactoryImpl"   ) ;
      }

      // The cast depends on the provider property above naming the Oracle implementation before
      // the default factory is first obtained.
      mSocFactory = (OracleSSLSocketFactory) (Object) SSLSocketFactory.getDefault() ;

      mSocFactory.setSSLProtocolVersion( 101 ) ;

      mCred = new OracleSSLCredential();

      // The trusted certificates are read from the JRE's certdb.txt wallet.
      String currentDir = System.getProperty("java.home");
      // With Unix separators this resolves to <java.home>/lib/security/certdb.txt.
      String sPath = new String( currentDir + File.separator + "lib" + File.separator
                                 + "security" + File.separator + "certdb.txt" ) ;
        
      // Open the text wallet. The wallet pass phrase is the
      // empty string.
      TxtWalletReader WR = new TxtWalletReader( sPath, "" );
			
        
      JWalletPersona iPersona=null ;
        
      // To get the first persona in a wallet.
      iPersona = WR.getPersonaByIndex(0);

      // Add every trusted certificate of the persona.
      
      int nTrustedCerts = iPersona.getTrustedCertCount();
      JWalletCertificate iJWalletCertificate=null ;
      // A persona with zero trusted certificates leaves the credential empty.
      for ( int i = 0 ; i < nTrustedCerts ; i++ )
      {
        iJWalletCertificate = iPersona.getTrustedCertByIndex( i );
		// Get the actual certificate data and add it into
        // OracleSSLCredential !
        mCred.addTrustedCert( iJWalletCertificate.getCertData() );
      }

      // The credentials go onto the shared default factory, so every later socket it creates uses
      // them.
      mSocFactory.setSSLCredentials( mCred );

    } catch( IOException e)
    {
      e.printStackTrace();;
      throw e;
    }
            
  }

  // -----------------------------------------------------------------------
  public void connect() throws IOException {
    try {
      mSocket = new Socket( mConnectHost, mConnectPort );
      // When the connect host and port equal the server's, the || short-circuits and no CONNECT is
      // sent; otherwise makeProxyConnection writes one. The body is empty, so execution goes on to
      // the SSL layer in both cases.
      if (
            ( mConnectHost.equals( mServerHost ) 
                && mConnectPort == mServerPort
            ) 
            || makeProxyConnection( mSocket, mServerHost, mServerPort ) 
         ) 
      {
        // success: both connect and proxy connect, so drop through to
        //          construct filter streams
      }

      // now handle the HTTPS part
      // The peer's certificate must name the server host, not the proxy's.
      mSSLSoc = (SSLSocket) mSocFactory.createSocket( mSocket, mServerHost, mServerPort, true );
      // HTTPS endpoint identification makes the handshake check the certificate's host name
      // against mServerHost.
      SSLParameters params = mSSLSoc.getSSLParameters();
      params.setEndpointIdentificationAlgorithm( "HTTPS" );
      mSSLSoc.setSSLParameters( params );
System.out.println( "Cipher capability:128 bit." ) ;

      mSSLSoc.setEnabledCipherSuites( mSocFactory.getDefaultCipherSuites() ) ;
      mSSLSoc.startHandshake();

      // The negotiated suite name only chooses which console message is printed.
      if( new String( mSSLSoc.getSession().getCipherSuite() ).
              equals( mExpCiphers[0] )       )

System.out.println( "Negotiated Cipher Suite:40 bit." ) ;
else
System.out.println( "Negotiated Cipher Suite:128 bit." ) ;

      // The inherited stream fields are replaced by wrappers over the SSL socket's streams, so
      // HTTPStream callers read and write through SSL.
      mEout = new EncryptedOutputStream( mSSLSoc.getOutputStream(), true );
      mIn   = mSSLSoc.getInputStream();
      mEin  = new EncryptedInputStream(mIn, true);

      // These flags are set only after the handshake and streams succeed, so any exception above
      // skips them.
      mTransportClosed = false;
      mConnectionEstablished = true;
    } catch( SSLException e) {
      e.printStackTrace();
      // The SSLException's detail is printed here but is not carried in the new IOException.
      throw new IOException();
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }

  // -----------------------------------------------------------------------
  public void close() throws IOException {
    super.close();
    // The parent closes first; the SSL socket is closed only if connect got far enough to create
    // it.
    if (mSSLSoc != null) mSSLSoc.close();
  }


  // -----------------------------------------------------------------------
  // Sends an HTTP CONNECT request for the server host and port through the
  // proxy socket and reads (without checking) the proxy's reply.
  // -----------------------------------------------------------------------
  
  private static boolean makeProxyConnection( Socket   socket, 
                                              String   httpHost,
                                              int      httpPort
                                            ) 
  {
    int      bytesRead; 
    // retval becomes true once the request is written, so a failure during the write returns false
    // through the catch.
    boolean  retval = false;

    try {

      InputStream  oin  = socket.getInputStream();
      OutputStream oout = socket.getOutputStream();

      String strPort = String.valueOf(httpPort);
      // For server host h and port 443 the request line is CONNECT h:443 HTTP/1.0, followed by one
      // header and a blank line.
      String proxyRequest = "CONNECT " + httpHost + ":" + strPort + 
                            " HTTP/1.0\r\n" + 
                            "User-Agent: Oracle Proxy Enabled SSL Socket\r\n\r\n";
      oout.write(proxyRequest.getBytes(), 0, proxyRequest.length());
      retval = true;
      
      byte responseBuf[] = new byte[2048];
      // A single read of up to 2048 bytes takes the proxy's reply off the socket before the SSL
      // handshake begins on it.
      bytesRead = oin.read( responseBuf, 0, responseBuf.length );
    }catch (Exception e){
      e.printStackTrace(); 
      return false;
    }
    return retval;
  }

}
