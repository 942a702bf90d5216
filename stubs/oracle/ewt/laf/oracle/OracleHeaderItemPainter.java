/*
 * Stand-in for oracle.ewt.laf.oracle.OracleHeaderItemPainter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.laf.oracle;

public class OracleHeaderItemPainter
{
}
