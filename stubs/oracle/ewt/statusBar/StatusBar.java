/*
 * Stand-in for oracle.ewt.statusBar.StatusBar, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.statusBar;

public class StatusBar
{
}
