/*
 * Stand-in for oracle.ewt.textWrapper.NoWrapper, outside code that no package registry serves:
 * breaks lines only at newlines.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

public class NoWrapper extends TextWrapper
{
  private NoWrapper()
  {
  }

  public static TextWrapper getTextWrapper()
  {
    return _sInstance;
  }

  protected int getBreak(String text, int start, int end, FontMetrics fm, int width)
  {
    return end;
  }

  private static final NoWrapper _sInstance = new NoWrapper();
}
