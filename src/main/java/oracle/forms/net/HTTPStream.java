package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import oracle.forms.perf.Perf;
import oracle.forms.registry.MessageManager;

/**
 * All communication happens over io streams, since we access the system
 * over HTTP.
 */
public class HTTPStream extends OutputStream
{
  /**
   * Starting size of both buffers. A response of exactly this length tells flush() that the server
   * has more data waiting.
   */
  private static final int IXH_MAX_DATA_LENGTH = 64000;
  /**
   * A body sent to ask the server for the rest of a response; see flush().
   */
  public  static final String NULLPOST_STR = "NULLPOST";
  public  static final String NULLRESP_STR = "NULLRESP";

  protected byte[]                 mOutBuf, mInBuf ;
  protected int                    mOutLength; 

  // Used to manage up and down connection
  protected EncryptedOutputStream  mEout ;
  protected EncryptedInputStream   mEin ;
  protected HTTPInputStream        mHis;
  protected InputStream            mIn; 

  protected boolean                mHTTP1_0mode;
  protected boolean                mConnectionEstablished;

  protected boolean                mTransportClosed;

  protected Socket                 mSocket ;


  // -------------------------------------------------------------------
  // connect information
  // -------------------------------------------------------------------
  protected int mConnectionType;  // 3 = keep-alive, 4 = HTTPS

  protected String mConnectHost;
  protected int mConnectPort;

  protected String mServerHost;
  protected int mServerPort;

  protected int mSessionId;

  // Performance statistics object ** PERF
  protected Perf mPerf = null;

  private int     mHeaderBytes = 0;
  private int     mConnectCnt = 0;
  private MessageManager mMsgMgr;
  private Locale         mLocale;              

  // encryption key and the stream state kept across reconnects
  protected byte[]       mencryptKey;
  protected boolean      mencryptKeySet;
  protected int          []minSeedBuffer;
  protected int          []moutSeedBuffer;
  protected int          []minIndexBuffer;
  protected int          []moutIndexBuffer;

  protected HTTPHeaderTool mHTTPHeaderTool;
  protected int            mHeaderLength;
  protected byte[]         mHeaderBuf;
      
  // -----------------------------------------------------------------------
  public HTTPStream
  ( 
    String        connectHost,
    int           connectPort,
    HTTPInputStream his,
    String        serverHost,
    int           serverPort,
    URL           url,
    int           connectionType,
    boolean       http1_0Mode
  ) 
  {
    mInBuf      = new byte[IXH_MAX_DATA_LENGTH];
    mOutBuf     = new byte[IXH_MAX_DATA_LENGTH];
    mOutLength = 0;
    // Starting header buffer; close() and doPost() replace it when a header is longer.
    mHeaderBuf = new byte[400];
    mHis = his;
    mMsgMgr     = new MessageManager("oracle.forms.engine.RunformBundle");
    mLocale     = Locale.getDefault();

    // make sure server host and port is correct
    if ( url == null ) {
      mServerHost = serverHost;
      mServerPort = serverPort;
    } else {
      mServerHost = url.getHost();
      mServerPort = url.getPort();
      // URL.getPort() returns -1 when the URL has no explicit port, so the default is chosen by
      // type: 443 for type 4, otherwise 80.
      if ( mServerPort == -1 ) {
        if ( connectionType == 4 ) {
          mServerPort = 443;
        } else {
          mServerPort = 80;
        }
      }
    }
    
    // make sure connect host and port is correct - same as server if not defined
    if ( connectHost == null ) {
      // With no separate connect host, the socket goes straight to the server.
      // HTTPSStream.connect() relies on this equality to skip the proxy CONNECT.
      mConnectHost = mServerHost;
      mConnectPort = mServerPort;
    } else {
      mConnectHost = connectHost;
      mConnectPort = connectPort;
    }
    
    mConnectionType  = connectionType;

    mHTTP1_0mode = http1_0Mode;
    // The stream starts closed, so the first flush() opens the connection on demand.
    mTransportClosed       = true;
    mConnectionEstablished = false;
    mSessionId = -1;

    mencryptKey    = null;
    minSeedBuffer  = null;
    moutSeedBuffer = null;
    minIndexBuffer = null;
    moutIndexBuffer = null;
    mencryptKeySet = false;

    // The header tool gets the raw constructor arguments, not the resolved mServerHost and
    // mServerPort.
    mHTTPHeaderTool = new HTTPHeaderTool( connectHost, connectPort, serverHost, serverPort, url );

  }

