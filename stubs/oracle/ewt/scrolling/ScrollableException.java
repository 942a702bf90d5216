/*
 * Stand-in for oracle.ewt.scrolling.ScrollableException, outside code that no package registry serves:
 * thrown when a Scrollable is asked for scrolling it does not support.
 */
package oracle.ewt.scrolling;

public class ScrollableException extends RuntimeException
{
  public ScrollableException()
  {
  }

  public ScrollableException(String message)
  {
    super(message);
  }
}
