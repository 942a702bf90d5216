/*
 * Stand-in for oracle.ewt.tabPanel.TabPanelEvent, outside code that no package registry serves:
 * a TabPanel selection change; the source is the panel and the page is the one being selected.
 * A listener can cancel it while it is "changing".
 */
package oracle.ewt.tabPanel;

import java.util.EventObject;

import oracle.ewt.event.Cancelable;

public class TabPanelEvent extends EventObject implements Cancelable
{
  public TabPanelEvent(TabPanel source, TabPanelPage page)
  {
    super(source);
    _page = page;
  }

  public TabPanelPage getPage()
  {
    return _page;
  }

  public void cancel()
  {
    _canceled = true;
  }

  public boolean isCanceled()
  {
    return _canceled;
  }

  private final TabPanelPage _page;
  private boolean _canceled;
}
