/*
 * Stand-in for oracle.ewt.lwAWT.lwWindow.WindowType, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT.lwWindow;

public class WindowType
{
}
