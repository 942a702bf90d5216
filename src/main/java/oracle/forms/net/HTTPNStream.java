/*
 * Sends the bytes written to it to a server over HTTP or HTTPS and passes each reply into an
 * HTTPInputStream. The constructor settles the target URL. It either builds one from host, port
 * and session number, or asks a listener servlet with GET requests, which may return a different
 * URL, a compressed user id or cookies. flush drives doFlush, which repeats connect, doPost and
 * getResponse, and keeps sending NULLPOST follow-ups while a reply fills the whole buffer. Once a
 * key is set, cipher seed and index state is carried from one connection's encrypted streams to
 * the next. Cookies taken from Set-Cookie headers are resent when enabled.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.perf.Perf;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.StatusBarInterface;

/**
 * Writes collect in mOutBuf until flush, or until a write would overflow it; reply data is pushed
 * into mHis rather than returned to the caller.
 */
public class HTTPNStream extends OutputStream
{

    protected static final String LISTENER_SERVLET = "oracle.forms.servlet.ListenerServlet";
    /**
     * Sizes both buffers and caps one reply; doFlush treats a reply of exactly this length as a
     * sign that more data is waiting.
     */
    public static final int IXH_MAX_DATA_LENGTH = 64000;

    /**
     * Body of the follow-up posts doFlush sends to fetch the rest of a reply that filled the
     * buffer.
     */
    public static final String NULLPOST_STR = "NULLPOST";
    /**
     * A reply whose 8-byte body matches this text, ignoring case, is consumed without being passed
     * to mHis.
     */
    public static final String NULLRESP_STR = "NULLRESP";
    /**
     * With the networkRetries parameter absent or 0, flush gives up on the first network failure,
     * because networkRetry becomes 1, which is greater than 0.
     */
    public static final int DEFAULT_NETWORK_RETRIES = 0;
    /**
     * flush throws once serverRetry exceeds this, that is on the sixth type-7 ConnectionException
     * within one flush.
     */
    public static final int MIGRATION_RETRIES = 5;

    public static final String SESSID_HEADER = "Sessid";
    public static final String PRAGMA_HEADER = "Pragma";
    public static final String ACCEPT_HEADER = "accept";
    public static final String CONTENT_TYPE_HEADER = "Content-type";

    public static final String NETWORK_RETRIES_PARAM = "networkRetries";
    public static final String PRINT_HEADER_INFO = "printHeaderInfo";

    /**
     * In a listener servlet URL, the text after this marker is the path of the start-session
     * request.
     */
    public static final String CALLSERVLET_URLMARKER = "ifcfs=";

    /**
     * Starts at 1, so the first flush sends 2; it is raised once per flush, once per NULLPOST
     * follow-up and once per pending-response retry.
     */
    private int mSeqNumber = 1;

    /**
     * Holds one reply body; getResponse refuses any reply longer than this.
     */
    private byte[] mInBuf;
    private byte[] mOutBuf;
    /**
     * Number of pending bytes in mOutBuf; reset to 0 only after a flush succeeds.
     */
    private int mLength;

    /**
     * A new mEout is made on every connect and a new mEin on every doPost, so cipher state has to
     * be copied across through the seed and index buffers.
     */
    private EncryptedOutputStream mEout;
    private EncryptedInputStream mEin;

    private DataInputStream mDis;
    private HTTPInputStream mHis;

    private int mI, mJ;
    /**
     * Set by connect and cleared at the end of every getResponse, so each exchange opens a new
     * URLConnection.
     */
    private boolean mConnected;

    /**
     * Set only by close; from then on connect adds an ifSession: close request header.
     */
    private boolean mSetClose = false;
    private boolean mUsingListenerServlet = false;
    /**
     * Starts from the port9501Up constructor argument; getInfoFromServlet clears it whenever the
     * servlet answers with a URL instead of an error.
     */
    private boolean mDoCookies = false;

    private int mConnectionType;
    /**
     * Connect type 3 starts at -1 until a Sessid response header supplies a value; type 4 starts
     * at 0; any other type leaves the field's default of 0.
     */
    private int mSessionId;
    private String mSessIdStr;

    private byte[] mEncryptKey;
    private boolean mEncryptKeySet;
    /**
     * False until the first doPost after a key is set; after that, connect and doPost restore
     * saved cipher state instead of applying the key again.
     */
    private boolean mKeySetBefore;
    /**
     * Snapshots taken in connect from the previous mEin and mEout, applied to the streams that
     * replace them.
     */
    private int[] mInSeedBuffer, mOutSeedBuffer, mInIndexBuffer, mOutIndexBuffer;

