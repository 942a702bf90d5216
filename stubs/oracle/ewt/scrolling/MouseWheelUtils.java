/*
 * Stand-in for oracle.ewt.scrolling.MouseWheelUtils, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.scrolling;

public class MouseWheelUtils
{
}
