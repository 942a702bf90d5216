/*
 * Stand-in for oracle.ewt.laf.generic.GenericHeaderItemPainter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.laf.generic;

public class GenericHeaderItemPainter
{
}
