/*
 * Types into fields of the text script and checks what reaches the server. The five-character
 * field sends its upper-cased value once full. The read-only field sends only the 175 entry and
 * keeps its text.
 */
package oracle.forms.handler;

import oracle.forms.engine.FormsSession;
import oracle.forms.ui.VTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextItemTest
{
  @Test
  public void typedValueGoesBackAfterFirstEditsRowLock() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("text"));
    // Code: 5 upper-case characters with autoskip, so the 5th sends the value at once
    s.click(s.find(VTextField.class, f -> f.getY() < 20));
    s.type("abcde");
    // The 175 entry is expected before the entry that carries the value.
    s.expect("handler 30 class 6\n  175 = (97,0)");
    s.expect("handler 30 class 6\n  131 = \"ABCDE\"\n  195 = (5,5)\n  193 = 5");
    s.frame().dispose();
  }

  @Test
  public void keyTypedIntoUneditableFieldOnlyAsksForRowLock() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("text"));
    VTextField remark = s.find(VTextField.class, f -> "read only".equals(f.getText()));
    s.click(remark);
    s.type("x");
    s.expect("handler 33 class 6\n  175 = (97,0)");
    // The typed x must not change the read-only field's text.
    assertEquals("read only", remark.getText());
    s.frame().dispose();
  }
}
