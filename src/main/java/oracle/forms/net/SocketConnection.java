package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/*
 |  SocketConnection - a Connection implementation for socket communication
 */
public class SocketConnection implements Connection {
  /**
   * One socket carries both directions; the reader and writer threads share it through the streams
   * built in connect().
   */
  private Socket mSocket;
  /*
   *  Transient state for initialization
   */
  private String mServerHost;
  private int mServerPort;
  // counters maintained by this client/server "exchange-oriented connection"
  private int mMessagesSentCount = 0;
  private int mRoundTripsCount = 0;
  
  /*
   *  Actual message passing state
   */
  private EncryptedOutputStream mEOS;
  private EncryptedInputStream  mEIS;
  private StreamMessageReader   mReader;
  private StreamMessageWriter   mWriter;
  private boolean               mPrintSrvDetails = true;
  private MessageQueue          mOutputMessageQueue = new MessageQueue();
  private FormsDispatcher       mRunform;

    /**
     * @param serverHost - host of the remote peer
     * @param serverPort - port on the remote peer
     * @param printSrvDetails - whether the server host and port are printed on connect
     */
    public SocketConnection(String serverHost, int serverPort, boolean printSrvDetails){
        mServerHost = serverHost;
        mServerPort = serverPort;
        mPrintSrvDetails = printSrvDetails;
    }

  public static String NET_DEFAULT_PORT = "9000";

  /**
   * Must be called before any other method, because the reader, writer and byte counters are
   * created here.
   */
  public void connect(FormsDispatcher runform) throws Exception{
    // remember for later use by the readers
    mRunform = runform;
    
    try{
      System.out.println("connectMode=Socket");
      if(mPrintSrvDetails){
          System.out.println("serverHost="+mServerHost);
          System.out.println("serverPort="+mServerPort);
      }
      mSocket = new Socket(mServerHost, mServerPort);

      // The data streams wrap the encrypted streams, so the key set after negotiation covers all
      // later traffic on these same dos/dis objects.
      mEOS = new EncryptedOutputStream(mSocket.getOutputStream());
      mEIS = new EncryptedInputStream(mSocket.getInputStream());
      DataOutputStream dos = new DataOutputStream(mEOS);
      DataInputStream dis = new DataInputStream(mEIS);

      // first exchange for secret key negotiation over unencrypted stream
      dos.writeInt(NEG_SEND);
      // client's part of the key
      int clientPart = new SecureRandom().nextInt();
      dos.writeInt(clientPart);
      // Pushes both ints out before readInt blocks on the reply.
      dos.flush();
      int response = dis.readInt();
      // server's part of the key
      int secretKey = dis.readInt();

      // Only this exact response sets a key; any other value, including NEG_RESPONSE+1, leaves
      // both streams without one and does not fail.
      if(response == NEG_RESPONSE){
        // generate the shared key from both parts
        byte[] key = new byte[5];
        key[0] = (byte)(clientPart >> 8);
        key[1] = (byte)(secretKey     >> 4);
          key[2] = (byte)0xAE;
          key[3] = (byte) (clientPart>> 16);
          key[4] = (byte)(secretKey>> 12);

        mEIS.setEncryptKey(key);
        mEOS.setEncryptKey(key);
      }
      if(response == NEG_RESPONSE+1){ // if wrong server
        // do nothing, we'll talk un-encrypted
      }
      mReader = new StreamMessageReader(mRunform, dis, 100, Message.createMessageCache());
      mWriter = new StreamMessageWriter(mRunform, dos, 5, -1);
      
      // kick them off
      mReader.start();
      mWriter.start();
    }catch(IOException e){
      // Only IOException closes the socket here; the exception is rethrown either way.
      if(mSocket != null)
        mSocket.close();
      throw e;
    }
  }
  
  // constants for negotiation
  private static int NEG_SEND     = 0x47446179;
  private static int NEG_RESPONSE = 0x4D617465;
  
  public void putMessage(Message m) throws Exception{
    mWriter.put(m);
    // Counted once per call, even if the writer has stopped and drops the message.
    mMessagesSentCount++;
  }
  
  public void putTerminal(TerminalMessage tm) throws Exception{
    mWriter.put(tm);
    mMessagesSentCount++;
    mRoundTripsCount++; // each TerminalMessage counts as a round trip
  }
  
  /**
   * Blocks until data are available
   */
  public Object get() throws Exception{
    return mReader.get();
  }
  
  /**
   * Disconnect the communication layer
   */
  public void disconnect() throws Exception{
    mReader.kill();
    mWriter.kill();
    try{
      if(mSocket != null){
        mSocket.close();
      }
    }catch(Exception e){
      System.err.println("Error closing socket: " + e.getMessage());
      e.printStackTrace();
    }
    mOutputMessageQueue.destroy();

    // remove all references to enable garbage collection
    mEOS  = null;
    mEIS  = null;
    mReader  = null;
    mWriter  = null;
    mRunform  = null;
    mSocket  = null;
    mOutputMessageQueue = null;
  }
  
  /**
   * Get roundtrips count
   */
  public int getRoundTripsCount(){
    return mRoundTripsCount;
  }  
    
  /**
   * Get the number of messages sent by the client
   */
  public int getMessagesSentCount(){
    return mMessagesSentCount;
  }
  
  /**
   * Get the number of messages received
   */
  public int getMessagesReceivedCount(){
    return mReader.getMessagesReceivedCount();
  }
  
  /**
   * Get the bytes exchanged size
   */
  public int getBytesCount(){
    // Sum of both directions as an int.
    return mEIS.getBytesCount() + mEOS.getBytesCount();
  }

  public int getBytesReceivedCount(){
    return mEIS.getBytesCount();
  }

  public int getBytesSentCount(){
    return mEOS.getBytesCount();
  }
  
  /**
   * Get the input message queue
   */
  public MessageQueue getInputMessageQueue(){
    return mReader.getInputMessageQueue();
  }
  
  /**
   * Get the output message queue
   */
  public MessageQueue getOutputMessageQueue(){
    return mOutputMessageQueue;
  }
  
  public synchronized void addMessageListener(Object executorEngine){
    mReader.addMessageListener(executorEngine);
  }
  
  public synchronized void removeMessageListener(Object executorEngine){
    mReader.removeMessageListener(executorEngine);
  }
  
  public synchronized void removeTerminalListener(Object executorEngine){
    mReader.removeTerminalListener(executorEngine);
  }
  
  public synchronized void addTerminalListener(Object executorEngine){
    mReader.addTerminalListener(executorEngine);
  }
}
