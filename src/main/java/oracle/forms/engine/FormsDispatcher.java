package oracle.forms.engine;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import oracle.forms.net.Connection;
import oracle.forms.net.ConnectionException;
import oracle.forms.net.HTTPConnection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;
import oracle.forms.registry.MessageManager;

/**
 * Top level interface to the Forms message layer. Messages sent to and
 * received from a Forms Server pass through an object of this type.
 * <P>After creating the Dispatcher it must be initialised with the
 * connection details, a FormsMessageListener and a DispatcherEnvironment.</P>
 *
 * @see DispatcherEnvironment
 * @see FormsMessageListener
 * @see Message
 * @see MessageHandler
 * @see MessageQueue
 */

public class FormsDispatcher implements FormsDispatcherInterface
{
    // 1 = socket, 2 = HTTP, 3 = HTTPS
    protected int                   mConnectionType = 2;
    protected String                mServerHost = null;
    protected int                   mServerPort = 0;
    protected boolean		    mSrvDetails = true;
    protected String		    mServerURL = null;
    protected String		    mPageURL = null;
    private Connection              mServerConnection; // Connection to Forms Server ( Socket or HTTP )
    private boolean                 mDispatcherRunning = false;
    private boolean		    mIsReaderActive = true;
    private MessageManager          mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
    private DispatcherEnvironment   mEnvironment;
    private FormsMessageListener    mMessageListener; //Objects listening to messages
    private Object		    mBlock = new Object();
    private boolean		    mTerminalReplied = false;

    private static final String ISERVER_CMD = "frmservlet/iserver";

    /**
     * Add listener for messages that pass through the Dispatcher
     * @param newListener object receiving messages.
     * The listener object must subclass MessageListener.
     */
    public void addMessageListener( Object newListener ) 
    {
	// Requires init to have run first; before the connection exists this throws
	// NullPointerException, and the same holds for the other delegating methods.
	mServerConnection.addMessageListener( newListener );
    }

	/**
	 * Add listener for messages that cause a terminal read.
	 * A terminal read will block output to the server until the read has been satisfied.
	 * Output to server cannot occur in this state otherwise a deadlock situation arises.
	 * @param newListener requesting notification when a terminal read occurs.
	 */
    public void addTerminalListener( Object newListener )
    {
	mServerConnection.addTerminalListener( newListener );
    }

    /**
     * Send a message to the server. Terminal output messages block until
     * the terminal reply has been delivered.
     */
    public void dispatch(FormsMessage msg) throws Exception
    {
    	// 10 = end message
    	if ( msg == null || msg.getMessageType() == 10 )
    		return;
    	
    	// 7 = terminal output
    	if (msg.getMessageType() == 7)
    	{
    		// Terminal output is written before the wait, and the reader thread's
    		// terminalDelivered call is what releases this thread.
    		TerminalMessage message = TerminalMessage.convertToTerminal(msg);
    		
	    	synchronized (mBlock)
	    	{
	    		mTerminalReplied = false;
	    	}
	    	mServerConnection.putTerminal(message);
	    	
	    	// If terminalDelivered runs before this thread reaches wait, the flag is already
	    	// set and the wait is skipped.
	    	synchronized (mBlock)
	    	{
	    		// Holds the caller until the terminal reply is delivered, so no other output
	    		// reaches the server in the meantime.
	    		while (!mTerminalReplied)
	    			mBlock.wait();
	    	}
    	}
    	else
    	{
        	Message message = Message.convertToMessage(msg);
        	
        	mServerConnection.putMessage(message);
    	}
    	// Listeners are told only after the send succeeds; if putMessage or putTerminal throws,
    	// toServer is never called for that message.
    	if (mMessageListener != null)
    		mMessageListener.toServer(msg);
    	
    }
    
    /**
     * Get the applet codebase
     *
     * @return URL codebase to use
     *
     */
    public final URL getCodeBase()
    {
	if ( mEnvironment != null )
	    return mEnvironment.getCodeBase();
	else
	    return null;
    }

   /**
    * @return the connection to the Forms server
    */
    public Connection getConnection()
    {
    	return mServerConnection;
    }

