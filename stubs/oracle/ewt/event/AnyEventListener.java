/*
 * Stand-in for oracle.ewt.event.AnyEventListener, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.event;

public interface AnyEventListener
{
}
