/*
 * Stand-in for oracle.ewt.tabPanel.TabPanel, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.tabPanel;

public class TabPanel
{
}
