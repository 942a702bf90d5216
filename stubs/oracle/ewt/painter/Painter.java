/*
 * Stand-in for oracle.ewt.painter.Painter, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.painter;

public interface Painter
{
}
