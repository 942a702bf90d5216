/*
 * Each test starts the menus script and waits for its 247 entry before clicking. The tests drive
 * menu bar items, smart bar buttons found by tooltip, radio menu items, and a popup opened with a
 * real right-click. They then check the 477 values in the server log, and radio states where
 * relevant. mSession is shared with closeWindows, which disposes the frame and closes the server
 * after each test.
 */
package oracle.forms.handler;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.RadioMenuItem;
import oracle.forms.ui.VTextField;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The menu bar, smart bar and popup menu that menus.txt builds from MenuInfo items. */
public class MenuInfoTest
{
  private FormsSession mSession;

  @After
  public void closeWindows() throws Exception
  {
    mSession.frame().dispose();
    mSession.server.close();
  }

  /** Starts menus.txt and waits until its form window is active. */
  private void start() throws Exception
  {
    mSession = new FormsSession(FormsSession.script("menus"));
    mSession.expect("247 = true");
  }

  private LWMenuItem item(String label) throws Exception
  {
    // Items are matched by label alone, so the label passed must pick out the wanted item.
    return mSession.find(LWMenuItem.class, i -> label.equals(i.getLabel()));
  }

  @Test
  public void choosingMenuItemSendsItsId() throws Exception
  {
    start();
    // The Action menu is clicked open before its Save item is clicked.
    mSession.click(item("Action"));
    mSession.click(item("Save"));
    mSession.expect("477 = 101");
  }

  @Test
  public void smartBarButtonSendsItsMenuItemId() throws Exception
  {
    start();
    mSession.click(mSession.find(PushButton.class, b -> "Print".equals(b.getToolTipValue())));
    mSession.expect("477 = 102");
    // a radio item on the bar and in the menu: one pick, one 477
    mSession.click(mSession.find(PushButton.class, b -> "Small".equals(b.getToolTipValue())));
    mSession.expect("477 = 151");
    // Waits for idle so that any second 477 = 151 would already be in the log. Equal first and
    // last indexes then prove the entry appears exactly once, even though the radio item exists
    // both on the bar and in the menu.
    mSession.idle();
    String log = mSession.server.getLog();
    assertEquals(log, log.indexOf("477 = 151"), log.lastIndexOf("477 = 151"));
  }

  @Test
  public void pickingRadioItemUnchecksTheServersChoice() throws Exception
  {
    start();
    // Opens the View menu before its radio items are looked up and clicked.
    mSession.click(item("View"));
    RadioMenuItem medium = (RadioMenuItem)item("Medium");
    RadioMenuItem large = (RadioMenuItem)item("Large");
    mSession.click(large);
    mSession.expect("477 = 153");
    // Picking Large must check it and also clear Medium, so only one radio item in the group stays
    // on.
    assertTrue(large.getState());
    assertFalse(medium.getState());
  }

  @Test
  public void popupItemWithDuplicateIdSendsServersId() throws Exception
  {
    start();
    VTextField field = mSession.find(VTextField.class);
    // Waits for idle before the field's screen position is read on the event thread, because the
    // Robot works in screen coordinates.
    mSession.idle();
    Point at = new Point();
    EventQueue.invokeAndWait(() -> at.setLocation(field.getLocationOnScreen()));
    Robot robot = new Robot();
    // Moves 20 px in from the field's left edge at half its height, then presses and releases
    // button 3 to open the popup.
    robot.mouseMove(at.x + 20, at.y + field.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
    mSession.expect("481 = (");
    mSession.click(item("Delete all rows"));
    mSession.expect("477 = 301");
    // The popup item must send 301, and the log must hold no 477 = 500 entry.
    assertFalse(mSession.server.getLog().contains("477 = 500"));
  }
}
