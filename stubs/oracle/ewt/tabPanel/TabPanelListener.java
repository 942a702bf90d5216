/*
 * Stand-in for oracle.ewt.tabPanel.TabPanelListener, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.tabPanel;

public interface TabPanelListener
{
}
