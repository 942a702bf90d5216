/*
 * Stand-in for oracle.ewt.imageCanvas.ScalingImageCanvas, outside code that no package registry serves:
 * written here from what this project calls of it.
 */
package oracle.ewt.imageCanvas;

public class ScalingImageCanvas
{
}
