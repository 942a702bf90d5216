/*
 * Stand-in for oracle.ewt.layout.EqualRowLayout, outside code that no package registry serves:
 * lays children out in the given number of rows of equal height, each cell of equal size,
 * built on java.awt.GridLayout.
 */
package oracle.ewt.layout;

import java.awt.GridLayout;

public class EqualRowLayout extends GridLayout
{
  public EqualRowLayout(int hgap, int vgap, int rows)
  {
    super(rows, 0, hgap, vgap);
  }
}
