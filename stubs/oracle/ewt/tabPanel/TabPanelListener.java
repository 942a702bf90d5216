/*
 * Stand-in for oracle.ewt.tabPanel.TabPanelListener, outside code that no package registry serves:
 * told before the selected page of a TabPanel changes (the change can be cancelled) and after.
 */
package oracle.ewt.tabPanel;

import java.util.EventListener;

public interface TabPanelListener extends EventListener
{
  public void tabPanelSelectionChanging(TabPanelEvent event);

  public void tabPanelSelectionChanged(TabPanelEvent event);
}
