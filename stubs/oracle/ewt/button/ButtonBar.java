/*
 * Stand-in for oracle.ewt.button.ButtonBar, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.button;

public class ButtonBar
{
}