    /**
     * Counts instances; the current value forms one path segment of a directly built URL.
     */
    private static int mUnique = 0;

    private URLConnection mURLConn = null;
    private URL mURL;
    private String mUrlString;

    private Perf mPerf = null;
    private DispatcherEnvironment mDispatcherEnvironment;

    /**
     * Comes from the networkRetries applet parameter; it stays 0 when that parameter is missing or
     * not a number.
     */
    private int mNetworkRetries = DEFAULT_NETWORK_RETRIES;
    private MessageManager mMsgMgr;
    /**
     * Set when flush gets a type-11 ConnectionException; the next connect then negates the
     * sequence number and the next doFlush posts an empty body.
     */
    private boolean mIsResponsePending;

    private boolean mPrintHeaderInfo = false;
    /**
     * Counts connect calls that returned normally; close reports this count minus one as
     * reconnections.
     */
    private int mConnectCnt = 0;

    /**
     * Cookies parsed from Set-Cookie headers; they build up across responses and are sent as one
     * Cookie header.
     */
    private Vector mCookies = new Vector(2, 1);


    public HTTPNStream(FormsDispatcher dispatcher, HTTPInputStream input, String host, int port, URL listenerServletURL,int connectType, boolean port9501Up) throws MalformedURLException, IOException
    {
        mUnique += 1;
        mConnected = false;

        mInBuf = new byte[IXH_MAX_DATA_LENGTH];
        mOutBuf = new byte[IXH_MAX_DATA_LENGTH];
        mLength = 0;
        mHis = input;
        mConnectionType = connectType;
        mDoCookies = port9501Up;
        mDispatcherEnvironment = dispatcher.getDispatcherEnvironment();
        mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");

        try
        {
            if (mDispatcherEnvironment != null)
            {
                String retries = mDispatcherEnvironment.getApplet().getParameter(NETWORK_RETRIES_PARAM);
                String printHeadersInfo = mDispatcherEnvironment.getApplet().getParameter(PRINT_HEADER_INFO);

                if (printHeadersInfo != null && printHeadersInfo.equalsIgnoreCase("true"))
                {
                    mPrintHeaderInfo = true;
                }
                // Integer.parseInt throws NumberFormatException for a null or non-numeric value,
                // and the empty catch below swallows it, leaving mNetworkRetries at 0;
                // printHeaderInfo is read first, so it takes effect either way.
                mNetworkRetries = Integer.parseInt(retries);
            }
        }
        catch (NumberFormatException nfe)
        {
        }

        mEncryptKey = null;
        mInSeedBuffer = mOutSeedBuffer = mInIndexBuffer = mOutIndexBuffer = null;
        mEncryptKeySet = false;
        mKeySetBefore = false;

        String protocol = "http";
        // Type 3 selects plain http with session -1, so the server assigns a session through the
        // Sessid header; type 4 selects https with session 0.
        if (connectType == 3)
        {
            System.out.println("connectMode=HTTP, native.");
            protocol = "http";
            mSessionId = -1;
        }
        else if (connectType == 4)
        {
            System.out.println("connectMode=HTTPS, native.");
            protocol = "https";
            mSessionId = 0;
        }
        mSessIdStr = Integer.toString(mSessionId);

        if (listenerServletURL == null)
        {
            mUsingListenerServlet = false;
            mUrlString = protocol + "://" + host + ":" + port + "/webforms/" + mUnique + "/" + (mSessionId + 1);

            try
            {
                mURL = new URL(mUrlString);
            }
            catch (MalformedURLException mue)
            {
                throw mue;
            }

        }
        else
        {
            mUsingListenerServlet = true;
            mURL = listenerServletURL;
            try
            {
                // May replace mURL with a URL the servlet returns, may clear mDoCookies, and may
                // pass a user id to the dispatcher environment.
                this.getInfoFromServlet();
            }
            catch (IOException ioe)
            {
                throw ioe;
            }
        }

        if (mPrintHeaderInfo)
        {
            // mPerf exists only when header printing is on, and doFlush and close use it only
            // under the same flag.
            mPerf = new Perf(null);
            mPerf.setLongLapThreshold(1000);
        }

    }


