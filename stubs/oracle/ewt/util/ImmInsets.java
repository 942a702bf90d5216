/*
 * Stand-in for oracle.ewt.util.ImmInsets, outside code that no package registry serves:
 * immutable insets, convertible to and from java.awt.Insets.
 */
package oracle.ewt.util;

import java.awt.Insets;

public final class ImmInsets
{
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public ImmInsets(Insets insets)
  {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static ImmInsets getEmptyInsets()
  {
    return _sEmpty;
  }

  public Insets toInsets()
  {
    return new Insets(top, left, bottom, right);
  }

  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  private static final ImmInsets _sEmpty = new ImmInsets(0, 0, 0, 0);
}
