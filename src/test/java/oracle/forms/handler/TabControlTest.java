/*
 * Clicks the second tab of the tabs script and checks that the server gets page index 1 and that
 * the second page's text field then appears.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Point;

import oracle.forms.engine.FormsSession;
import oracle.forms.ui.FormsTabPanel;
import oracle.forms.ui.VTextField;

import org.junit.Test;

public class TabControlTest
{
  @Test
  public void userTabClickGoesBackAsPageIndex() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("tabs"));
    Component tabs = s.find(FormsTabPanel.class).getTabBar();
    // Waits for the first page's field so that the tab bar is in place before the click at x=72.
    s.find(VTextField.class, f -> "on first".equals(f.getText()));
    // the second tab, after "First"
    s.click(tabs, new Point(72, tabs.getHeight() / 2), 1);
    s.expect("handler 18 class 16\n  411 = 1");
    s.find(VTextField.class, f -> "on second".equals(f.getText()));
    s.frame().dispose();
  }
}
