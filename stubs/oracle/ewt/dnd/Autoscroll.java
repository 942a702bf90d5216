/*
 * Stand-in for oracle.ewt.dnd.Autoscroll, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.dnd;

public interface Autoscroll
{
}
