/*
 * Before each test, a 20-column LWTextField is shown in a Frame on the event dispatch thread, and
 * the frame is disposed after the test. Keys reach the field through dispatchEvent on that thread,
 * not through the operating system: a typed character is one KEY_TYPED event and a key is a
 * KEY_PRESSED/KEY_RELEASED pair. Reads go through onEdt, so they run only after the dispatched
 * events have been handled. The tests check text, caret and selection after editing keys, and that
 * Enter fires one action without adding text.
 */
package oracle.ewt.lwAWT.lwText;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives an LWTextField shown in a Frame with key events, as a user typing would.
 */
public class LWTextFieldTest
{
  private Frame _frame;
  private LWTextField _field;

  @Before
  public void setUp() throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      _frame = new Frame("LWTextFieldTest");
      _field = new LWTextField(20);
      _frame.add(_field);
      _frame.pack();
      _frame.setVisible(true);
      _field.requestFocus();
    });

    // Gaining the focus selects all, so let it arrive (if it will) before typing.
    long deadline = System.currentTimeMillis() + 3000;
    // Polls every 50 ms for up to 3 seconds; if focus never arrives, the test goes on without it.
    while (!onEdt(() -> _field.isFocusOwner()) && (System.currentTimeMillis() < deadline))
      Thread.sleep(50);
  }

  @After
  public void tearDown() throws Exception
  {
    EventQueue.invokeAndWait(() -> _frame.dispose());
  }

  @Test
  public void typingEditsTextCaretAndSelection() throws Exception
  {
    type("Hello");
    assertEquals("Hello", onEdt(() -> _field.getText()));
    // The caret sits after the last of the five typed characters.
    assertEquals(5, (int)onEdt(() -> _field.getCaretPosition()));

    // Shift+Left twice selects "lo"; typing replaces the selection.
    press(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
    press(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
    assertEquals("lo", onEdt(() -> _field.getSelectedText()));
    // Two steps left from 5 put the caret at 3, so the selection runs from 3 to 5.
    assertEquals(3, (int)onEdt(() -> _field.getSelectionStart()));

    type("p");
    assertEquals("Help", onEdt(() -> _field.getText()));
    // "Hel" plus "p", with the caret after the inserted character.
    assertEquals(4, (int)onEdt(() -> _field.getCaretPosition()));

    press(KeyEvent.VK_HOME, 0);
    // Home moves the caret to 0, and Delete removes the character after it: "Help" becomes "elp".
    press(KeyEvent.VK_DELETE, 0);
    assertEquals("elp", onEdt(() -> _field.getText()));
    assertEquals(0, (int)onEdt(() -> _field.getCaretPosition()));

    press(KeyEvent.VK_END, 0);
    // Backspace removes the character before the caret at the end: "elp" becomes "el".
    press(KeyEvent.VK_BACK_SPACE, 0);
    assertEquals("el", onEdt(() -> _field.getText()));
    assertEquals(2, (int)onEdt(() -> _field.getCaretPosition()));
  }

  @Test
  public void enterFiresActionAndNeverInsertsALineBreak() throws Exception
  {
    // Filled on the event thread and read on the test thread after invokeAndWait has returned.
    final List<ActionEvent> actions = new ArrayList<ActionEvent>();
    EventQueue.invokeAndWait(() -> _field.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        actions.add(e);
      }
    }));

    type("ab");
    press(KeyEvent.VK_ENTER, 0);
    // The typed newline is a KEY_TYPED character; the asserts below expect that it neither reaches
    // the text nor fires a second action.
    type("\nc");

    assertEquals(1, actions.size());
    assertEquals("abc", onEdt(() -> _field.getText()));
  }

  // ---- helpers -------------------------------------------------------

  private interface Getter<T>
  {
    T get();
  }

  private <T> T onEdt(final Getter<T> getter) throws Exception
  {
    // A list serves as the holder because the lambda cannot assign a local; invokeAndWait blocks
    // until the getter has run, so get(0) is present.
    final List<T> result = new ArrayList<T>();
    EventQueue.invokeAndWait(() -> result.add(getter.get()));
    return result.get(0);
  }

  private void type(final String s) throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      for (char c : s.toCharArray())
      {
        // KEY_TYPED events carry the character with VK_UNDEFINED as key code; with modifiers 0,
        // case comes from the character alone.
        _field.dispatchEvent(new KeyEvent(_field, KeyEvent.KEY_TYPED, System.currentTimeMillis(),
                                          0, KeyEvent.VK_UNDEFINED, c));
      }
    });
  }

  private void press(final int keyCode, final int modifiers) throws Exception
  {
    EventQueue.invokeAndWait(() ->
    {
      long when = System.currentTimeMillis();
      // Pressed and released share one timestamp and carry CHAR_UNDEFINED, so only the key code
      // drives editing and navigation.
      _field.dispatchEvent(new KeyEvent(_field, KeyEvent.KEY_PRESSED, when, modifiers, keyCode,
                                        KeyEvent.CHAR_UNDEFINED));
      _field.dispatchEvent(new KeyEvent(_field, KeyEvent.KEY_RELEASED, when, modifiers, keyCode,
                                        KeyEvent.CHAR_UNDEFINED));
    });
  }
}