    /**
     * For a given message type that is received from the Forms server this returns
     * the appropriate handler or null if no handler is available.
     *
     * @param msgType type of the received message
     * @return handler appropriate handler for message type or null if not found
     */
    public final MessageHandler getHandler( int msgType )
    {
	if ( mEnvironment != null )
	    return mEnvironment.getHandler( msgType );
	else
	    return null;
    }

    /**
     * Return the queue used for all input from the Forms Server.
     */
    public MessageQueue getInputMessageQueue()
    {
	return mServerConnection.getInputMessageQueue();
    }

    /**
     * Return the locale for the session, or null if there is no environment
     *
     * @return Locale of session
     */
    public final Locale getLocale()
    {
	if ( mEnvironment != null )
	    return mEnvironment.getLocale();
	else
	    return null;
    }

    /**
     * Return the message manager instance.
     * @return object manging translation of all messages
     */
    public final MessageManager getMessageManager()
    {
	return mMsgMgr;
    }

    /**
     * Return the queue used for all output to the Forms Server.
     */
    public MessageQueue getOutputMessageQueue()
    {
	return mServerConnection.getOutputMessageQueue();
    }

    /**
     * Return the value associated with a parameter name
     *
     * @param paramName name of runtime parameter required
     * @return String containing value of parameter
     */
    public final String getParameter( String paramName )
    {
	if ( mEnvironment != null )
	    return mEnvironment.getParameter( paramName );
	else
	    return null;
    }

    /**
     * Internally translate a message based on the Locale of the session.
     * The message key passed is used to retrieve the appropriate message 
     * format from the message bundle (NLS resource file).
     *
     * @param msgKey number of the message to get a translated version of
     * @return translated String containing original msgKey converted appropriately
     */
    public String getTranslatedMessage( String msgKey ) 
    {
	return mMsgMgr.getMessage( msgKey, getLocale() );
    }

    /**
     * Internally translate a message based on the Locale of the session.
     * The message key passed is used to retrieve the appropriate message 
     * format from the message bundle (NLS resource file). If the message 
     * has parameters (replaceable tokens) they are replaced with the 
     * corresponding parameter passed to the method.
     *
     * @param msgKey number of the message to get a translated version of
     * @param param1 first replaceable parameter associated with msgKey
     * @param param2 second replaceable parameter
     * @param param3 third replaceable parameter
     * @return String containing original msgKey converted appropriately
     */
    public String getTranslatedMessage( String msgKey, Object param1, 
					Object param2, Object param3 )
    {
	return mMsgMgr.getMessage( msgKey, getLocale(), param1, param2, param3 );
    }

    /**
     * Initialise all resources required by Dispatcher and establish a connection
     * with the Forms server.The server host details as well as server port
     * details should have been resolved and passed in to this method
     * beforehand.
     *
     * @param connectionType   The connection used for all traffic to Oracle Forms
					 * and can be one of the following:
					 * HTTP = 2,HTTPS = 3 or Socket = 1
     * @param serverHost Forms server hostname
     * @param serverPort Forms server port
     * @param serverURL  URL used for the Forms Server
     * @param pageURL  URL reference for page launching Forms Server
     * @param listener object that listens to message going from and to
     *                the server.
     * @param environment environment the Dispatcher runs in
     * @param srvDetails passed on to the connection
     * @throws RunformException runtime exception hit during this routine
     */
    public void init( int connectionType,
		      String serverHost,
		      int serverPort,
		      String serverURL,
		      String pageURL,
		      FormsMessageListener listener,
		      DispatcherEnvironment environment,
		      boolean srvDetails ) throws ConnectionException, IOException, Exception
    {
	this.mConnectionType = connectionType;
	this.mServerHost = serverHost;
	this.mServerPort = serverPort;
	this.mServerURL = serverURL;
	this.mPageURL = pageURL;
	this.mMessageListener = listener;
	this.mEnvironment = environment;
	this.mSrvDetails = srvDetails;

	// If the connection is iserver then try to get the iserver
	// command before proceding to initConnection.
	//
	if ( serverURL != null && serverURL.indexOf( FormsDispatcher.ISERVER_CMD ) > 0 )
	{
	    // Get IServer URL
	    URL url = new URL( serverURL );

	    // Make the connection 
	    URLConnection conn = url.openConnection();

	    // Set up and go after the data
	    conn.setAllowUserInteraction(true);
	    conn.setUseCaches(false);

	    // Read in iserver information
	    InputStream is = conn.getInputStream();

	    // getContentLength returns -1 when the length is unknown; the stream is then read
	    // to its end.
	    int len = conn.getContentLength();

	    // Read until len bytes have arrived or the stream ends, whichever is first.
	    byte[] buf = len < 0 ? is.readAllBytes() : is.readNBytes( len );

	    // Decoded with the platform default charset.
	    String urlStr = new String( buf );
	    
	    // The server response is treated as a path and appended to the iserver scheme, host and
	    // port, so an https iserver gives an https listener.
	    this.mServerURL =		    
		url.getProtocol() + "://" + url.getHost() +
		":" + url.getPort() + 
		urlStr;
	}

	// init the inbound and outbound connections
	//
	initConnection();
    }
   /**
    * @return whether the reader is active
    */
    public boolean isReaderActive()
    {
    	return this.mIsReaderActive;
    }
    