  // -----------------------------------------------------------------------
  public void connect() throws IOException 
  {
    // Up to 10 attempts one second apart, which is about nine seconds of waiting before the last
    // failure is rethrown.
    int retryMax = 10;   // attempts, one second apart
    int attemptCnt = 0;

    for (attemptCnt=0; attemptCnt < retryMax; attemptCnt++) 
    {
      try 
      {
        mSocket = new Socket( mConnectHost, mConnectPort );
        if ( attemptCnt > 0 )
          System.out.println( "HTTPStream.connect(): connected after " +
                               attemptCnt + " failures" );
        // Setting the counter to retryMax ends the loop after a successful connect.
        attemptCnt = retryMax;    // force escape from the for loop
      } 
      catch (UnknownHostException e) 
      {
        // fail fast
        throw e;
      } 
      catch (IOException e) 
      {
        if ( attemptCnt >= (retryMax - 1) ) 
        {
          System.out.println( "ERROR: HTTPStream.connect(), giving up after " +
                               (attemptCnt + 1) + " failures" );
          throw e;
        } 
        else 
        {
          // wait before retrying
          
          try 
          {
            // An interrupt only cuts the wait short; the next attempt still happens.
            Thread.sleep(1*1000); 
          } 
          catch (InterruptedException e1) {}
        }
      }
    }  

    // Set encryption information associated with connection
    if( mencryptKeySet )
    {
      // Retrive encryption seed Data
      minSeedBuffer = mEin.getSeedBuffer();
      moutSeedBuffer = mEout.getSeedBuffer();
      minIndexBuffer = mEin.getIndexVars();
      moutIndexBuffer = mEout.getIndexVars();
      // The new socket needs new streams. The seed and index state read from the old streams is
      // copied onto them, so the cipher state carries on across the reconnect.
      mEout = new EncryptedOutputStream( mSocket.getOutputStream(), false );   
      mEin  = new EncryptedInputStream( mSocket.getInputStream(), false );   
      // Reset encryption seed Data
      mEin.setSeedBuffer( minSeedBuffer );
      mEout.setSeedBuffer( moutSeedBuffer );
      mEin.setIndexVars( minIndexBuffer );
      mEout.setIndexVars( moutIndexBuffer );
    }
    else
    {
      mEout = new EncryptedOutputStream( mSocket.getOutputStream(), false );   
      mEin  = new EncryptedInputStream( mSocket.getInputStream(), false );   
    }
    
    // getResponse() parses the header from the raw mIn and reads the body through mEin.
    mIn   = mSocket.getInputStream();
    mTransportClosed = false;
    mConnectionEstablished = true;
    mConnectCnt++;

  }
 
  // -----------------------------------------------------------------------
  public void close() throws IOException 
  {
    // only bother writing disconnect header, if connection has already
    // been made, otherwise whats the point?
    if ( mConnectionEstablished ) 
    {    
      // The disconnect header needs a live transport, so a closed one, or a keep-alive socket that
      // fails the probe, is reopened first.
      if ( mTransportClosed
           || (mConnectionType == 3 && isSocketOpen() == false) ) 
      {
        try 
        {
          connect();
        } 
        catch (Exception e) 
        {
          // Any connect failure becomes an IOException with a localized message; the finally block
          // still notifies mHis.
          throw new IOException( mMsgMgr.getMessage( "ERRCONN", mLocale ) );
        }
        finally
        {
          mHis.notifyClose();
        }
      }

      // A length of 0 with true builds the disconnect request header.
      String header = mHTTPHeaderTool.makeRequestHeader( 0, true );
      mHeaderLength = header.length();
      if( mHeaderBuf.length < mHeaderLength ) mHeaderBuf = new byte[mHeaderLength];
      // This getBytes overload keeps the low byte of each char, so mHeaderLength chars produce
      // exactly mHeaderLength bytes.
      header.getBytes( 0, mHeaderLength, mHeaderBuf, 0 );      
      mEout.write( mHeaderBuf, 0, mHeaderLength );
      mEout.eflush( mHeaderLength );

      if ( mSocket != null ) mSocket.close();
    }
    mTransportClosed = true;
    mConnectionEstablished = false;
    mHis.notifyClose();
  }

  // -----------------------------------------------------------------------
  // Set the encryption key on both encrypted streams
  // -----------------------------------------------------------------------
  public void setEncryptKey( byte []key )
  {
    mencryptKey    = key;
    // mEout and mEin are created in connect(), so the key can only be set after a connect.
    mEout.setEncryptKey( mencryptKey );
    mEin.setEncryptKey( mencryptKey );
    mencryptKeySet = true;
  }

