package oracle.forms.engine;

/**
 * Platform font size mapping: for a Java font name, the pixel size to use for each point
 * size 1..72 (index = point size - 1), or null to keep the computed size.
 */
public interface FontTable
{
  /**
   * Index 0 holds the size for 1 point and index 71 the size for 72 points.
   */
  public int[] getFontArray(String fontName);
}
