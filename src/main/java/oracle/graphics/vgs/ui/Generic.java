/*
 * Holds the state shared by the elements unpacked from a packed tree: the inner and outer boxes,
 * the center of the inner box, dirty flags, and position and size kept in two coordinate forms.
 * Each setter writes one form and recomputes the other through mTransform, which pUnpack copies
 * from the tree, so subclasses call super.pUnpack before anything else. The getVisual helpers
 * mirror coordinates horizontally when Group's static device direction is to-left;
 * Group.drawGraphic records that direction and width before drawing its kids.
 */
package oracle.graphics.vgs.ui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.graphics.vgs.test.VGTest;

public class Generic implements VGTest
{
  static final int genericSize = 16;
  static final int VGOBDISD = (1 << 0); // displayable
  static final int VGOBSELD = (1 << 1); // selectable
  static final int VGOBRDON = (1 << 2); // read only
  static final int VGOBIBD = (1 << 3);  // bounding box is inside frame
  static final int VGOBODTY = (1 << 4); // is object dirty
  static final int VGOBHIDE = (1 << 5); // is object hidden

  // constants for indexing ints in an array containing bound box info
  static final int BBX = 0;
  static final int BBY = 1;
  static final int BBW = 2;
  static final int BBH = 3;
  
  /* class types */

  private byte mClassType;
  
  /* member variables*/
  
  private String mName;
  private short mCharsetOfName;
  private Rectangle mInnerBox;
  private Rectangle mOuterBox;
  private Point mCenter;
  private boolean mDirty;
  private boolean mBBDirty;
  protected Transform mTransform;
  /**
   * Each position and size value is paired with an mVG counterpart; the pair stays in step only
   * when changed through the setters below.
   */
  private int mX;
  private int mVGX;
  private int mY;
  private int mVGY;
  private int mWidth;
  private int mVGWidth;
  private int mHeight;
  private int mVGHeight;

// Set the direction for drawing
  public static final byte UI_DIRECTION_DEFAULT  = 0;
  public static final byte UI_DIRECTION_TORIGHT = 1;
  public static final byte UI_DIRECTION_TOLEFT  = 2;
  
  
  
  /**
   * The fields are assigned directly instead of through setX and the other setters, because
   * mTransform is still null here and those setters would dereference it.
   */
  public Generic()
  {
    setInnerBox( 0, 0, 0, 0);
    setOuterBox( 0, 0, 0, 0);
    mVGHeight = 0;
    mVGWidth = 0;
    mHeight = 0;
    mWidth = 0;
    mVGY = 0;
    mVGX = 0;
    mY = 0;
    mX = 0;
    setDirty(false);
    setBBDirty(false);
  }

  /**
   * Reads no bytes from s, so a subclass continues reading s at the same position after calling
   * this. It always returns 1.
   */
  public int pUnpack(final PackedTree t, final DataInputStream s) throws IOException
  {
    mTransform = t.getTransform();
    // names are not packed, so use an empty one
    mName = new String();
    mCharsetOfName = 0;
    return 1;
  }
  
  /**
   * Accepts the two corners in any order and produces a top-left origin with a nonnegative size;
   * e.g. (10,5) and (4,9) give x 4, y 5, w 6, h 4.
   */
  public void setInnerBox(final Point pnt1, final Point pnt2)
  {
    int x, y, w, h;

    if (pnt1.x < pnt2.x)
    {
      x = pnt1.x;
      w = pnt2.x - pnt1.x;
    }
    else
    {
      x = pnt2.x;
      w = pnt1.x - pnt2.x;
    }
    if (pnt1.y < pnt2.y)
    {
      y = pnt1.y;
      h = pnt2.y - pnt1.y;
    }
    else
    {
      y = pnt2.y;
      h = pnt1.y - pnt2.y;
    }

    setInnerBox(x, y, w, h);
  }

  public void setInnerBox(final Polygon poly)
  {
      mInnerBox = poly.getBounds();
      // The center uses integer division, so a width of 5 at x 0 puts the center at x 2.
      mCenter = new Point(mInnerBox.x + (mInnerBox.width / 2), mInnerBox.y + (mInnerBox.height / 2));
  }
  
  public void setInnerBox(int x, int y, int w, int h)
  {
    mInnerBox = new Rectangle(x, y, w, h);
    mCenter = new Point(x + (w / 2), y + (h / 2));
  }
  
  public void setOuterBox(int x, int y, int w, int h)
  {
    mOuterBox = new Rectangle(x, y, w, h);
  }
  
  public void drawGraphic(final Graphics g, final Device dev)
  {
    return;
  }
  
  public void listProperties(final PrintStream s, final String indentLevel)
  {
    return;
  }

  protected void setClassType(byte classType)
  {
    mClassType = classType;
  }
  
