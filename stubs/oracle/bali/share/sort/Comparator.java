/*
 * Stand-in for oracle.bali.share.sort.Comparator, outside code that no package registry serves:
 * the order that Sort puts objects in.
 */
package oracle.bali.share.sort;

public interface Comparator
{
  /**
   * Negative when o1 goes before o2, zero when they are equal, positive when o1 goes after o2.
   */
  public int compare(Object o1, Object o2);
}
