package oracle.graphics.vgs.ui;

import java.awt.Point;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Helpers for reading packed values and for angles and rotation.
 * Packed numbers are big-endian and signed: an int takes 4 bytes, a short 2. A VG angle is in
 * tenths of a degree, turning clockwise on the screen (y grows downwards) from the positive x axis.
 */
public class Convert
{
  /**
   * 10 units per degree: 900 is 90 degrees.
   */
  private static final int VG_ANGLE_UNITS = 10; // VG angle units per degree

  private Convert()
  {
  }

  public static int OracleIntToJava(DataInputStream s) throws IOException
  {
    // DataInputStream reads big-endian, as the packed data is. It throws EOFException if fewer
    // than 4 bytes remain.
    return s.readInt();
  }

  public static int OracleShortToJava(DataInputStream s) throws IOException
  {
    // readShort sign-extends, so 0xFFFE gives -2.
    return s.readShort();
  }

  /**
   * VG angle to radians, clockwise on the screen as the packed angle is.
   */
  public static double VGAngle(int angle)
  {
    return Math.toRadians((double)angle / VG_ANGLE_UNITS);
  }

  /**
   * VG angle to whole degrees, clockwise on the screen.
   */
  public static int degreesAngle(int angle)
  {
    // Integer division truncates toward zero: 455 gives 45 and -455 gives -45.
    return angle / VG_ANGLE_UNITS;
  }

  /**
   * VG angle to whole degrees turning the other way (counterclockwise, as java.awt.Graphics
   * arcs do), in 0 to 359.
   */
  public static int degreesLhand(int angle)
  {
    // The outer % maps 360 back to 0. For example 900 gives 270, 0 gives 0, and -900 gives 90.
    return (360 - (degreesAngle(angle) % 360)) % 360;
  }

  public static int[] growArray(int[] array, int increment)
  {
    // increment must not be negative, or creating or copying the array throws. New slots are 0.
    int[] bigger = new int[array.length + increment];
    System.arraycopy(array, 0, bigger, 0, array.length);
    return bigger;
  }

  /**
   * Turns pt about center by angle radians, clockwise on the screen; returns a new point.
   */
  public static Point rotatePt(Point pt, Point center, double angle)
  {
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);
    int dx = pt.x - center.x;
    int dy = pt.y - center.y;
    // With y growing downwards a positive angle turns clockwise on the screen. For example (10,0)
    // about (0,0) by pi/2 gives (0,10).
    return new Point(center.x + (int)Math.round(dx * cos - dy * sin),
                     center.y + (int)Math.round(dx * sin + dy * cos));
  }

  /**
   * Turns every point of poly about center; returns a new polygon.
   */
  public static Polygon rotatePts(Polygon poly, Point center, double angle)
  {
    Polygon rotated = new Polygon();
    // One Point is reused for input; rotatePt returns a new point each time.
    Point pt = new Point();
    for (int i = 0; i < poly.npoints; i++)
    {
      pt.x = poly.xpoints[i];
      pt.y = poly.ypoints[i];
      Point r = rotatePt(pt, center, angle);
      rotated.addPoint(r.x, r.y);
    }
    return rotated;
  }
}
