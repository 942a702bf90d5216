package oracle.forms.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.forms.registry.MessageManager;

/**
 * Encapsulates the generation of outbound HTTP header information used for
 * making requests, along with the parsing of inbound HTTP response information
 */
public class HTTPHeaderTool
{
	////////////////////
	//
	// member variables
	//

	// parsed status
	private String  mHttpVersion;
	private String  mHttpStatusMessage;
	private int     mHttpStatus;
	private int     mContentLength;
	private int     mSessionId           = -1;
	private boolean mConnectionClosed;
	private Vector  mCookies             = new Vector (5, 5);

	// request generation parms
	private boolean mUseProxy            = false;
	private boolean mUseListenerServlet  = false;
	private String  mHeaderURL           = null;
	private String  mHeaderHostLine      = null;
	private int     mHeaderUniqueId      = 1;
	private StringBuffer mSbuf;
	private MessageManager mMsgMgr;
	private Locale  mLocale;

	////////////////////
	//
	// static strings
	//
	protected static final String CONTENT_PREFIX = "CONTENT-LENGTH: ";
	protected static final String SESSION_PREFIX = "SESSID: ";
	protected static final String STATUS_PREFIX  = "HTTP/1.";
	protected static final String CONN_CLOSE     = "CONNECTION: CLOSE";
	public  static final int    GOOD_STATUS    = 200;

	// for generating URLs
	//
	protected static final String COLON          = ":";
	protected static final String SPACE          = " ";
	protected static final String SLASH          = "/";
	protected static final String POST           = "POST ";
	protected static final String HTTP_PREFIX    = "http://";
	protected static final String FORMS_PATH     = "/webforms";
	protected static final String HTTP_11        = "HTTP/1.1";
	protected static final String HOST_STR       = "Host: ";
	protected static final String PROXY_CONNECTION_KEEPALIVE = "Proxy-Connection: Keep-Alive";
	protected static final String CONNECTION_KEEPALIVE = "Connection: Keep-Alive";
	public  static final String CONTENT_TYPE_TEXT	  = "Content-type: text/html";
	public  static final String OCTET_STREAM 	  		= "application/octet-stream";
	public  static final String CONTENT_TYPE_OCTET_STREAM =
		"Content-type: " + OCTET_STREAM;
	public  static final String IXH_HTTP_CONNECTION_CLOSE= "Connection: close\r\n";
	public  static final String IXH_HTTP_CONTENT_LENGTH  = "Content-length: ";
	public  static final String IXH_HTTP_CRLF            = "\r\n";
	public  static final String IXH_HTTP_SESSION_ID      = "Sessid: ";
	public  static final String IXH_HTTP_IP_ADDR         = "ipaddr: ";
	public  static final String CR_LF							= "\r\n";
	public  static final String HEADER_SUFFIX    = " " + HTTP_11 + CR_LF;
	public  static final String CONTENT_INFO     = CONTENT_TYPE_OCTET_STREAM + CR_LF +
		IXH_HTTP_CONTENT_LENGTH;
	public  static final String IFSESSION_HEADER_NAME = "IFSession";
	public  static final String IFSESSION_CLOSE       = "close";
	public  static final String IFSESSION_CLOSE_INFO  = IFSESSION_HEADER_NAME +
		COLON + SPACE + IFSESSION_CLOSE + CR_LF;
	public  static final String KEEP_ALIVE_INFO  =
		PROXY_CONNECTION_KEEPALIVE + CR_LF + CONNECTION_KEEPALIVE + CR_LF;

	////////////////////
	//
	// constructors
	//
	public HTTPHeaderTool ()
	{
	}

