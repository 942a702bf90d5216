/*
 * Drives frames of two scripts through their title bars and borders. The first script's frames are
 * moved, resized and closed; the test then waits for the server to rename and maximise the
 * survivor, and minimises it. The second script checks that a modal dialog blocks its owner and
 * closes through its close button, after which the owner is reported active again.
 */
package oracle.forms.handler;

import java.awt.Point;

import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.ExtendedFrame;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WindowsTest
{
  /** Clicks a title-bar button of a window: 0 close, 1 maximise, 2 minimise. */
  private static void clickButton(FormsSession s, ExtendedFrame w, int button) throws Exception
  {
    // Buttons sit 20 px apart from the right edge at y 14. For a 300 px wide window: close at 285,
    // maximise at 265, minimise at 245.
    s.click(w, new Point(w.getWidth() - 15 - 20 * button, 14), 1);
  }

  @Test
  public void userMovesResizesMinimisesAndClosesWindows() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("windows"));
    ExtendedFrame first = s.find(ExtendedFrame.class, w -> "First".equals(w.getTitle()));
    ExtendedFrame second = s.find(ExtendedFrame.class, w -> "Second".equals(w.getTitle()));
    // Dragging from (60,12) in the title bar by 40,30 moves First.
    s.drag(first, new Point(60, 12), 40, 30);
    // Dragging from 2 px inside Second's bottom-right corner by 50,40 resizes it.
    s.drag(second, new Point(second.getWidth() - 2, second.getHeight() - 2), 50, 40);
    s.expect("135 = (50,40)");
    s.expect("handler 23 class 2\n  137 = (350,240)");
    clickButton(s, second, 0);
    s.expect("handler 23 class 2\n  216 = true");
    // the server destroys Second, renames First and maximises it
    s.find(ExtendedFrame.class, w -> "First alone".equals(w.getTitle()) && w.isMaximized());
    assertFalse(second.isShowing());
    clickButton(s, first, 2);
    s.expect("handler 13 class 2\n  243 = true");
    s.frame().dispose();
  }

  @Test
  public void modalWindowOpensTitledAndModal() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("windows-modal"));
    ExtendedFrame form = s.find(ExtendedFrame.class, w -> "Form".equals(w.getTitle()));
    ExtendedFrame modal = s.find(ExtendedFrame.class, w -> "Choose".equals(w.getTitle()));
    assertTrue(modal.isModal());
    assertEquals(WindowType.DIALOG, modal.getType());
    assertFalse(modal.isResizable());
    // the form behind it takes no clicks while it shows
    s.click(form);
    // The click on the form while the dialog shows must leave the form inactive.
    assertFalse(form.isActive());
    clickButton(s, modal, 0);
    s.expect("handler 40 class 3\n  216 = true");
    // After the dialog closes, handler 13 reports 247 = true.
    s.expect("handler 13 class 2\n  247 = true");
    assertFalse(modal.isShowing());
    s.frame().dispose();
  }
}
