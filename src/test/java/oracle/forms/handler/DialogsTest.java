/*
 * Each test opens one server dialog from its script, answers it with clicks and keys as a user
 * would, and checks the controls shown and the message sent for the dialog's handler. The session
 * is kept in the field s, so that stop can dispose its frame and close the stub server after each
 * test. button finds a push button by its label, and field reads a declared field by reflection.
 */
package oracle.forms.handler;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.FormsSession;
import oracle.forms.ui.ListView;
import oracle.forms.ui.VTextField;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server's dialogs, each opened by its script (stubs/server/scripts/dialog-*.txt) and
 * answered as a user does.
 */
public class DialogsTest
{
  /**
   * This stays null if the session constructor throws, and stop then skips the cleanup.
   */
  private FormsSession s;

  @After
  public void stop() throws Exception
  {
    if (s != null)
    {
      s.frame().dispose();
      s.server.close();
    }
  }

  private PushButton button(String label) throws Exception
  {
    return s.find(PushButton.class, b -> label.equals(b.getLabel()));
  }

  private static Object field(Object o, String name) throws Exception
  {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  @Test
  public void alertShowsItsButtonsAndSendsThePressedOne() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-alert"));
    s.find(LWWindow.class, w -> "Forms".equals(w.getTitle()));
    assertEquals("Save the changes you have made?", field(s.find(AlertPane.class), "_message"));
    // This lookup succeeds only if Discard is also the default button.
    s.find(PushButton.class, b -> "Discard".equals(b.getLabel()) && b.isDefault());
    s.click(button("Save"));
    s.expect("handler 20 class 22\n  476 = 1b");
  }

