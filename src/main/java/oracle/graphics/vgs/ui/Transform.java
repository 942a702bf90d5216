package oracle.graphics.vgs.ui;

/**
 * Converts between the units the graphics were packed in (VG units) and device pixels: a device
 * value is the VG value times the client scale divided by the VGS scale, on each axis.
 */
public class Transform
{
  private int mClientXScale = 1;
  private int mClientYScale = 1;
  private int mVGSXScale = 1;
  private int mVGSYScale = 1;

  public Transform()
  {
  }

  public void setClientXScale(int scale)
  {
    mClientXScale = scale;
  }

  public void setClientYScale(int scale)
  {
    mClientYScale = scale;
  }

  public void setVGSXScale(int scale)
  {
    mVGSXScale = scale;
  }

  public void setVGSYScale(int scale)
  {
    mVGSYScale = scale;
  }

  /**
   * Positions: the packed origin is the device origin, so a position scales like a size.
   */
  public int transformXValue(int x)
  {
    return scaleXValue(x);
  }

  public int transformYValue(int y)
  {
    return scaleYValue(y);
  }

  /**
   * Undoing swaps the multiplier and the divisor. Because both ways round, a round trip can be a
   * pixel off.
   */
  public int undoXTransform(int x)
  {
    return undoXScale(x);
  }

  public int undoYTransform(int y)
  {
    return undoYScale(y);
  }

  public int scaleXValue(int w)
  {
    return scale(w, mClientXScale, mVGSXScale);
  }

  public int scaleYValue(int h)
  {
    return scale(h, mClientYScale, mVGSYScale);
  }

  public int undoXScale(int w)
  {
    return scale(w, mVGSXScale, mClientXScale);
  }

  public int undoYScale(int h)
  {
    return scale(h, mVGSYScale, mClientYScale);
  }

  // A zero divisor (scale not sent) leaves the value as it is.
  private static int scale(int value, int mul, int div)
  {
    if (div == 0 || mul == div)
      return value;
    // Rounds to the nearest unit: 100 VG units with client scale 96 and VGS scale 72 give 133
    // pixels.
    return (int)Math.round((double)value * mul / div);
  }
}
