/*
 * Stand-in for oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.lwAWT.lwMenu;

public class LWPopupMenuEvent
{
}