    /**
     * Opens a new URLConnection to mURL, sets its request headers, and wraps its output stream in
     * an EncryptedOutputStream. The headers are set first because URLConnection accepts no new
     * request properties once getOutputStream has connected it.
     */
    public void connect() throws IOException
    {
        try
        {
            mURLConn = mURL.openConnection();
            mURLConn.setDoOutput(true);
            mURLConn.setAllowUserInteraction(true);
            mURLConn.setUseCaches(false);

            // A negative sequence number asks the server for a pending response
            int seqNumber = mSeqNumber;
            if (mIsResponsePending)
            {
                // Example: a pending response with mSeqNumber 5 sends the header value -5.
                seqNumber *= -1;
            }

            String javaVer = null;
            String osName = null;

            if (mDispatcherEnvironment == null)
            {
                javaVer = System.getProperty("java.version");
                osName = System.getProperty("os.name");
            }
            else
            {
                osName = mDispatcherEnvironment.getApplet().getOsName();
                javaVer = mDispatcherEnvironment.getApplet().getJDKVersion();
            }
            // Mac with a 1.1 JVM carries the sequence number in the accept header
            if (((osName.toUpperCase().startsWith("MAC"))) && ((javaVer.startsWith("1.1"))))
            {
                mURLConn.setRequestProperty(ACCEPT_HEADER, "" + seqNumber);
            }
            else
            {
                mURLConn.setRequestProperty(PRAGMA_HEADER, "" + seqNumber);
            }

            // Only the directly built URL carries the session number in a header; listener servlet
            // requests rely on the URL and cookies.
            if (!mUsingListenerServlet)
            {
                mURLConn.setRequestProperty(SESSID_HEADER, mSessIdStr);
            }
            mURLConn.setRequestProperty(CONTENT_TYPE_HEADER, "application/octet-stream");

            if (mSetClose)
            {
                mURLConn.setRequestProperty("ifSession", "close");
            }

            if (mDoCookies)
            {
                putCookies();
            }

            OutputStream eos;

            if (mEncryptKeySet)
            {
                // Before mEout is replaced, its current cipher state and that of the last mEin are
                // saved so the new streams continue from them.
                if (mKeySetBefore)
                {
                    mInSeedBuffer = mEin.getSeedBuffer();
                    mOutSeedBuffer = mEout.getSeedBuffer();
                    mInIndexBuffer = mEin.getIndexVars();
                    mOutIndexBuffer = mEout.getIndexVars();
                }
                try
                {
                    eos = mURLConn.getOutputStream();
                    mEout = new EncryptedOutputStream(eos, false);
                }
                catch (IOException ioe)
                {
                    throw ioe;
                }

                // A reconnect continues the old cipher state; only the first connection after
                // setEncryptKey applies the raw key.
                if (mKeySetBefore)
                {
                    mEout.setSeedBuffer(mOutSeedBuffer);
                    mEout.setIndexVars(mOutIndexBuffer);
                }
                else
                {
                    mEout.setEncryptKey(mEncryptKey);
                }
            }
            else
            {
                // With no key set, the output stream is wrapped without any key or saved state
                // applied.
                try
                {
                    eos = mURLConn.getOutputStream();
                    mEout = new EncryptedOutputStream(eos, false);
                }
                catch (IOException ioe)
                {
                    throw ioe;
                }
            }

            mConnected = true;

        }
        catch (IOException ioe)
        {
            throw ioe;
        }

        // Reached only when no exception was thrown, so failed attempts are not counted.
        mConnectCnt++;
    }


    /**
     * When no exchange is open and a listener servlet is in use, it sends a final exchange with an
     * empty body, the end flag and the ifSession: close header, ignoring any IOException. It then
     * notifies mHis whether or not that exchange succeeded.
     */
    public synchronized void close() throws IOException
    {
        if (!mConnected && mUsingListenerServlet)
        {
            try
            {
                mSetClose = true;
                connect();
                doPost(0, true);
                getResponse();
            }
            catch (IOException ioe)
            {
            }
        }

        mHis.notifyClose();

        if (mPrintHeaderInfo)
        {
            System.out.println("-----------PERFORMANCE SUMMARY----------");
            System.out.println(mPerf.getFullStatsMsg());
            // Example: three connects are reported as two reconnections.
            System.out.println("Total reconnections: " + (mConnectCnt - 1));
            System.out.print("Total bytes");
            if (mConnectCnt > 1)
                System.out.print(" [since last reconnect]");
            System.out.println(": sent " + getBytesSentCount() + ", received " + getBytesReceivedCount());
            System.out.println("----------------------------------------");
        }
    }