  @Test
  public void alertOverFormWindowSendsTheButtonWhenTheWindowIsActiveAgain() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-alertwindow"));
    s.click(button("No"));
    // 247 = true must come before the button's message, so the answer is sent only once the form
    // window is active again.
    s.expect("247 = true\nclient: action 2 handler 21 class 22\n  476 = 2b");
  }

  @Test
  public void displayErrorShowsStatementAndErrorAndEscapeConfirms() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-error"));
    s.find(LWWindow.class, w -> "Database Error".equals(w.getTitle()));
    s.find(LWTextArea.class, a -> "SELECT ename FROM emp WHERE empno = :1".equals(a.getText()));
    s.find(LWTextArea.class, a -> a.getText().startsWith("ORA-00942"));
    // Escape answers the error dialog and sends property 171 with null.
    s.key(KeyEvent.VK_ESCAPE);
    s.expect("handler 30 class 23\n  171 = null");
  }

  @Test
  public void editorFoldsTypedTextToUpperCaseAndOkSendsIt() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-editor"));
    LWTextArea text = s.find(LWTextArea.class, a -> "FIRST LINE".equals(a.getText()));
    s.click(text);
    s.type(" and more");
    // Typed lower-case text is folded to upper case as it is entered.
    assertEquals("FIRST LINE AND MORE", text.getText());
    s.click(button("OK"));
    s.expect("handler 40 class 24\n  131 = \"FIRST LINE AND MORE\"");
  }

  @Test
  public void editorEscapeRestoresTheTextAndSends105() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-editor"));
    LWTextArea text = s.find(LWTextArea.class, a -> "FIRST LINE".equals(a.getText()));
    s.click(text);
    s.type("x");
    s.key(KeyEvent.VK_ESCAPE);
    s.expect("handler 40 class 24\n  105 = null");
    // Escape must put back the text that was there before "x" was typed.
    assertEquals("FIRST LINE", text.getText());
  }

  @Test
  public void editorReplaceAllKeepsTheMaximumLength() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-editor"));
    LWTextArea text = s.find(LWTextArea.class, a -> "FIRST LINE".equals(a.getText()));
    s.click(button("Search"));
    // Before the replace field is focused, this is the only text field, so it is the search field.
    LWTextField search = s.find(LWTextField.class);
    s.click(search);
    s.type("I");
    s.click(s.find(LWTextField.class, f -> f != search));
    // one replacement fits the 80 characters, the two that "FIRST LINE" needs do not
    s.type("ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJ");
    s.click(button("Replace All"));
    s.idle();
    // Replacing both I's with 40 characters would give 10 - 2 + 80 = 88 characters, over the 80
    // allowed, so Replace All must leave the text unchanged.
    assertEquals("FIRST LINE", text.getText());
  }

  @Test
  public void helpListsTheKeysAndOkSends171() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-help"));
    ListView table = s.find(ListView.class);
    // Expects two columns and three rows of keys.
    assertEquals(2, table.getColumnCount());
    assertEquals(3, table.getRowCount());
    s.click(button("OK"));
    s.expect("handler 50 class 25\n  171 = null");
  }

  @Test
  public void listOfValuesFetchesRowsAndSendsTypeAheadFindAndChosenRow() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-lov"));
    // The list requests its first rows as soon as it opens.
    s.expect("handler 60 class 26\n  451 = (1,");
    ListView table = s.find(ListView.class, t -> t.hasFocus());
    assertEquals(4, table.getRowCount());
    // Typing while the table has focus sends the key as property 452.
    s.type("s");
    s.expect("452 = (115,0)");
    s.click(s.find(LWTextField.class));
    s.type("S");
    // Enter in the find field sends the find text "S" as property 454.
    s.key(KeyEvent.VK_ENTER);
    s.expect("454 = \"S\"");
    // After the find, exactly one row remains and the table holds focus again.
    s.find(ListView.class, t -> t.getRowCount() == 1 && t.hasFocus());
    s.key(KeyEvent.VK_ENTER);
    // Enter then chooses that row, sent as 450 = 1.
    s.expect("handler 60 class 26\n  450 = 1");
  }

  @Test
  public void longListWaitsForAFindAndCancelSends105() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-lovlong"));
    s.find(LongLabel.class);
    // OK stays disabled until a find has fetched rows.
    assertFalse(button("OK").isEnabled());
    s.click(s.find(LWTextField.class));
    s.type("A");
    s.key(KeyEvent.VK_ENTER);
    s.expect("454 = \"A\"");
    s.expect("handler 61 class 26\n  451 = (1,");
    s.find(ListView.class, t -> t.getRowCount() == 2);
    assertTrue(button("OK").isEnabled());
    s.click(button("Cancel"));
    s.expect("handler 61 class 26\n  105 = null");
  }

  @Test
  public void logonSendsUserPasswordAndDatabase() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-logon"));
    // Focus starts in the user field, which is pre-filled with scott; the expected 433 shows the
    // typed text replaced it.
    s.find(VTextField.class, f -> f.hasFocus() && "scott".equals(f.getText()));
    s.type("tiger");
    s.key(KeyEvent.VK_TAB);
    s.type("secret");
    s.key(KeyEvent.VK_TAB);
    s.type("orcl");
    s.key(KeyEvent.VK_ENTER);
    s.expect("handler 70 class 27\n  433 = \"tiger\"\n  434 = \"secret\"\n  435 = \"orcl\"");
  }

  @Test
  public void changePasswordMismatchShowsAlertAndSendsNothing() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-password"));
    VTextField oldField = s.find(VTextField.class, f -> f.hasFocus());
    s.type("old");
    s.key(KeyEvent.VK_TAB);
    s.type("new1");
    s.key(KeyEvent.VK_TAB);
    s.type("new2");
    s.key(KeyEvent.VK_ENTER);
    AlertPane alert = s.find(AlertPane.class);
    assertTrue(((String)field(alert, "_message")).startsWith("FRM-92110"));
    // The mismatch must stop anything from being sent, so property 440 is absent from the log.
    assertFalse(s.server.getLog().contains("440 ="));
    // Enter dismisses the alert, and the new-password field is found cleared.
    s.key(KeyEvent.VK_ENTER);
    // The fields are located by y position, each more than 10 px below the one before.
    VTextField newField = s.find(VTextField.class, f -> f.getY() > oldField.getY() + 10);
    VTextField confirmField = s.find(VTextField.class, f -> f.getY() > newField.getY() + 10);
    assertEquals("", newField.getText());
    s.click(newField);
    s.type("new2");
    s.click(confirmField);
    s.type("new2");
    s.key(KeyEvent.VK_ENTER);
    s.expect("handler 71 class 27\n  439 = \"old\"\n  440 = \"new2\"\n  441 = \"new2\"");
  }

  @Test
  public void menuParametersRequireTheRequiredValueThenSendAll() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-menuparams"));
    s.click(button("OK"));
    // The status bar text is read through its _text field.
    assertEquals("FRM-40202: Field must be entered.",
                 field(s.find(StatusBarTextItem.class), "_text"));
    LWTextField department = s.find(LWTextField.class, f -> f.hasFocus());
    // Nothing is sent while the required value is empty.
    assertFalse(s.server.getLog().contains("171 ="));
    s.type("sales");
    assertEquals("SALES", department.getText());
    // Two tabs move from the department field past the year to the password field.
    s.key(KeyEvent.VK_TAB);
    s.key(KeyEvent.VK_TAB);
    s.type("pw");
    s.key(KeyEvent.VK_ENTER);
    s.expect("handler 80 class 28\n  171 = [\"SALES\",\"2024\",\"pw\"]");
  }

  @Test
  public void menuParametersSendAnEmptyOptionalMustFillValue() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-menuparams"));
    LWTextField year = s.find(LWTextField.class, f -> "2024".equals(f.getText()));
    s.click(s.find(LWTextField.class, f -> f.getY() < year.getY()));
    s.type("sales");
    s.click(year);
    // End, then four backspaces, removes the four characters of "2024".
    s.key(KeyEvent.VK_END);
    for (int i = 0; i < 4; i++)
      s.key(KeyEvent.VK_BACK_SPACE);
    s.click(button("OK"));
    // Empty strings are sent for both the cleared year and the unfilled password.
    s.expect("handler 80 class 28\n  171 = [\"SALES\",\"\",\"\"]");
  }

  @Test
  public void cancelQueryShownByItsCreateMessageSends105() throws Exception
  {
    s = new FormsSession(FormsSession.script("dialog-cancelquery"));
    LWWindow dialog = s.find(LWWindow.class, w -> "Query".equals(w.getTitle()));
    s.click(button("Cancel"));
    s.expect("handler 90 class 29\n  105 = null");
    // Cancel must also hide the dialog.
    assertFalse(dialog.isVisible());
  }
}