	/**
	 * The header tool can be constructed so that it is capable of
	 * making new headers from all of the constant information that
	 * does not change between messages.
	 * @param proxyHost the proxy the client is using, or null if no proxy being used
	 * @param proxyPort the port of the proxy the client is using, or 0 if no proxy being used
	 * @param urlHost the apphost for this message (actual, not proxied)
	 * @param urlPort the appport for this message (actual, not proxied)
	 * @param alternateURL an alternate URL - optional - may be null for Forms servlet
	 * If the alternateURL is null, the Forms headers will be built, otherwise, the
	 * servlet as represented by the URL will be the target.
	 */
	public HTTPHeaderTool (String proxyHost, int proxyPort,
		String urlHost, int urlPort,
		URL alternateURL)
	{
		mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
		mLocale = Locale.getDefault();

		mSbuf = new StringBuffer();
		String headerHost;
		int headerPort;

		if (alternateURL == null)
		{
			headerHost = urlHost;
			headerPort = urlPort;
			mUseListenerServlet = false;
		}
		else
		{
			headerHost = alternateURL.getHost();
			headerPort = alternateURL.getPort();
			// URL.getPort returns -1 when the URL names no port, so the HTTP default of 80 is used
			// for the URL and Host line.
			if (headerPort == -1)
				headerPort = 80;
			mUseListenerServlet = true;
		}
		String host;
		int port;
		// host and port name the socket endpoint, but the Host line and URL always use headerHost
		// and headerPort, the real target behind any proxy.
		if (proxyHost == null)
		{
			host = headerHost;
			port = headerPort;
		}
		else
		{
			host = proxyHost;
			port = proxyPort;
		}

		// Build the URL. If proxy, need fully qualified URL.
		//
		if (alternateURL == null)
		{
			// use default - Forms servlet
			mSbuf.setLength(0);
			mSbuf.append (HTTP_PREFIX);
			mSbuf.append (headerHost);
			mSbuf.append (COLON);
			mSbuf.append (headerPort);
			mSbuf.append (FORMS_PATH);
			mHeaderURL = mSbuf.toString();
		}
		else
		{
			// A proxy needs the absolute URL in the request line, while a direct connection uses
			// only the path and query.
			mHeaderURL = (proxyHost == null ?  alternateURL.getFile() :
				alternateURL.toString());
		}

		// Build the "Host: <host>:<port>"
		//
		mSbuf.setLength(0);
		mSbuf.append (HOST_STR);
		mSbuf.append (headerHost);
		mSbuf.append (COLON);
		mSbuf.append (headerPort);
		mSbuf.append (IXH_HTTP_CRLF);
		mHeaderHostLine = mSbuf.toString();

		// whether we use proxy or not has a slight impact on the header
		//
		if (proxyHost != null)
		{
			mUseProxy = true;
		}
	}

	/**
	 * Prepare all HTTP header information from an outbound stream.
	 * May throw IOException if this header tool instance is not yet
	 * initialized.
	 */
	public String makeRequestHeader (int contentLength,
		boolean isFinal)
		throws IOException
	{
		// Only the full constructor sets these fields; an instance made with the no-argument
		// constructor can parse responses but not build requests.
		if (mHeaderURL == null || mHeaderHostLine == null)
		{
			throw new IOException (
				"HTTPHeaderTool Internal Error: this instance cannot generate headers");
		}

		mSbuf.setLength(0);
		mSbuf.append (POST);
		mSbuf.append (mHeaderURL);
		// Only the Forms servlet gets the per-request path segment; an alternate URL is posted to
		// exactly as given.
		if (mUseListenerServlet == false)
		{
			mSbuf.append (SLASH);
			mSbuf.append (mHeaderUniqueId);
			mSbuf.append (mHeaderUniqueId);
			// The path segment is the unique id written twice followed by sessionId + 1; with id 1
			// and session -1 this gives "/110/".
			mSbuf.append (mSessionId + 1);
			mSbuf.append (SLASH);
		}
		mSbuf.append (HEADER_SUFFIX);
		mSbuf.append (mHeaderHostLine);
		mSbuf.append (CONTENT_INFO);
		mSbuf.append (contentLength);
		mSbuf.append (CR_LF);
		mSbuf.append (IXH_HTTP_SESSION_ID);
		mSbuf.append (mSessionId);
		mSbuf.append (CR_LF);

		String cookies = HTTPCookie.makeCookieHeader(mCookies);
		if (cookies != null)
			mSbuf.append (cookies);

		// A final request asks both the HTTP layer and the Forms session to close; otherwise
		// keep-alive lines are added only when going through a proxy.
		if (isFinal)
		{
			mSbuf.append (IXH_HTTP_CONNECTION_CLOSE);
			mSbuf.append (IFSESSION_CLOSE_INFO);
		}
		else if (mUseProxy)
		{
			mSbuf.append (KEEP_ALIVE_INFO);
		}
		// The blank line ends the header block; the body of contentLength bytes follows directly.
		mSbuf.append (CR_LF);
		return (mSbuf.toString());
	}