    /**
     * Stores the array as given; it takes effect at the next connect, which applies it to the
     * output, and the following doPost applies it to the input.
     */
    public void setEncryptKey(byte encryptKey[])
    {
        mEncryptKey = encryptKey;
        mEncryptKeySet = true;
    }


    public synchronized void write(int i) throws IOException
    {
        // Flushing before storing keeps mLength within the buffer; a full buffer causes a network
        // exchange here, not only on an explicit flush.
        if (mLength >= IXH_MAX_DATA_LENGTH)
        {
            flush();
        }
        mOutBuf[mLength++] = (byte)i;
    }

    public synchronized void write(byte buffer[], int i, int j) throws IOException
    {
        // A write that would overflow first sends what is pending; if the new chunk alone is at
        // least the buffer size, the buffer is replaced by one of j plus the old length, for
        // example 70000 + 64000 = 134000 bytes.
        if (mLength + j > IXH_MAX_DATA_LENGTH)
        {
            flush();
            if (j >= mOutBuf.length)
            {
                System.out.println("Possible error, reallocating HTTP buffer");
                byte newOutBuf[] = new byte[j + mOutBuf.length];
                mOutBuf = newOutBuf;
            }
        }

        System.arraycopy(buffer, i, mOutBuf, mLength, j);
        mLength += j;
    }


    /**
     * Sends wlength bytes of mOutBuf through mEout, and then calls getInputStream, which sends the
     * request and opens the reply stream wrapped in an EncryptedInputStream. close and the
     * NULLPOST follow-ups pass endFlag true, so eflush(8) is used instead of flush.
     */
    protected void doPost(int wlength, boolean endFlag) throws IOException
    {
        if (mPrintHeaderInfo)
        {
            System.out.println("Doing post of len=" + wlength);
        }

        InputStream eis;

        // Keep the cipher state so a retried post can resend with the same state
        int[] osb = null, oib = null;
        // The copy is taken only when a key is set and networkRetries is above 0, the only case in
        // which flush retries a network failure.
        if (mEncryptKeySet && mNetworkRetries > DEFAULT_NETWORK_RETRIES)
        {
            osb = mEout.getSeedBufferCopy();
            oib = mEout.getIndexVars();
        }

        mEout.write(mOutBuf, 0, wlength);

        if (endFlag)
        {
            mEout.eflush(8);
        }
        else
        {
            mEout.flush();
        }

        try
        {
            eis = mURLConn.getInputStream();
            mEin = new EncryptedInputStream(eis, false);
        }
        catch (IOException ioe)
        {
            // Putting back the pre-write cipher state lets the retry's connect snapshot it again,
            // so the same bytes are encrypted again from the same state.
            if (mEncryptKeySet && mNetworkRetries > DEFAULT_NETWORK_RETRIES)
            {
                mEout.setSeedBuffer(osb);
                mEout.setIndexVars(oib);
            }

            throw (ioe);
        }

        // The first reply after a key is set applies the key and sets mKeySetBefore; later replies
        // restore the input state that connect saved from the previous mEin.
        if (mEncryptKeySet)
        {
            if (mKeySetBefore)
            {
                mEin.setSeedBuffer(mInSeedBuffer);
                mEin.setIndexVars(mInIndexBuffer);
            }
            else
            {
                mEin.setEncryptKey(mEncryptKey);
                mKeySetBefore = true;
            }
        }
    }


