package oracle.forms.engine;

/**
 * A message sent while another exchange was running, kept with its delivery mode
 * until that exchange ends.
 */
public class DeferredMessage
{
  private Message mMessage;
  /**
   * Stored as given; this class never interprets it.
   */
  private int mDeliveryTime;

  public DeferredMessage(Message message, int deliveryTime)
  {
    mMessage = message;
    mDeliveryTime = deliveryTime;
  }

  public Message getMessage()
  {
    return mMessage;
  }

  public int getDeliveryTime()
  {
    return mDeliveryTime;
  }
}
