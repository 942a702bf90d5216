/*
 * Runs two bean scripts. The first finds the CounterBean at count 42, checks its text and the
 * property its VBean parent holds, clicks it, and expects the click's action data in the server
 * log. The second expects the printed failure for an absent class and then finds the CounterBean
 * named after it.
 */
package oracle.forms.handler;

import oracle.forms.engine.FormsSession;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;
import server.CounterBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JavaContainerTest
{
  /** beans.txt: pCount "41" (IntegerEncoder), then mStep with the arguments "1,Step one". */
  @Test
  public void beanIsSetThroughEncodersAndItsClickReachesTheServer() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("beans"));
    CounterBean bean = s.find(CounterBean.class, b -> b.getCount() == 42);
    assertEquals("Count 42", bean.getText());
    // registerProperty gives the ID under which the parent VBean stores pCount. The value is
    // compared as the string "42", not as a number.
    assertEquals("42", ((VBean)bean.getParent()).getProperty(ID.registerProperty("pCount")));
    s.click(bean);
    s.expect("399 = \"ACTION_PERFORMED\"\n      400 = \"DATA\"\n      401 = \"Step one\"");
    s.frame().dispose();
  }

  /** beans-missing.txt: a bean class that is not there, then one that is. */
  @Test
  public void missingBeanClassIsReportedAndAnotherNameCanFollow() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("beans-missing"));
    FormsSession.expectOutput("Failed to instantiate class: server.NoSuchBean "
                              + "java.lang.ClassNotFoundException: server.NoSuchBean");
    s.find(CounterBean.class);
    s.frame().dispose();
  }
}