    /**
     * Reads the reply headers and body into mInBuf and returns the declared content length. An
     * unknown length of -1 skips the read and is returned as-is, which doFlush turns into a NORESP
     * error.
     */
    protected int getResponse() throws IOException
    {
        int bytesRead = 0, bytesToRead = 0;
        int readVal;
        int pos = 0;
        int sockTimeOut = 3;
        int contentLen = 0;

        if (mPrintHeaderInfo)
        {
            printHeaders(mURLConn);
        }

        if (mSessionId == -1)
        {
            String sessStr = mURLConn.getHeaderField(SESSID_HEADER);
            if (sessStr != null)
            {
                mSessIdStr = sessStr;
                // new Integer throws NumberFormatException if the Sessid header is not numeric;
                // the session is taken from the first reply that carries the header.
                mSessionId = (new Integer(mSessIdStr)).intValue();
                if (mPrintHeaderInfo)
                {
                    System.out.println("****Sessid = " + mSessionId);
                }
            }
        }

        if (mDoCookies)
        {
            getCookies();
        }

        String contentType = mURLConn.getContentType();
        // A text/plain body with a positive length is an error report; the ConnectionException
        // built from it carries the type that flush inspects.
        if (contentType != null && contentType.toLowerCase().startsWith("text/plain") && mURLConn.getContentLength() > 0)
        {
            throw ConnectionException.createConnectionException(mURLConn);
        }

        contentLen = mURLConn.getContentLength();

        // Checked before any read, so an oversize reply never writes past mInBuf.
        if (contentLen > mInBuf.length)
        {
            mConnected = false;
            throw new IOException("Response length " + contentLen + " exceeds buffer size " + mInBuf.length);
        }

        bytesToRead = contentLen;

        if (bytesToRead > 0)
        {
            while (bytesToRead > 0)
            {
                readVal = mEin.read(mInBuf, pos, bytesToRead);

                // End of stream stops the loop early; the declared length is still what gets
                // returned.
                if (readVal <= 0)
                {
                    mConnected = false;
                    break;
                }

                bytesToRead -= readVal;
                bytesRead += readVal;
                pos += readVal;
            }
        }

        if (mEin != null)
        {
            mEin.close();
        }

        // Every response ends the connection, so the next exchange always reconnects.
        mConnected = false;

        if (mPrintHeaderInfo)
        {
            System.out.println("getResponse(): read " + contentLen + " bytes ");
        }

        // Example: an 8-byte body NULLRESP returns 8, which doFlush counts as a successful
        // exchange, although nothing reaches mHis.
        if (contentLen == NULLRESP_STR.length() && (new String(mInBuf, 0, NULLRESP_STR.length())).equalsIgnoreCase(NULLRESP_STR))
        {
            return contentLen;
        }

        if (contentLen > 0)
        {
            mHis.filldata(mInBuf, contentLen);
            if (mPrintHeaderInfo)
            {
                System.out.println("getResponse() wrote to input stream" + contentLen + " bytes");
            }
        }

        return contentLen;
    }



    /**
     * Does nothing when no bytes are pending. Otherwise it runs doFlush until it succeeds. A plain
     * IOException counts as a network retry and a type-7 ConnectionException as a server retry;
     * each retry waits one second. A type-11 ConnectionException waits and tries again without
     * counting, and any other ConnectionException is shown as an alert and rethrown.
     */
    public synchronized void flush() throws IOException
    {
        int networkRetry = 0;
        int serverRetry = 0;
        boolean readyToExit = false;

        if (mLength <= 0)
        {
            return;
        }

        // Raised once per flush call, so retries after network or server errors resend under the
        // same sequence number.
        mSeqNumber += 1;

        while (!readyToExit)
        {

            if (mPrintHeaderInfo)
            {
                System.out.println("Connect try :" + networkRetry);
            }

            try
            {
                doFlush();
                readyToExit = true;
                mIsResponsePending = false;
            }
            catch (IOException e)
            {
                String details = "";
                String report;
                int maxRetries;
                boolean doServerError = false;
                int serverWaitTime = 1000;

                if (e instanceof ConnectionException)
                {
                    ConnectionException ce = (ConnectionException)e;
                    if (ce.isOfType(7))
                    {
                        doServerError = true;
                        try
                        {
                            Integer.parseInt(ce.getMessage());
                        }
                        catch (NumberFormatException nfe)
                        {
                        }
                    }
                    else if (ce.isOfType(11))
                    {
                        mIsResponsePending = true;
                        int pendTime = 0;

                        try
                        {
                            // The exception's message is taken as the wait in milliseconds; a
                            // non-numeric message means no wait.
                            pendTime = Integer.parseInt(ce.getMessage());
                        }
                        catch (NumberFormatException nfe)
                        {
                        }

                        if (mPrintHeaderInfo)
                        {
                            System.out.println("Response Pending, Wait Time = " + pendTime);
                        }

                        try
                        {
                            Thread.sleep(pendTime);
                        }
                        catch (InterruptedException got)
                        {
                        }

                        // Forces a fresh connection under a new sequence number; the attempt is
                        // not counted against either retry limit.
                        mConnected = false;
                        mSeqNumber += 1;
                        continue;
                    }
                    else
                    {
                        e.printStackTrace();

                        if (mDispatcherEnvironment != null)
                        {
                            String errorTitle = mMsgMgr.getMessage("NETERR2", mDispatcherEnvironment.getApplet().getLocale());
                            details = mDispatcherEnvironment.exceptionToString(e);
                            mDispatcherEnvironment.showAlert(errorTitle, details);
                        }

                        // Gives mHis a fill of length 0 before the exception leaves flush.
                        mHis.filldata(mOutBuf, 0);
                        throw e;
                    }
                }

                if (doServerError)
                {
                    serverRetry++;
                }
                else
                {
                    networkRetry++;
                }

                maxRetries = DEFAULT_NETWORK_RETRIES + 1;
                if (doServerError)
                {
                    maxRetries = MIGRATION_RETRIES;
                }
                else if (mNetworkRetries != 0)
                {
                    maxRetries = mNetworkRetries;
                }

                // Example with networkRetries 3: the first three network failures retry and report
                // 1/3, 2/3 and 3/3, and the fourth throws; with networkRetries 0, the first
                // failure throws.
                if (serverRetry > MIGRATION_RETRIES || networkRetry > mNetworkRetries)
                {
                    e.printStackTrace();
                    details = mMsgMgr.getMessage("NETERR3", mDispatcherEnvironment.getApplet().getLocale(), new Integer(maxRetries), null, null);

                    String errorTitle = mDispatcherEnvironment.exceptionToString(e);
                    mDispatcherEnvironment.showAlert(details, errorTitle);

                    mHis.filldata(mOutBuf, 0);
                    throw e;

                }
                else
                {
                    int tryCount;

                    if (doServerError)
                    {
                        tryCount = serverRetry;
                    }
                    else
                    {
                        tryCount = networkRetry;
                    }

                    report = mMsgMgr.getMessage("RECONN", mDispatcherEnvironment.getApplet().getLocale(), new Integer(tryCount), new Integer(maxRetries), null);

                    System.out.println(report);

                    StatusBarInterface statusBar = mDispatcherEnvironment.getCurrentStatusBar();
                    if (statusBar != null)
                    {
                        statusBar.setStatusBarProperty(12, tryCount + "/" + maxRetries);
                    }

                    try
                    {
                        Thread.sleep(serverWaitTime);
                    }
                    catch (InterruptedException got)
                    {
                    }

                    // Makes the next doFlush reconnect rather than reuse the failed connection.
                    mConnected = false;
                }

            }

        }

        // Skipped when an exception leaves the loop, so the pending bytes remain in mOutBuf.
        mLength = 0;
    }


