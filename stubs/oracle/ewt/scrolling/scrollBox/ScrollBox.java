/*
 * Stand-in for oracle.ewt.scrolling.scrollBox.ScrollBox, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.scrolling.scrollBox;

public class ScrollBox
{
}
