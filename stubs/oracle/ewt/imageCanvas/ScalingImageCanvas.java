/*
 * Stand-in for oracle.ewt.imageCanvas.ScalingImageCanvas, outside code that no package registry serves:
 * an ImageCanvas that draws its image scaled by separate x and y factors.
 */
package oracle.ewt.imageCanvas;

public class ScalingImageCanvas extends ImageCanvas
{
  public ScalingImageCanvas()
  {
  }

  // The caller invalidates the canvas once both factors are set.
  public void setXScalingFactor(double factor)
  {
    _xFactor = factor;
  }

  public void setYScalingFactor(double factor)
  {
    _yFactor = factor;
  }

  protected int getImageWidth()
  {
    return (int)Math.round(super.getImageWidth() * _xFactor);
  }

  protected int getImageHeight()
  {
    return (int)Math.round(super.getImageHeight() * _yFactor);
  }

  private double _xFactor = 1.0;
  private double _yFactor = 1.0;
}
