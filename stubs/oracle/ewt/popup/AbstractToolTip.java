/*
 * Stand-in for oracle.ewt.popup.AbstractToolTip, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.popup;

public class AbstractToolTip
{
}
