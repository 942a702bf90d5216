/*
 * Stand-in for oracle.bali.share.util.IntegerUtils, outside code that no package registry serves:
 * boxes ints through the JDK's Integer cache.
 */
package oracle.bali.share.util;

public final class IntegerUtils
{
  private IntegerUtils()
  {
  }

  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }
}
