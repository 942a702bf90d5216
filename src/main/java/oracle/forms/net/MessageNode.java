/*
 * Stores one item of any type, fixed at construction, and a next link that stays null until
 * setNext is called.
 */
package oracle.forms.net;

/**
 * A link of MessageQueue's singly linked list.
 */
public class MessageNode
{
  private Object mData;
  private MessageNode mNext;

  public MessageNode(Object data)
  {
    mData = data;
  }

  public Object getData()
  {
    return mData;
  }

  public MessageNode getNext()
  {
    return mNext;
  }

  public void setNext(MessageNode next)
  {
    mNext = next;
  }
}