  // -----------------------------------------------------------------------
  public synchronized void write(int b) throws IOException 
  {
    // When the buffer is full, it is posted and the response is processed before the byte is
    // stored.
    if( mOutLength >= mOutBuf.length ) // the next char will overflow buffer
      flush();

    mOutBuf[mOutLength++] = (byte)b;
  }
  // -----------------------------------------------------------------------
  public synchronized void write(byte[] cbuf, int offset, int count) throws IOException 
  {
    // Data that does not fit causes the buffered bytes to be posted first. A single write at least
    // as large as the buffer then grows it: a 64000-byte buffer and a 70000-byte write give a
    // 134000-byte buffer.
    if( (mOutLength + count) > mOutBuf.length ) // the next char will overflow buffer
    {
      flush();
      if( count >= mOutBuf.length ) // special case extends mOutBuf.
      {
        mOutBuf = new byte[mOutBuf.length+count];
      }
    }
	// we are guaranteed that latest piece of data will fit in mOutBuf
    System.arraycopy(cbuf,offset,mOutBuf,mOutLength,count);
    mOutLength += count;
  }
  // -----------------------------------------------------------------------
  /**
  * Utility routine to post data only
  */
  
  protected void doPost

  ( 
    int length,
    boolean appendNullPost 
  ) 
    throws IOException 
  {
    String header = mHTTPHeaderTool.makeRequestHeader( length, false );
    mHeaderLength = header.length();
    if( mHeaderBuf.length < mHeaderLength ) mHeaderBuf = new byte[mHeaderLength];
    header.getBytes( 0, mHeaderLength,  mHeaderBuf, 0 );

    mEout.write( mHeaderBuf, 0, mHeaderLength );
    mEout.write( mOutBuf, 0, length );

    // When the body is the NULLPOST marker, its length is added to the count passed to eflush.
    if( appendNullPost )
      mEout.eflush( mHeaderLength + NULLPOST_STR.length() );
    else
      mEout.eflush( mHeaderLength );
  }
  // -----------------------------------------------------------------------
  /** 
   * Utility routine to get response.  Returns the content length, or -1
   * when no response was received.
   */

