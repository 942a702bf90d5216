package oracle.forms.test;

import java.io.PrintStream;

/**
 * Implemented by the client's objects so a test harness can print their state.
 */
public interface Test
{
  /**
   * Prints this object's properties to the stream, each line starting with indent.
   */
  public void listProperties(PrintStream out, String indent);
}