    private void doFlush() throws IOException
    {
        int response = 0;
        // Keeps the original length for the timing message, since a NULLPOST follow-up overwrites
        // mLength.
        int wlength = mLength;
        boolean eom = false;

        while (true)
        {
            if (mPrintHeaderInfo)
            {
                mPerf.resetElapsed();
                mPerf.startTimer();
            }

            // getResponse always clears mConnected, so every pass of this loop opens a new
            // connection.
            if (!mConnected)
            {
                this.connect();
            }

            if (!mIsResponsePending)
            {
                this.doPost(mLength, eom);
            }
            else
            {
                // A pending-response request carries no body; connect has already negated the
                // sequence number in the header.
                this.doPost(0, false);
                mIsResponsePending = false;
            }

            response = this.getResponse();

            if (mPrintHeaderInfo)
            {
                mPerf.stopTimer();
                mPerf.elapsedMsg(" secs network exchange. Bytes sent " + wlength + ", received " + response + ".");
            }

            if (response <= 0)
            {
                // A plain IOException, so flush treats an empty or unknown-length reply as a
                // network failure and retries it.
                throw new IOException(mMsgMgr.getMessage("NORESP", mDispatcherEnvironment.getApplet().getLocale()));
            }

            // A full buffer means more data is waiting; fetch it with a NULLPOST
            if (response == IXH_MAX_DATA_LENGTH)
            {
                // Example: a 64000-byte reply replaces the buffer contents with the 8 bytes
                // NULLPOST, sets the end flag and raises the sequence number before the next pass.
                mLength = NULLPOST_STR.length();
                System.arraycopy(NULLPOST_STR.getBytes(), 0, mOutBuf, 0, mLength);
                eom = true;
            }
            else
            {
                break;
            }

            mSeqNumber += 1;
        }

        return;
    }


    public int getBytesCount()
    {
        return 0;
    }

    public int getBytesReceivedCount()
    {
        return 0;
    }

    public int getBytesSentCount()
    {
        return 0;
    }


