package oracle.forms.handler;

import java.awt.Point;
import java.awt.event.KeyEvent;

import oracle.ewt.dTree.DTree;
import oracle.forms.engine.FormsSession;

import org.junit.Test;

public class TreeTest
{
  @Test
  public void expandingFetchesDeferredChildrenAndSelectionReachesServer() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("tree"));
    DTree tree = s.find(DTree.class);
    // the expand box of the first row, Fruits (node 1): its two children are deferred
    s.click(tree, new Point(10, 10), 1);
    s.expect("handler 50 class 274\n  419 = (1,1)");
    // Expanding asks the server for each deferred child in turn, 0 and then 1.
    s.expect("429 = (1,0)");
    s.expect("429 = (1,1)");
    // Down goes through Fruits and Apple to Pear (node 12), filled in by the server's answer
    s.key(KeyEvent.VK_DOWN);
    s.key(KeyEvent.VK_DOWN);
    s.key(KeyEvent.VK_DOWN);
    // Pear can be reached only after the server's answer has filled in the deferred children.
    s.expect("handler 50 class 274\n  131 = 12");
    s.frame().dispose();
  }
}