  protected int getResponse() throws IOException 
  {
    int lastByte = -1, lastButOneByte = -1, lastButTwoByte = -1, returnCnt=0;
    int len = 0;

    // Returns the header byte count, which is kept for getBytesReceivedCount(); zero or less means
    // no response arrived.
    mHeaderBytes = mHTTPHeaderTool.parseResponseHeader( mIn );

    // a Response was not encountered must be a lost connection
    if ( mHeaderBytes <= 0 ) 
    {
      mTransportClosed = true;
      return -1;
    }

    // Any status above 200 is treated as an error, including other 2xx and all 3xx codes.
    if ( mHTTPHeaderTool.getStatus() > 200 ) 
    {
      String httpStatusMessage = mHTTPHeaderTool.getHttpStatusMessage();
      System.out.println( httpStatusMessage );
      throw new IOException( httpStatusMessage );
    }

    // The connection mode is refreshed from every response header.
    mHTTP1_0mode = mHTTPHeaderTool.isHTTP1dot0();
    mTransportClosed = mHTTPHeaderTool.getConnectionClosed ();
    if ( mTransportClosed ) 
    { 
      //doesn't make sense to write the deregistration header
    }

    len = mHTTPHeaderTool.getContentLength();
    mSessionId = mHTTPHeaderTool.getSessionId();
    
    int offset = 0;
    if ( len > 0 ) 
    {
      if( len > mInBuf.length ) 
      {
        // The buffer grows to fit a longer body and is never shrunk.
        mInBuf = new byte[len];
      }
      // read the whole body
      int remaining = len;
      while ( remaining > 0 )
      {
        int bytesRead = 0;
        // A read may return fewer bytes than asked, so this loops. End of stream marks the
        // transport closed and yields -1.
        bytesRead = mEin.read( mInBuf, offset, remaining );
        if ( bytesRead <= 0 ) 
          { mTransportClosed = true; return -1; }
         remaining -= bytesRead;
         offset += bytesRead;
       }
    }

    // a body of exactly "NULLRESP" carries no data for the reader
    if ((len == NULLRESP_STR.length()) &&
         new String( mInBuf, 0, NULLRESP_STR.length()).equalsIgnoreCase(NULLRESP_STR) )
    {
      return len;
    }

    // hand the response body to the input stream
    if ( len > 0 ) 
    {
      try 
      {
        // Reader failures are printed and swallowed, so the post and response cycle carries on.
        mHis.filldata( mInBuf, len );
      } 
      catch (Exception e) 
      {
        System.out.println( "flush() Error writing to reader: " + e );
        e.printStackTrace();
      }
    }
    
    // HTTP/1.0 or a closed connection ends the transport
    if ( mHTTP1_0mode || mTransportClosed ) 
    {
      mTransportClosed = true;
      // With HTTP/1.0, or when the server closes the connection, the socket is closed here and the
      // next flush() reconnects.
      mSocket.close();
    }
    return len;
  }
  // -----------------------------------------------------------------------
  public synchronized void flush() throws IOException 
  {
    int connectCnt=0;
    boolean usePostNull = false ;
    if ( mOutLength <= 0 ) return;
    int maxRetry = 1;
    int retryCount = 0;
    try 
    {
      while( true )
      {
        if ( ! mTransportClosed && mConnectionType == 3 ) 
        {
          // The server may drop a keep-alive socket between requests, so the socket is probed
          // before each post.
          mTransportClosed = ! isSocketOpen () ;
        }

        if ( mTransportClosed ) 
        {
          try 
          {
            connect();
          } 
          catch (IOException e) 
          {
            System.out.println( "connect(): failed with exception:\n" + e );
            throw e;
          }
        }

        doPost( mOutLength, usePostNull);

        int len = getResponse();

        if( len <= 0 ) 
        { // no response; on a keep-alive connection retry once
          // A keep-alive post with no response is sent once more. A valid response with an empty
          // body also lands here and counts as a failure.
          if( retryCount < maxRetry && mConnectionType == 3 ) 
          { 
            retryCount++; 
            continue; 
          }
          else 
          {
            throw new IOException();
          }
        }
        // a valid response
        retryCount = 0;

        mOutLength = 0;
        usePostNull = false ;

        // a full-size response means more data is waiting
        if (len != IXH_MAX_DATA_LENGTH )
          return ;

        // we desire to now read (by re-posting) the rest of the response
        // for this reason prepare for next read, by enabling usePostNull
        usePostNull = true ;
        // The NULLPOST marker replaces the sent data as the next body, which asks for the rest of
        // the response.
        mOutLength = NULLPOST_STR.length();
        System.arraycopy( NULLPOST_STR.getBytes(), 0, mOutBuf, 0, mOutLength );
      }
    } 
    catch (IOException e) 
    {
      // mHis is handed zero bytes before the error is rethrown.
      mHis.filldata( mInBuf, 0 );
      System.out.println( e );
      throw e;
    }
  } // End flush

  // ----------------------------------------------------------------------
  public int getBytesCount()
  { 
    // These counters read mEin and mEout, so they can only be used after connect().
    return mEin.getBytesCount() + mEout.getBytesCount() + mHeaderBytes; 
  }

  public int getBytesReceivedCount()
  { 
    return mEin.getBytesCount() + mHeaderBytes; 
  }

  public int getBytesSentCount()
  { 
    return mEout.getBytesCount(); 
  }

  // -----------------------------------------------------------------------
  /**
   * Probes the socket with a 1 ms read.  This function is used to detect
   * broken connections; the socket is closed when the probe fails.
   */
  private boolean isSocketOpen () 
  {
    boolean socketOk = false;
    int oldTimeout = 0;
    try 
    {
      oldTimeout = mSocket.getSoTimeout();
      if ( mSocket == null ) 
      {
        return false;
      }
      // With a 1 ms timeout the probe returns almost at once; a timeout here means the socket is
      // still open but idle.
      mSocket.setSoTimeout(1);
      if (mSocket.getInputStream().read() == -1) 
        socketOk= false;  // EOF reached socket is dead
    } 
    catch ( InterruptedIOException e ) 
    {
      // SocketTimeoutException is an InterruptedIOException, so an idle but live socket lands
      // here.
      socketOk= true;
    } 
    catch ( SocketException e ) 
    {
      socketOk= false;
    } 
    catch ( Exception e ) 
    {
      // an unhandled exception occurred
      socketOk= false;
    }
    if ( socketOk ) 
    {
      try 
      {
        mSocket.setSoTimeout(oldTimeout); // reset to intial timeout
      } 
      catch ( SocketException ee ) 
      {
         socketOk= false;
      }
    } 
    else 
    {
      // close socket politely since we may have been the initiator of
      // abrupt disconnect
      try 
      {
        mSocket.close();
      } 
      catch ( IOException e ) 
      { 
        // do nothing 
      }
    }
    
    return socketOk;
  }  //end isSocketopen

}
