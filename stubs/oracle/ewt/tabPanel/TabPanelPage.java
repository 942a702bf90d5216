/*
 * Stand-in for oracle.ewt.tabPanel.TabPanelPage, outside code that no package registry serves:
 * one page of a TabPanel: its tab (label, mnemonic, shown or not, enabled or not) and the
 * component shown while the page is selected.
 */
package oracle.ewt.tabPanel;

import java.awt.Component;

public class TabPanelPage
{
  TabPanelPage(TabPanel panel, String label, Component content)
  {
    _panel = panel;
    _label = (label != null) ? label : "";
    _content = content;
  }

  TabPanel getTabPanel()
  {
    return _panel;
  }

  public Component getContent()
  {
    return _content;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = (label != null) ? label : "";
    _panel.pageChanged();
  }

  /**
   * Index of the character underlined in the label, or -1.
   */
  public int getMnemonicIndex()
  {
    return _mnemonicIndex;
  }

  public void setMnemonicIndex(int index)
  {
    _mnemonicIndex = index;
    _panel.pageChanged();
  }

  /**
   * A hidden page has no tab and cannot be selected.
   */
  public boolean isVisible()
  {
    return _visible;
  }

  public void setVisible(boolean visible)
  {
    _visible = visible;
    _panel.pageChanged();
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
    _panel.pageChanged();
  }

  public int getIndex()
  {
    return _panel.getIndexOf(this);
  }

  /**
   * Selecting a page asks the panel to show it; the panel's listeners may refuse.
   */
  public void setSelected(boolean selected)
  {
    if (selected)
      _panel.selectPage(this, false);
  }

  private final TabPanel _panel;
  private final Component _content;
  private String _label;
  private int _mnemonicIndex = -1;
  private boolean _visible = true;
  private boolean _enabled = true;
}
