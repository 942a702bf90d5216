/*
 * Stand-in for oracle.ewt.painter.BorderPainter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.painter;

public abstract class BorderPainter
{
}
