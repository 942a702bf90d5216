/*
 * Stand-in for oracle.ewt.event.Cancelable, outside code that no package registry serves:
 * an event whose listeners can veto what it announces.
 */
package oracle.ewt.event;

public interface Cancelable
{
  public void cancel();

  public boolean isCanceled();
}
