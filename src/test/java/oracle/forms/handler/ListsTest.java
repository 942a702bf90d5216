package oracle.forms.handler;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;

import oracle.forms.engine.FormsSession;
import oracle.forms.ui.VComboBox;
import oracle.forms.ui.VPopList;
import oracle.forms.ui.VTList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ListsTest
{
  @Test
  public void userChoicesSendIndexActionAndTypedText() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("lists"));
    // the pop list: Red, Green (inserted at 1), Blue; its drop-down's last row is Blue
    VPopList pop = s.find(VPopList.class);
    // Green was inserted at index 1 and is selected first.
    assertEquals("Green", pop.getSelectedItem());
    s.click(pop);
    Window drop = s.find(Window.class, w -> w.getClass().getName().endsWith("$DropDown"));
    // 5/6 of the height is the middle of the third of three rows: a height of 60 gives y 50, in
    // the row spanning 40 to 60.
    s.click(drop, new Point(drop.getWidth() / 2, drop.getHeight() * 5 / 6), 1);
    // Blue goes back as its index, 2.
    s.expect("handler 30 class 12\n  131 = 2");
    // the T-list: a double click on its first row, then Down
    VTList list = s.find(VTList.class);
    // y 8 falls within the first row, which goes back as index 0.
    s.click(list, new Point(list.getWidth() / 3, 8), 2);
    s.expect("handler 31 class 13\n  341 = 0");
    s.key(KeyEvent.VK_DOWN);
    s.expect("handler 31 class 13\n  131 = 1");
    // the combo box: a click in its text, then typing
    VComboBox combo = s.find(VComboBox.class);
    s.click(combo.getLWTextField());
    s.expect("handler 32 class 14\n  332 = null");
    s.key(KeyEvent.VK_END);
    s.type("ab");
    // Typing after End appends to "Plum"; the index goes back as -1.
    s.expect("handler 32 class 14\n  131 = -1");
    assertEquals("Plumab", combo.getLWTextField().getText());
    s.frame().dispose();
  }
}
