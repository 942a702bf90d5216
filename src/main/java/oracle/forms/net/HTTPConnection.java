/*
 * Sets up and runs the client side of a message connection over HTTP or HTTPS. The constructor
 * checks the JVM and the applet parameters to pick one of two transports: an HTTPNStream, which
 * can pass cookies, or an HTTPStream/HTTPSStream with proxy host and port. connect() opens the
 * chosen stream and swaps handshake integers with the server, which may yield a stream key. It
 * then starts a reader thread and a writer thread that carry all later traffic. Calls must go
 * constructor, connect(), message and listener calls, then disconnect(), since the reader and
 * writer exist only between connect and disconnect.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.RunformException;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.registry.MessageManager;

public class HTTPConnection implements Connection
{
  //Minimum version of java1.1.8.2 required for using Jinitiator with Forms

  public static final String JINITIATOR_REQUIRED_VERSION = "1.1.8.2";

  public static String NET_DEFAULT_PORT = "9000";

  private static final String PROXY_PORT_ARG = "proxyPort";
  private static final String PROXY_HOST_ARG = "proxyHost";
  private static final String DROP_CONN_ARG = "dropConnection";

  private static final String ORCL_VENDORSTR = "Oracle Corporation";

  private static final String MS_CLASS_NAME = "com.ms.util.SystemVersionManager";
  private static final String JINIT_CLASS    = "sun.applet.JinitAppletPanel";
  private static final String JINIT_PROXY_CLASS_NAME = ("oracle.jinitiator.ProxySettings");
  private static final String PLUGIN_PROP = "javaplugin.proxy.settings";
  private static final String USE_URLCONN  = "useURLConnection";

  // handshake values exchanged with the server
  private static int NEG_SEND = 1195663737;
  /**
   * connect() takes the key-setting path when the server's first reply int equals this value. It
   * sets no key when the reply equals this value plus one.
   */
  private static int NEG_RESPONSE = 1298232421;

  // JVM, Jinit related values
  private static final int JVM_IE         = 1;
  private static final int JVM_RECENT_JINIT = 2;
  private static final int JVM_OLD_JINIT    = 3;
  private static final int JVM_OTHER = 4;

  /**
   * Set true by a serverURL or by JVM_IE, and the useURLConnection parameter can then force it
   * either way. connect() uses it to choose HTTPNStream over HTTPStream/HTTPSStream.
   */
  private boolean mUseNativeHTTP = false;
  /**
   * Only passed to HTTPNStream. It is true only for JVM_RECENT_JINIT with a server URL.
   */
  private boolean mDoCookies = false;
  private String mProxyHost = null;
  private String mProxyPortStr = null;
  /**
   * Is 0 when the proxyPort parameter is missing or empty, and 80 when a proxy string gives no
   * port or -1.
   */
  private int mProxyPort;

  private String mServerHost;
  private int mServerPort;
  private URL mServerURL;
  /**
   * In connect(), 3 selects HTTPStream and any other value selects HTTPSStream, unless native HTTP
   * is used.
   */
  private int mConnectionType;
  private boolean mDropConn = false;

  private StreamMessageReader mReader;
  private StreamMessageWriter mWriter;

  private int mMessagesSentCount = 0;
  /**
   * Counts only terminal messages, so it is one per putTerminal call.
   */
  private int mRoundTripsCount   = 0;

  private HTTPStream mHs         = null;
  private HTTPNStream mHNs       = null;

  private DispatcherEnvironment mDispatcherEnvironment;
  private FormsDispatcher mDispatcher;
  private MessageQueue mOutputMessageQueue = new MessageQueue();

  private boolean mPrintSrvDetails = true;
  private MessageManager mMsgMgr  = new MessageManager("oracle.forms.engine.RunformBundle");
  private Locale         mLocale  = Locale.getDefault();

  public HTTPConnection(FormsDispatcher dispatcher, String serverHost, int serverPort,String urlStr,int connectionType,boolean printSrvDetails)
    throws MalformedURLException, RunformException
  {
    mDispatcher = dispatcher;
    mDispatcherEnvironment = mDispatcher.getDispatcherEnvironment();

    int jvmType = getJVMType();
    // An old JVM is rejected only when a serverURL is given. Without one it goes on to the proxy
    // discovery path below.
    if (jvmType == JVM_OLD_JINIT && 
        urlStr != null && !urlStr.equals(""))
    {
        throw new RunformException(mMsgMgr.getMessage("JINITVER", 
                                   mLocale,
                                   JINITIATOR_REQUIRED_VERSION, 
                                   null,null));
    }

    mServerHost = serverHost;
    mServerPort = serverPort;
    mConnectionType = connectionType + 1;  // Runform's 2 = http, 3 = https; the streams' 3, 4

    mPrintSrvDetails = printSrvDetails;
    mDropConn = false;
    mUseNativeHTTP = false;

    if (urlStr != null && !urlStr.equals("")) {
      URL codeBase = null;
      if (mDispatcherEnvironment != null)
        codeBase = mDispatcherEnvironment.getCodeBase();
      try {
         mServerURL = new URL(codeBase,urlStr);
         if (mServerURL.getProtocol().equalsIgnoreCase("https"))
          mConnectionType = 4;
         else
          mConnectionType = 3;
       }
       catch (MalformedURLException mue) {
         System.out.println("Applet parameter serverURL="+urlStr+" is invalid !"); 
         throw mue;                   
       }
       mUseNativeHTTP = true;
    }
    
    if (jvmType == JVM_IE) {
      // MS JVM (inv. Jinit ?)
      mUseNativeHTTP = true;
      mDoCookies = false;
    }
    else if (jvmType == JVM_RECENT_JINIT && 
             mServerURL != null) {
      mDoCookies = true;
    }
    else {
      // Proxy discovery runs only in this branch. JVM_OTHER reads the applet parameters directly.
      // The other JVM types first try the reflective proxy lookup and fall back to the parameters
      // when it finds nothing.
      if (jvmType == JVM_OTHER || !getJinitProxySettings()) 
         getHttpParameters();

      if (mPrintSrvDetails) {
         System.out.println("proxyHost=" + mProxyHost);
         System.out.println("proxyPort=" + mProxyPort);
      }
    }
    // Runs last so that useURLConnection can override every transport choice made above.
    handleUseURLConnection();
  }
  /**
   * Finds "http=" and reads host:port up to the next ';'. For example,
   * "ftp=a:1;http=px:8080;https=b" gives host px and port 8080. It returns false and changes
   * nothing when no "http=" entry exists. An empty entry makes nextToken throw
   * NoSuchElementException, which the only caller swallows.
   */
  private boolean parseProxyStr(String httpStr)
  {
    int startIdx;
    if ((startIdx = httpStr.indexOf("http="))!= -1)
    {
       StringTokenizer st1;
       st1 = new StringTokenizer(
                 httpStr.substring(startIdx+5),";");

       StringTokenizer st2 = new StringTokenizer(
                           st1.nextToken(), ":");

       mProxyHost = st2.nextToken();
       try
       {
         mProxyPortStr = st2.nextToken();
       }
       catch (NoSuchElementException nse)
       {
           System.out.println("NoSuchElementException while reading proxyPort");
       }
       // A missing, empty or "-1" port becomes 80. A non-numeric port makes parseInt throw
       // NumberFormatException.
       if ( mProxyPortStr == null ||
            mProxyPortStr.equals("") ||
            mProxyPortStr.equals("-1")
          )
       {
         System.out.println("Defaulting proxyPort to 80");
         mProxyPort = 80;
       }
       else
       {
         mProxyPort = Integer.parseInt(mProxyPortStr);
       }
      return true;
    }
    return false;
  }
  private void handleUseURLConnection()
  {
    // Process 'useURLConnection' parameter
    String useURLConnection = null;
    if (mDispatcherEnvironment != null)
      useURLConnection = mDispatcherEnvironment.getParameter(USE_URLCONN);

    // The default (no-parameter) behavior of network stack depends
    // on JVM, proxy information and serverURL value.
    if (useURLConnection == null) {
       return;
    }

    // The values are compared ignoring case. Any value other than true/yes/false/no leaves the
    // earlier choice unchanged.
    if ((useURLConnection.equalsIgnoreCase("true") ||
        (useURLConnection.equalsIgnoreCase("yes")))) {
      mUseNativeHTTP = true;
      System.out.println("Forcing use of native URLConnection");
    }
    else if ((useURLConnection.equalsIgnoreCase("false") || 
             (useURLConnection.equalsIgnoreCase("no")))) {
      mUseNativeHTTP = false;
      System.out.println("Forcing use of Forms HTTP(S) implementation");
    }
 }
  /**
   * Sorts the JVM by its vendor string, then compares its version against
   * JINITIATOR_REQUIRED_VERSION one component at a time, starting with the major number.
   */
  private int getJVMType() 
  {
    String version=null;
    String vendorStr=null;

    // Without a dispatcher environment the system properties are used. Otherwise the version and
    // vendor come from the applet.
    if (mDispatcherEnvironment == null){
       version   = System.getProperty("java.version");
       vendorStr = System.getProperty("java.vendor");
    }
    else {
       Main mainClass = mDispatcherEnvironment.getApplet();

       version   = mainClass.getJDKVersion();
       vendorStr = mainClass.getJDKVendor();
    }
         
    // Check for IE env.
    if (vendorStr.toUpperCase().indexOf("MICROSOFT") >= 0)
       return JVM_IE;

    // Check for Jinitiator
    if (!vendorStr.equalsIgnoreCase(ORCL_VENDORSTR))
    {
      return JVM_OTHER;
    }

    // Compare the Jinit version against the required one.
    StringTokenizer stVersion = new StringTokenizer(version,".o");
    StringTokenizer stJinitVer = new StringTokenizer(
                                 JINITIATOR_REQUIRED_VERSION,".o");
    try 
    {
       int javaMajVer, javaMinVer, javaReleaseVer, javaUpdateVer;
       int jinitReqMajVer, jinitReqMinVer, jinitReqReleaseVer, jinitReqUpdateVer;

       javaMajVer     = Integer.parseInt(stVersion.nextToken());
       javaMinVer     = Integer.parseInt(stVersion.nextToken());
       javaReleaseVer = Integer.parseInt(stVersion.nextToken());
       javaUpdateVer  = Integer.parseInt(stVersion.nextToken());

       jinitReqMajVer     = Integer.parseInt(stJinitVer.nextToken());
       jinitReqMinVer     = Integer.parseInt(stJinitVer.nextToken());
       jinitReqReleaseVer = Integer.parseInt(stJinitVer.nextToken());
       jinitReqUpdateVer  = Integer.parseInt(stJinitVer.nextToken());

       if (javaMajVer != jinitReqMajVer) {
          return (javaMajVer > jinitReqMajVer) ? JVM_RECENT_JINIT : JVM_OLD_JINIT;
       }

       if (javaMinVer != jinitReqMinVer) {
          return (javaMinVer > jinitReqMinVer) ? JVM_RECENT_JINIT : JVM_OLD_JINIT;
       }

       if (javaReleaseVer != jinitReqReleaseVer) {
          return (javaReleaseVer > jinitReqReleaseVer) ? JVM_RECENT_JINIT : JVM_OLD_JINIT;
       }

       if (javaUpdateVer != jinitReqUpdateVer) {
          return (javaUpdateVer > jinitReqUpdateVer) ? JVM_RECENT_JINIT : JVM_OLD_JINIT;
       }
    }
    catch (Exception e) { 
      // Any parse failure, or fewer than four components, yields JVM_OLD_JINIT. For example,
      // "1.3.1" runs out of tokens at the fourth nextToken.
      return JVM_OLD_JINIT;
    }
    // A version equal to the required one counts as recent.
    return JVM_RECENT_JINIT;
  }

  /**
   * Looks up the proxy reflectively through JINIT_PROXY_CLASS_NAME. Any Throwable, including a
   * missing class, leaves the result false, and the constructor then falls back to
   * getHttpParameters.
   */
  private boolean getJinitProxySettings()
  {
    boolean proxyInfoFound = false;
    try
    { 
      Class proxyClass  = Class.forName(JINIT_PROXY_CLASS_NAME);
      Class[] classOfArgs = {Class.forName("java.net.URL")};
      Method mProxyMethod = proxyClass.getMethod("getProxyForURL",classOfArgs);
      Object[] args =  new Object[1];
      URL pURL = null;
      // With no server URL, an http URL is built from the host and port just for the proxy lookup.
      if (mServerURL == null)
        pURL = new URL("http://"+mServerHost+":"+mServerPort);
      else 
        pURL = mServerURL;

      args[0] = pURL;

      // getProxyForURL is invoked as a static method, hence the null receiver. A null result means
      // no proxy.
      String httpStr = (String)mProxyMethod.invoke((Object)null,args);
      if (httpStr == null)
         return false;

      // The prefix lets parseProxyStr find the entry. For example, "px:8080" becomes
      // "http=px:8080".
      httpStr = "http="+httpStr;
      proxyInfoFound = parseProxyStr(httpStr);
    }
    catch (Throwable e) 
    {
    }
    return proxyInfoFound;
  }
  /**
   * An empty proxyHost is treated as absent and stored as null. A missing proxyPort gives 0, and a
   * non-numeric one makes parseInt throw NumberFormatException.
   */
  private void getHttpParameters()
  {
    if (mDispatcherEnvironment != null)
      mProxyHost = mDispatcherEnvironment.getParameter(PROXY_HOST_ARG);

    if (mProxyHost == null || mProxyHost.equals("")) {
      mProxyHost = null;
    }

    if (mDispatcherEnvironment != null)
      mProxyPortStr = mDispatcherEnvironment.getParameter(PROXY_PORT_ARG);

    if (mProxyPortStr == null || mProxyPortStr.equals("")) {
      mProxyPort = 0;
    }
    else {
      mProxyPort = Integer.parseInt(mProxyPortStr);
    }
  }

  public void connect(FormsDispatcher dispatcher)
    throws Exception
  {
    int re = 0;
    int rv = 0;
    int sv= 0;

    try {
      HTTPInputStream hin;

      hin = new HTTPInputStream();

      DataOutputStream out;
      DataInputStream in;
      // Native HTTP takes priority, and the HTTP/HTTPS split applies only when it is off. Every
      // branch reads replies through the same HTTPInputStream.
      if (mUseNativeHTTP) {
        mHNs = new HTTPNStream(mDispatcher,hin,
                               mServerHost, mServerPort,
                               mServerURL,mConnectionType,mDoCookies);
        mHNs.connect();
        out = new DataOutputStream(mHNs);
        in = new DataInputStream(hin);
      }
      else if (mConnectionType == 3) {
         System.out.println("connectMode=HTTP");
         mHs = new HTTPStream(mProxyHost,
                              mProxyPort,
                              hin,mServerHost, 
                              mServerPort,mServerURL,
                              mConnectionType,
                              mDropConn);
         mHs.connect();
         out = new DataOutputStream(mHs);
         in = new DataInputStream(hin);
       }
       else {
         System.out.println("connectMode=HTTPS");
         mHs = new HTTPSStream(mProxyHost,
                               mProxyPort, 
                               hin,mServerHost, 
                               mServerPort, 
                               mServerURL,
                               mConnectionType);
         mHs.connect();
         out = new DataOutputStream(mHs);
         in = new DataInputStream(hin);
       }

       // Handshake: sends NEG_SEND and a fresh random int, flushes, then reads the server's reply
       // code and its own int.
       out.writeInt(NEG_SEND);

       sv = new SecureRandom().nextInt();
       out.writeInt(sv);
       out.flush();


       re = in.readInt();
       rv = in.readInt();

       if (re == NEG_RESPONSE) {

         // derive the stream key from both handshake values
         byte keys[] = new byte[2 * 2 + 1];
        
         // Five key bytes come from shifted handshake values plus one fixed byte. For example,
         // sv=0x12345678 gives keys[0]=0x56 and keys[3]=0x34, and rv=0x0ABCDEF0 gives keys[1]=0xEF
         // and keys[4]=0xCD.
         keys[0] = (byte)(sv >> 8);
         keys[1] = (byte)(rv >> 4);
         keys[2] = (byte)0xae;
         keys[3] = (byte)(sv >> 16);
         keys[4] = (byte)(rv >> 12);
         if (mUseNativeHTTP)
           mHNs.setEncryptKey(keys);
         else
           mHs.setEncryptKey(keys);
       }
       else if (re == NEG_RESPONSE + 1) {
       }

       mReader = new StreamMessageReader(mDispatcher,
                                         in, 512,
                                         Message.createMessageCache());

       mWriter = new StreamMessageWriter(mDispatcher,
                                         out, 4, -1);

       // The threads start only after setEncryptKey has or hasn't been called, so the key choice
       // is settled before either thread runs.
       mReader.start();
       mWriter.start();
       mReader.setPriority(Thread.MAX_PRIORITY);
       mWriter.setPriority(Thread.MIN_PRIORITY);
     }
     catch(MalformedURLException mue) {
            System.out.println("HTTP connect(): MalformedURL"+mue);
            System.out.println("Your JDK does not natively support https ?");
            throw mue;
     }
     catch (IOException e) {
            // mHs is checked first, so if both streams were set only mHs is closed. The exception
            // is always rethrown to the caller.
            if (mHs != null)
               mHs.close();
            else if (mHNs != null)
               mHNs.close();
            throw e;
     }
  }

  public void putMessage(Message msg)
    throws Exception
  {
    // Needs a prior successful connect(), because mWriter is created there and cleared by
    // disconnect().
    mWriter.put(msg);
    mMessagesSentCount++;
  }

  public void putTerminal(TerminalMessage msg)
    throws Exception
  {
    mWriter.put(msg);
    mMessagesSentCount++;
    mRoundTripsCount++;
  }

  public Object get()
    throws Exception
  {
    return mReader.get();
  }

  /**
   * Stops the reader and writer before closing the stream. A close failure is printed and
   * swallowed, so the queue and every reference are still cleared afterwards.
   */
  public void disconnect()
    throws Exception
  {
    if (mReader != null) {
      mReader.kill();
      mReader = null;
    }
    if (mWriter != null) {
      mWriter.kill();
      mWriter = null;
    }
    try {
      if (mHs != null)
        mHs.close();
      else if (mHNs != null)
        mHNs.close();
    } catch (Exception e) {
      System.err.println("Error closing socket: "+e.getMessage());
      e.printStackTrace();
    }

    if (mOutputMessageQueue != null) {
      mOutputMessageQueue.destroy();
      mOutputMessageQueue = null;
    }
    mHs = null;
    mHNs = null;
    mDispatcher = null;
    mDispatcherEnvironment = null;
  }

  public int getRoundTripsCount()
  {
    return mRoundTripsCount;
  }

  public int getMessagesSentCount()
  {
    return mMessagesSentCount;
  }

  public int getMessagesReceivedCount()
  {
    return mReader.getMessagesReceivedCount();
  }

  public int getBytesCount()
  {
    // Counts only bytes on HTTPStream/HTTPSStream and returns 0 on the native path. The received
    // and sent counts below both return this same total.
    return (mHs != null) ? mHs.getBytesCount() : 0;
  }

  public int getBytesReceivedCount()
  {
     return getBytesCount();
  }

  public int getBytesSentCount()
  {
    return getBytesCount();
  }

  public MessageQueue getInputMessageQueue()
  {
    return mReader.getInputMessageQueue();
  }

  public MessageQueue getOutputMessageQueue()
  {
    return mOutputMessageQueue;
  }

  /**
   * Synchronized on the connection object. This and the other listener methods delegate to
   * mReader, so they need connect() to have run first.
   */
  public synchronized void addMessageListener(Object listener)
  {
    mReader.addMessageListener(listener);
  }

  public synchronized void removeMessageListener(Object listener)
  {
    mReader.removeMessageListener(listener);
  }

  public synchronized void removeTerminalListener(Object listener)
  {
    mReader.removeTerminalListener(listener);
  }

  public synchronized void addTerminalListener(Object listener)
  {
    mReader.addTerminalListener(listener);
  }
}