    /**
     * Settles mURL for listener servlet mode. If the URL contains the ifcfs= marker, it first
     * sends a start-session GET whose reply is either an error or a new URL. It then sends a
     * getinfo GET with the local host name and address, whose reply is empty, a compressed user
     * id, an error or a new URL.
     */
    private void getInfoFromServlet() throws ConnectionException, IOException
    {

        String iURL = mURL.toString();
        int cfsIndex = iURL.indexOf(CALLSERVLET_URLMARKER);

        if (cfsIndex >= 0)
        {
            mURL = new URL(iURL.substring(0, cfsIndex - 1));
            String cfsString = iURL.substring(cfsIndex + CALLSERVLET_URLMARKER.length());
            byte[] results = null;

            URL applURL = mDispatcherEnvironment.getApplet().getDocumentBase();
            cfsString = appendQueryString(new URL(applURL, cfsString).toString(), "ifcmd=startsession");

            results = doGet(cfsString);
            String respStr = new String(results);

            if (mPrintHeaderInfo)
            {
                System.out.println("Got response: " + respStr);
            }

            if (mURLConn.getContentType().toLowerCase().startsWith("text/plain") && respStr.startsWith("ifError:"))
            {
                ConnectionException ie = new ConnectionException(respStr);

                // Types 8, 9 and 10 become IOExceptions with the OIDCONERR, OIDAUTHERR and
                // SSOAUTHERR messages; type 3 only collects cookies and goes on to the getinfo
                // request; any other type is rethrown as it is.
                if (ie.isOfType(8))
                {
                    throw new IOException(mMsgMgr.getMessage("OIDCONERR", mDispatcherEnvironment.getApplet().getLocale(), cfsString, null, null));
                }
                else if (ie.isOfType(9))
                {
                    throw new IOException(mMsgMgr.getMessage("OIDAUTHERR", mDispatcherEnvironment.getApplet().getLocale(), cfsString, null, null));
                }
                else if (ie.isOfType(10))
                {
                    throw new IOException(mMsgMgr.getMessage("SSOAUTHERR", mDispatcherEnvironment.getApplet().getLocale(), cfsString, null, null));
                }
                else if (ie.isOfType(3))
                {
                    if (mDoCookies)
                    {
                        getCookies();
                    }
                }
                else
                {
                    throw ie;
                }
            }
            else
            {
                // A non-error reply is taken as a URL, possibly relative, resolved against the
                // current mURL; cookies are turned off from then on.
                mDoCookies = false;
                mURL = new URL(mURL, respStr);
            }
        }

        String urlStr;
        byte[] std;
        urlStr = appendQueryString(mURL.toString(), "ifcmd=getinfo");
        urlStr = appendHostIP(urlStr);
        std = doGet(urlStr);
        // An empty reply keeps the current mURL; doGet has returned null in this case.
        if (mURLConn.getContentLength() == 0)
        {
            return;
        }

        // A binary reply carries the compressed user id and leaves mURL unchanged.
        if (mURLConn.getContentType().equalsIgnoreCase("application/octet-stream"))
        {
            this.processUserID(std);
            return;
        }

        String respStr = new String(std);

        if (mPrintHeaderInfo)
        {
            System.out.println("Got response: " + respStr);
        }

        // The same error check as above, except that errors other than type 3 are shown as an
        // alert before being rethrown.
        if (mURLConn.getContentType().toLowerCase().startsWith("text/plain") && respStr.startsWith("ifError:"))
        {
            ConnectionException ie = new ConnectionException(respStr);

            if (ie.isOfType(3))
            {
                if (mDoCookies)
                {
                    getCookies();
                }
            }
            else
            {
                ie.printStackTrace();

                if (mDispatcherEnvironment != null)
                {
                    String errorTitle = mMsgMgr.getMessage("NETERR2", mDispatcherEnvironment.getApplet().getLocale());
                    String details = mDispatcherEnvironment.exceptionToString(ie);
                    mDispatcherEnvironment.showAlert(errorTitle, details);
                }

                mHis.filldata(mOutBuf, 0);
                throw ie;
            }
        }
        else
        {
            mDoCookies = false;
            mURL = new URL(mURL, respStr);
        }
    }


    /**
     * Walks the header fields from index 1 until the first null key; with HttpURLConnection, index
     * 0 is the status line, which has no key. Each Set-Cookie value is parsed into mCookies.
     */
    private void getCookies()
    {
        String key = null;
        String value = null;
        int i = 1;

        while (true)
        {
            key = mURLConn.getHeaderFieldKey(i);
            if (key == null)
            {
                break;
            }
            if (key.equalsIgnoreCase("SET-COOKIE"))
            {
                value = mURLConn.getHeaderField(i);
                if (value != null)
                {
                    if (mPrintHeaderInfo)
                    {
                        System.out.println("cookieStr: " + value);
                    }
                    HTTPCookie.parseSetCookieValue(value, mCookies);
                }
            }
            i++;
        }

        if (mPrintHeaderInfo)
        {
            System.out.println("getCookies(): got " + mCookies.size() + " cookies");
        }
    }


