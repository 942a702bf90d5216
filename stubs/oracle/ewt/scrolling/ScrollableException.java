/*
 * Stand-in for oracle.ewt.scrolling.ScrollableException, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.scrolling;

public class ScrollableException
{
}
