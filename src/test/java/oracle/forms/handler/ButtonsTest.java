/*
 * One scripted session is shared by all tests: it is started once before the class and its frame
 * is disposed after. The tests click two push buttons, a checkbox and a radio button, and check
 * the message each handler sends.
 */
package oracle.forms.handler;

import oracle.forms.engine.FormsSession;
import oracle.forms.properties.ID;
import oracle.forms.ui.VButton;
import oracle.forms.ui.VCheckbox;
import oracle.forms.ui.VRadioButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ButtonsTest
{
  private static FormsSession s;

  @BeforeClass
  public static void start() throws Exception
  {
    s = new FormsSession(FormsSession.script("buttons"));
  }

  @AfterClass
  public static void stop()
  {
    s.frame().dispose();
  }

  private static VRadioButton radio(String label) throws Exception
  {
    // A radio button is matched by the label of the checkbox inside it.
    return s.find(VRadioButton.class, r -> label.equals(r.getCheckBox().getLabel()));
  }

  @Test
  public void pressingButtonsSends325() throws Exception
  {
    s.click(s.find(VButton.class, b -> "Press me".equals(b.getLabel())));
    s.expect("handler 20 class 8\n  325 = null");
    // The second button is picked by its x position rather than by a label.
    s.click(s.find(VButton.class, b -> b.getX() > 100));
    s.expect("handler 21 class 9\n  325 = null");
  }

  @Test
  public void togglingCheckboxSends131() throws Exception
  {
    s.click(s.find(VCheckbox.class));
    s.expect("handler 22 class 10\n  131 = true");
  }

  @Test
  public void choosingRadioButtonSends131TrueAndClearsTheOthers() throws Exception
  {
    VRadioButton first = radio("First");
    s.click(radio("Second"));
    s.expect("handler 24 class 11\n  131 = true");
    // Choosing Second must also set First's VALUE property to FALSE.
    assertEquals(Boolean.FALSE, first.getProperty(ID.VALUE));
  }
}