	/**
	 * parse an HTTP response header from the inbound line stream.
	 * Returns the number of header characters read, or -1 if the
	 * stream ends before the header is complete.
	 */
	public int parseResponseHeader (InputStream inStream)
		throws IOException
	{
		String currLine = "";
		int totalHeaderBytes = 0;

		// The session id is reset before every response: 0 when targeting an alternate URL, -1 for
		// the Forms servlet, and is kept only if a SESSID line parses.
		mSessionId = (mUseListenerServlet == true) ? 0 : -1;
		mContentLength = -1;
		mHttpStatus = 0;
		mHttpVersion = null;
		mConnectionClosed = false;
		StreamTokenizer stTokenizer = null;
		DataInputStream inLineStream = new DataInputStream (inStream);

		// Loops until a blank line has been read after a status of at least 200, so interim 1xx
		// responses and their headers are consumed and skipped. The initial empty currLine and
		// zero status force at least one read.
		while ((currLine.length () != 0) || (mHttpStatus < GOOD_STATUS))
		{
			stTokenizer = null;
			currLine = inLineStream.readLine();
			if (currLine == null)
			{
				return (-1); // end of stream
			}
			// Counts characters without the stripped line terminators, so the total is smaller
			// than the bytes actually consumed from the stream.
			totalHeaderBytes += currLine.length();

			// Prefix matching is done on an upper-cased copy so header names match in any case,
			// while values are still taken from the original line.
			String currLineUpper = currLine.toUpperCase();
			if (currLineUpper.startsWith(STATUS_PREFIX) == true)
			{
				StringTokenizer st = new StringTokenizer (CR_LF);
				// Splitting on space and slash turns "HTTP/1.1 200 OK" into "HTTP", "1.1", "200",
				// so the second token is the version and the third the status code. A status line
				// with fewer tokens throws NoSuchElementException.
				st = new StringTokenizer (currLine, SPACE + SLASH.charAt(0));
				mHttpVersion = st.nextToken();
				mHttpVersion = st.nextToken();
				mHttpStatus = Integer.parseInt(st.nextToken());
				mHttpStatusMessage = currLine;
				if (mHttpStatus < 200)
				{
					if (mHttpStatus >= 100)
					{
						// OK to proceed past 100 continue
					}
				}
			}
			else if (currLineUpper.startsWith (CONN_CLOSE) == true)
			{
				mConnectionClosed = true;
			}
			else if (currLineUpper.startsWith (CONTENT_PREFIX) == true)
			{
				// The value is taken from a fixed offset, so this expects exactly one space after
				// the colon; other spacing makes parseInt throw NumberFormatException, which
				// propagates to the caller.
				mContentLength = Integer.parseInt
				(currLine.substring(CONTENT_PREFIX.length()));
			}
			else if (currLineUpper.startsWith (SESSION_PREFIX) == true)
			{
				try
				{
					// A malformed session id keeps the value reset at the start of this parse.
					mSessionId = Integer.parseInt (currLine.substring (SESSION_PREFIX.length()));
				}
				catch (NumberFormatException e)
				{
					// keep the previous session id
				}
			}
			else if (currLineUpper.startsWith ("SET-COOKIE:"))
			{
				// Parse Set-Cookie header into an HTTPCookie vector
				HTTPCookie.parseSetCookie (currLine, mCookies);
			}
		}	// loop while there are lines

		return (totalHeaderBytes);
	}

	public int  getContentLength ()
	{
		return (mContentLength);
	}

	public int  getStatus ()
	{
		return (mHttpStatus);
	}

	public boolean  getConnectionClosed ()
	{
		return (mConnectionClosed);
	}

	public String getHttpVersion ()
	{
		return (mHttpVersion);
	}

	public String getHttpStatusMessage ()
	{
		return (mHttpStatusMessage);
	}

	public boolean isHTTP1dot0 ()
	{
		// Throws NullPointerException if called before a status line has been parsed, since the
		// version starts out null.
		return (mHttpVersion.equals("1.0"));
	}

	public int getSessionId()
	{
		return (mSessionId);
	}

	public void printParsedHeaderInfo ()
	{
		System.out.println (new StringBuffer()
			.append ("Parsed header info:\n")
			.append ("  HttpStatus=")
			.append (mHttpStatus)
			.append (",\n")
			.append ("  HttpVersion=")
			.append (mHttpVersion)
			.append (",\n")
			.append ("  contentLengh=")
			.append (mContentLength)
			.append (",\n")
			.append ("  sessionId=")
			.append (mSessionId)
			.append (",\n")
			.append ("  connectionClosed=")
			.append (mConnectionClosed)
			.append (",\n")
			.toString());
		System.out.println ("Cookies:");
		Enumeration cookies = mCookies.elements();
		while (cookies.hasMoreElements())
		{
			HTTPCookie cookie = (HTTPCookie) cookies.nextElement();
			System.out.println (cookie.toString());
		}
	}

    /**
     * Builds a minimal request without Host, content type, cookies or the per-request path
     * segment; the ipaddr line is added only when sendIP is not null.
     */
    public String makeShortRequestHeader (int contentLength, String sendIP)
        throws IOException
    {
        if (mHeaderURL == null || mHeaderHostLine == null)
        {
            throw new IOException (mMsgMgr.getMessage ("INTERNAL", mLocale,
                "HTTPHeaderTool Internal Error: this instance cannot generate headers", null, null));
        }

        mSbuf.setLength(0);
        mSbuf.append (POST);
        mSbuf.append (mHeaderURL);
        mSbuf.append (HEADER_SUFFIX);
        mSbuf.append (IXH_HTTP_CONTENT_LENGTH);
        mSbuf.append (contentLength);
        mSbuf.append (CR_LF);
        mSbuf.append (IXH_HTTP_SESSION_ID);
        mSbuf.append (mSessionId);
        mSbuf.append (CR_LF);
        if (sendIP != null)
        {
            mSbuf.append (IXH_HTTP_IP_ADDR);
            mSbuf.append (sendIP);
            mSbuf.append (CR_LF);
        }
        mSbuf.append (CR_LF);
        return (mSbuf.toString());
    }
}
