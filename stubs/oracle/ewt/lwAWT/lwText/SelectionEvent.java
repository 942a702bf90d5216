/*
 * Stand-in for oracle.ewt.lwAWT.lwText.SelectionEvent, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT.lwText;

public class SelectionEvent
{
}
