/*
 * Stand-in for oracle.ewt.painter.SeparatorBorderPainter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.painter;

public class SeparatorBorderPainter
{
}
