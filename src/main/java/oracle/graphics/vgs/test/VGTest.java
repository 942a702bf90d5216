package oracle.graphics.vgs.test;

import java.io.PrintStream;

/**
 * Implemented by the graphic objects so a test can print their properties.
 */
public interface VGTest
{
  /**
   * Each printed line starts with indentLevel.
   */
  public void listProperties(PrintStream s, String indentLevel);
}
