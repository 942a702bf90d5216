/*
 * Stand-in for oracle.ewt.painter.AbstractBorderPainter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.painter;

public abstract class AbstractBorderPainter extends oracle.ewt.painter.BorderPainter
{
}
