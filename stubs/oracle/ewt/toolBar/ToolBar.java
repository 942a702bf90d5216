/*
 * Stand-in for oracle.ewt.toolBar.ToolBar, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.toolBar;

public class ToolBar
{
}