  public byte getClassType()
  {
    return mClassType;
  }

  public String getName()
  {
    return mName;
  }
  
  public short getCharsetOfName()
  {
    return mCharsetOfName;
  }
  
  public Rectangle getInnerBox()
  {
    return mInnerBox;
  }
  
  public int getBBoxX()
  {
    return mInnerBox.x;
  }
  
  public int getBBoxY()
  {
    return mInnerBox.y;
  }

  public int getBBoxWidth()
  {
    return mInnerBox.width;
  }

  public int getBBoxHeight()
  {
    return mInnerBox.height;
  }

  public Point getCenter()
  {
    return mCenter;
  }

  /**
   * Needs mTransform from pUnpack; before that this throws NullPointerException. It always returns
   * true.
   */
  public boolean setX(int x)
  {
    mX = x;
    mVGX = mTransform.undoXTransform(x);
    return true; 
  }
  
  public int getX()
  {
    return mX;
  }
  
  public boolean setY(int y)
  {
    mY = y;
    mVGY = mTransform.undoYTransform(y);
    return true; 
  }
  
  public int getY()
  {
    return mY;
  }
  
  public boolean setWidth(int wdth)
{
	mWidth = wdth;
    mVGWidth = mTransform.undoXScale(wdth);
    return true; 
}
  
  public int getWidth()
  {
    return mWidth;
  }
  
  public boolean setHeight(int hght)
{
	mHeight = hght;
    mVGHeight = mTransform.undoYScale(hght);
    return true; 
}
  
  public int getHeight()
  {
    return mHeight;
  }
  
  /**
   * The reverse of setX: the given value is kept and the device x is recomputed from it.
   */
  public boolean setVGX(int x)
  {
    mVGX = x;
    mX = mTransform.transformXValue(getVGX());
    return true;
  }
  
  private int getVGX()
  {
    return mVGX;
  }

  public boolean setVGY(int y)
  {
    mVGY = y;
    mY = mTransform.transformYValue(getVGY());
    return true;
  }
  
  private int getVGY()
  {
    return mVGY;
  }

  public boolean setVGWidth(int wdth)
  {
    mVGWidth = wdth;
    mWidth = mTransform.scaleXValue(getVGWidth());
    return true;
  }
  
  protected int getVGWidth()
  {
    return mVGWidth;
  }

  public boolean setVGHeight(int hght)
  {
    mVGHeight = hght;
    mHeight = mTransform.scaleYValue(getVGHeight());
    return true;
  }

  protected int getVGHeight()
  {
    return mVGHeight;
  }

  public boolean setDirty(boolean tmp)
  {
    mDirty = tmp;
    return true;
  }
  
  public boolean getDirty()
  {
    return mDirty;
  }

  public boolean setBBDirty(boolean tmp)
  {
    mBBDirty = tmp;
    return true;
  }
  
  public boolean getBBDirty()
  {
    return mBBDirty;
  }
  
  /**
   * With a device width of 200, x 10 and width 30 give 160, so the right edge lands 10 pixels from
   * the right edge of the device.
   */
  public int getVisualX(int x, int width) {
    int vX;
    if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT) {
        vX = Group.getDeviceWidth() - width - x;
    } else {
        vX = x;
    }
    return (vX);
  }
  
  /**
   * Points mirror around the last pixel column, hence the minus one: x 0 becomes 199 on a 200-wide
   * device. Only the mirrored case returns a new Point; otherwise the argument itself is returned.
   */
  public Point getVisualPoint(Point pt) {
      Point   retPt;
      if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT) {
          retPt = new Point(pt);
          retPt.x = Group.getDeviceWidth() - retPt.x - 1;
      } else {
          retPt = pt;
      }
      return (retPt);
  }

  /**
   * Uses the same formula as getVisualX on a copy; when not mirroring, the argument itself is
   * returned.
   */
  public Rectangle getVisualRect(Rectangle rct) {
      Rectangle   retRct;
      if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT) {
          retRct = new Rectangle(rct);
          retRct.x = Group.getDeviceWidth() - retRct.width - retRct.x;
      } else {
          retRct = rct;
      }
      return (retRct);
  }


  /**
   * Each x is mirrored as in getVisualPoint into a new polygon, and every y is kept.
   */
  public Polygon getVisualPoly(Polygon poly) {
      Polygon   retPly;
      int       i;
      if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT) {
          retPly = new Polygon();
          int     deviceWidth = Group.getDeviceWidth();
          for( i = 0; i < poly.npoints; i++ ) {
              retPly.addPoint( deviceWidth - poly.xpoints[i] - 1, poly.ypoints[i]);
          }
      } else {
          retPly = poly;
      }
      return (retPly);
  }
}