    /**
     * Set whether the reader is active
     * @param val
     */
    public void setReaderActive(boolean val)
    {
    	mIsReaderActive = val;
    }
    
   /**
    * Disconnect from the server, if connected.
    * @throws Exception
    */
    public void shutdown() throws Exception
    {
    	if (mServerConnection != null)
    		mServerConnection.disconnect();
    }
	
	public void messageDelivered(Message msg)
	{
		if (mMessageListener != null && msg != null)
    		mMessageListener.fromServer(msg.convertToFormsMessage());
	}
	
	public void putMessage(Message msg) throws Exception
	{
	    mServerConnection.putMessage( msg );
	    if( mMessageListener != null)
	    	mMessageListener.toServer( msg.convertToFormsMessage());
	}
	
	/**
	 * Unlike putMessage, the listener is told before sending, and this method does not wait for
	 * the terminal reply as dispatch does.
	 */
	public void putTerminal(TerminalMessage msg) throws Exception
	{
		if( mMessageListener != null)
			mMessageListener.toServer( msg.convertToFormsMessage());
		
		mServerConnection.putTerminal( msg );
	}
	
   /**
    * Remove a listener previously added with addMessageListener.
    * @param oldListener
    */
    public void removeMessageListener( Object oldListener  )
    {
	mServerConnection.removeMessageListener( oldListener );
    }

    public void removeTerminalListener( Object oldListener )
    {
	mServerConnection.removeTerminalListener ( oldListener );
    }
	
	/**
	 * Runs on the thread that delivers incoming messages. The listener is told first, then one
	 * thread blocked in dispatch is woken.
	 */
	public void terminalDelivered(TerminalMessage msg)
	{
		if (mMessageListener != null && msg != null)
    		mMessageListener.fromServer(msg.convertToFormsMessage());
    	
    	// Release the thread waiting in dispatch
    	synchronized (mBlock)
    	{
    		mTerminalReplied = true;
    		mBlock.notify();
    	}
	}
	
    public DispatcherEnvironment getDispatcherEnvironment( )
    {
    	if(mEnvironment != null)
    	        {
    	          return mEnvironment;
    	        }
    	        else
    	        {
    	          return null;
    	        }
    }
    
    private void initConnection() throws ConnectionException, IOException, Exception
    {
    	try
    	{
    		// The connection types are 1 for socket and 2 or 3 for HTTP or HTTPS. Any other value
    		// fails before connecting and leaves mServerConnection unchanged.
    		switch (mConnectionType)
    		{
    		case 1:
    			mServerConnection = new SocketConnection(mServerHost, mServerPort, mSrvDetails);
    			break;
    		case 2:
    		case 3:
    			mServerConnection =
    				new HTTPConnection(this, mServerHost, mServerPort, mServerURL, mConnectionType, mSrvDetails);
    			break;
    		default:
    			throw new RunformException(this.getTranslatedMessage("CONFAIL", "JNI local Server", null, null));
    		}
    		// connect receives this dispatcher, which gets messageDelivered and terminalDelivered
    		// callbacks once the connection is live.
    		mServerConnection.connect(this);
    	}
    	catch (Exception e)
    	{
    		throw e;
    	}
    }
}
