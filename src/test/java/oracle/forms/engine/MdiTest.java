/*
 * Uses the Window menu and the frame's close event in scripted sessions, then checks the window
 * layout, the activation and the exit count that follow. chooseFromWindowMenu opens the menu
 * labelled Window and then clicks the item with the given label, the same two clicks a user makes.
 */
package oracle.forms.engine;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.forms.ui.ExtendedFrame;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MdiTest
{
  private static void chooseFromWindowMenu(FormsSession s, String label) throws Exception
  {
    s.click(s.find(LWMenu.class, m -> "Window".equals(m.getLabel())));
    s.click(s.find(LWMenuItem.class, i -> label.equals(i.getLabel())));
  }

  @Test
  public void windowMenuCascadesAndActivatesTheChosenWindow() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("windows"));
    ExtendedFrame first = s.find(ExtendedFrame.class, w -> "First".equals(w.getTitle()));
    ExtendedFrame second = s.find(ExtendedFrame.class, w -> "Second".equals(w.getTitle()));
    chooseFromWindowMenu(s, "Cascade");
    Point a = first.getLocation();
    Point b = second.getLocation();
    // Cascade must leave the two frames 20 pixels apart on each axis; abs keeps the check
    // independent of which frame comes first.
    assertEquals(20, Math.abs(a.x - b.x));
    assertEquals(20, Math.abs(a.y - b.y));
    chooseFromWindowMenu(s, "1 First");
    assertTrue(first.isActive());
    // In AWT, z-order index 0 is the topmost child of its container, so the chosen frame must be
    // in front as well as active.
    assertEquals(0, first.getParent().getComponentZOrder(first));
    s.frame().dispose();
  }

  @Test
  public void closingTheFrameAsksTheServerAndEndsTheSession() throws Exception
  {
    FormsSession s = new FormsSession(FormsSession.script("windows-exit"));
    s.find(ExtendedFrame.class, w -> "Form".equals(w.getTitle()));
    int exits = FormsSession.exitCount();
    // Posting WINDOW_CLOSING on the system event queue acts like the title bar's close button,
    // with the event delivered on the event dispatch thread.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
      new WindowEvent(s.frame(), WindowEvent.WINDOW_CLOSING));
    s.expect("handler 10 class 2\n  216 = true");
    // The exit comes some time after the server's reply, so the shared counter is polled every 100
    // ms for up to 15 s before the final assert.
    long end = System.currentTimeMillis() + 15000;
    while (FormsSession.exitCount() == exits && System.currentTimeMillis() < end)
      Thread.sleep(100);
    assertEquals(exits + 1, FormsSession.exitCount());
    s.frame().dispose();
  }
}
