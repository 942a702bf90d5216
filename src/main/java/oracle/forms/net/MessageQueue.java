/*
 * Keeps outgoing messages in a singly linked first-in first-out list: add appends at the tail and
 * remove takes from the head, while addAt and removeAt use getNodeAt to walk from the head and
 * splice a node in or out at a position. Each insert and removal also updates a running count of
 * TerminalMessage items whose response code is not 2, which hasTerminal and syncCheck read. The
 * methods that change or read the list synchronize on the queue itself, and once destroy has run,
 * remove returns null instead of data.
 */
package oracle.forms.net;

import java.io.PrintStream;

import oracle.forms.engine.TerminalMessage;

/* This object is used to keep track of outgoing   */
/* messages that could not be sent using HTTP.     */
/* These messages are sent back to the server via  */
/* the next HTTP request.                          */

public class MessageQueue 
{

  private MessageNode mHead           = null;
  private MessageNode mTail           = null;
  private int         mCount          = 0 ;
  /**
   * Number of queued TerminalMessage items whose response code is not 2; updateTerminalCount
   * raises it on insert and lowers it on removal.
   */
  private int         mTerminalCount  = 0 ;
  private boolean     mDestroyed      = false;


  private static final boolean DEBUG = false;

  public synchronized void add( Object message )
  {

    if ( message == null )
    {
      return;
    }

    updateTerminalCount( message, true );
    mCount++ ;
    
    // An empty queue has a null tail, so the new node becomes both head and tail.
    if( mTail == null )
    {
      mHead = mTail = new MessageNode(message);
    }
    else
    {
      MessageNode newMNode = new MessageNode(message);
      mTail.setNext( newMNode );
      mTail = newMNode ;
    }
  }

  public synchronized void addAt( Object item, int index )
  throws IndexOutOfBoundsException
  {

    if ( DEBUG ) System.out.println( "addAt( " + index + ")" );
    // An index equal to the count means append, which goes through add so that mTail points at the
    // new last node; the splice below never moves mTail.
    if ( mCount == index ) 
    {
      add( item );
      return;
    }

    MessageNode mNode = new MessageNode( item );

    // insert at the head
    if ( index == 0 )
    {
      mNode.setNext( mHead );
      mHead = mNode;
    }
    else 
    {
      // For index 2 in a queue of five, getNodeAt(1) returns the second node, and the new node
      // goes after it and becomes the third.
      MessageNode before = getNodeAt( index - 1 );
      mNode.setNext( before.getNext() );
      before.setNext( mNode );
    }

    mCount++ ;
    updateTerminalCount( item, true );
     
  }

  public synchronized void destroy() 
  {
    // wake up waiting writer, if any
    notifyAll();
    for( int i = 0; i < mCount; ++i) 
    {
      removeAt( i );
    }

    // After this flag is set, remove returns null rather than throwing on an empty queue.
    mDestroyed = true;
    mHead = mTail = null;
  }

  public boolean isDestroyed() 
  {
    return mDestroyed;
  }

  public synchronized Object remove() throws IndexOutOfBoundsException
  {

    if ( isDestroyed() ) return null;
    
    if ( mCount == 0 || mHead == null )
      throw new IndexOutOfBoundsException( "Deleting from an empty MessageQueue" );

    Object d = mHead.getData();
    mCount--;
    
    // When head equals tail, the node just taken was the only one, so both ends are cleared.
    if ( mHead == mTail )
    {
      mTail = null;
      mHead = null;
    }
    else
    {
      mHead = mHead.getNext();
    }
    updateTerminalCount( d, false );
    return d ;
    
  }

  public synchronized Object removeAt( int index ) 
  throws IndexOutOfBoundsException 
  {

    if( index == 0) 
    {      
      return remove();
    }
    
    if( mCount == 0 || index >= mCount || index < 0 || mHead == null) 
      throw new IndexOutOfBoundsException( (new Integer( index )).toString() +
                                           " Index out of bounds in Message Queue"
                                         );
    
    MessageNode before = getNodeAt( index - 1 ) ;
    MessageNode mNode = before.getNext() ;
    before.setNext( mNode.getNext() );
    // Removing the last node moves the tail back to its predecessor, so later add calls append in
    // the right place.
    if( mNode == mTail ) mTail = before ;
    mCount--;

    if( mCount == 0 ) 
    {      
      mTail = null;
      mHead = null;
    }

    updateTerminalCount( mNode.getData(), false );
    return mNode.getData() ;
    
  }

  public synchronized Object get() 
  throws IndexOutOfBoundsException
  {
    return getNodeAt(0).getData() ;
  }

  public synchronized Object getAt( int index ) 
  throws IndexOutOfBoundsException
  {
    return getNodeAt(index).getData() ;
  }

  public synchronized int size() 
  {
    return mCount ;
  }

  public synchronized boolean hasTerminal() 
  {
    return mTerminalCount != 0;
  }

  /**
   * True when the number of counted terminal messages equals the given value; a queue holding only
   * one TerminalMessage with response code 2 still matches syncCheck(0).
   */
  public synchronized boolean syncCheck( int qTid ) 
  {
    return mTerminalCount == qTid;
  }

  private MessageNode getNodeAt( int index)
  throws IndexOutOfBoundsException
  {

    if ( mCount == 0 || index >= mCount || index < 0 || mHead == null)
      throw new IndexOutOfBoundsException( ( new Integer(index) ).toString() +
                                           " Index out of bounds in Message Queue"
                                         );
    MessageNode curNode = mHead;
    // Follows index links from the head, so a lookup takes longer the further the position is from
    // the head.
    for( int j=0 ; j < index ; ++j ) 
    {
      curNode = curNode.getNext();
    }

    return curNode ;

  }

  private void updateTerminalCount( Object item, boolean increment) 
  {
    if ( item == null ) return;

    // Items that are not terminal messages leave the count unchanged.
    if ( item instanceof TerminalMessage == false) return;

    // messages with response code 2 are not counted
    if ( ((TerminalMessage) item).getResponseCode() != 2 ) 
      if ( increment )
        mTerminalCount++;
      else
        mTerminalCount--;
      
  }

  public void listProperties( PrintStream ps, String indent ) 
  {
  }
  
}
