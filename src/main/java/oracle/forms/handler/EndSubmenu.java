/*
 * Implements Test with an empty listProperties, so it prints nothing.
 */
package oracle.forms.handler;

import java.io.PrintStream;

import oracle.forms.test.Test;

public class EndSubmenu implements Test {

  public void listProperties(PrintStream pStream, String indent)
  {}
}
