/*
 * Stand-in for oracle.bali.share.sort.Sort, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.bali.share.sort;

public class Sort
{
}