    private void putCookies()
    {
        String cookieHdr = null;

        // With no stored cookies, no Cookie header is sent.
        if (mCookies.size() == 0)
        {
            return;
        }

        cookieHdr = HTTPCookie.makeCookieHeaderValue(mCookies);
        if (mPrintHeaderInfo)
        {
            System.out.println("putCookies(): setting cookie header: " + cookieHdr);
        }
        mURLConn.setRequestProperty("Cookie", cookieHdr);

    }


    /**
     * Uses the same index walk as getCookies, printing every keyed response header.
     */
    private void printHeaders(URLConnection conn)
    {
        String header = null, value = null;
        int i = 1;

        System.out.println("Response headers:");

        while (true)
        {
            header = conn.getHeaderFieldKey(i);
            if (header == null)
            {
                break;
            }
            value = conn.getHeaderField(i);
            System.out.println("\t" + header + ": " + value);
            i++;
        }
    }


    /**
     * Inflates at most 256 bytes; longer output is cut off. A DataFormatException is ignored and
     * whatever the buffer holds is used. trim strips the zero bytes left at the end, so a 5-byte
     * id does not carry 251 trailing NULs.
     */
    private void processUserID(byte[] buf) throws IOException
    {
        Inflater inflater = new Inflater();
        inflater.setInput(buf);
        byte[] userID = new byte[256];
        int retLen = 0;
        try
        {
            retLen = inflater.inflate(userID);
        }
        catch (DataFormatException dfe)
        {
        }
        if (mDispatcherEnvironment != null)
        {
            mDispatcherEnvironment.addUserIDToServerArgs(new String(userID).trim());
        }

    }


    private static String appendHostIP(String url)
    {
        String host = null;
        String ip = null;

        try
        {
            InetAddress host_addr = InetAddress.getLocalHost();
            host = host_addr.getHostName();
            ip = host_addr.getHostAddress();
        }
        catch (UnknownHostException e)
        {
            return url;
        }

        if (host != null && !host.equalsIgnoreCase("localhost"))
        {
            return appendQueryString(url, "ifhost=" + host + "&ifip=" + ip);
        }
        else
        {
            return url;
        }
    }

    private static String appendQueryString(String url, String appendString)
    {
        // Only a ? after the first character counts, so a string that begins with ? gets a second
        // ? rather than &.
        if (url.indexOf("?") > 0)
        {
            return url + "&" + appendString;
        }
        else
        {
            return url + "?" + appendString;
        }
    }


    /**
     * Replaces mURLConn with the new connection, so callers read its content type and length
     * afterwards. getContentLength connects and fetches the headers. A negative length throws
     * NEGRESP, and a length of 0 returns null without reading the body.
     */
    private byte[] doGet(String url) throws IOException
    {
        int currentRead = 0;

        URL newURL = new URL(url);
        mURLConn = newURL.openConnection();
        mURLConn.setAllowUserInteraction(true);
        mURLConn.setUseCaches(false);

        if (mDoCookies)
        {
            putCookies();
        }

        InputStream is;
        int len = mURLConn.getContentLength();
        if (mPrintHeaderInfo)
        {
            System.out.println("Got content-length " + len + " bytes");
            String ct = mURLConn.getContentType();
            System.out.println("Got content-type " + ct);
        }
        if (len < 0)
        {
            throw new IOException(mMsgMgr.getMessage("NEGRESP", mDispatcherEnvironment.getApplet().getLocale(), url, null, null));
        }

        if (len == 0)
        {
            return null;
        }

        is = mURLConn.getInputStream();
        byte[] buf = new byte[len];
        int bytesRead = len;
        int offset = 0;
        String errMsg;

        // Reads until exactly the declared length has arrived; early end of stream closes the
        // stream and throws.
        while (bytesRead > 0)
        {
            currentRead = is.read(buf, offset, bytesRead);
            if (mPrintHeaderInfo)
            {
                System.out.println("Read " + currentRead + " bytes");
            }
            if (currentRead < 0)
            {
                errMsg = "Negative response from read: " + currentRead;
                System.out.println(errMsg);
                is.close();
                throw new IOException(errMsg);
            }
            bytesRead -= currentRead;
            offset += currentRead;
        }

        is.close();
        return buf;
    }

}
