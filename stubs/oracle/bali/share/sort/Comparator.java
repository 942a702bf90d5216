/*
 * Stand-in for oracle.bali.share.sort.Comparator, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.bali.share.sort;

public interface Comparator
{
}
