/*
 * Stand-in for oracle.ewt.scrolling.Scrollable, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.scrolling;

public interface Scrollable
{
}
