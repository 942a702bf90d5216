/*
 * Adds drawing attributes to Generic and reads them from the packed record: rotation, edge and
 * fill colors and patterns, bevel style and brush width. pUnpack reads a flags byte, reads each
 * optional field whose bit is set and defaults the rest, then reads the brush width. Two static
 * helpers draw lines for any graphic: drawLine fills a polygon for thick lines, and drawBevelLine
 * paints light and shadow bands on horizontal or vertical lines.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

public class Graphic extends Generic
{
	/* member variables */
	private int mGraphicSize = 14; // physical size of the packed graphic record
	
	private int mBrushWidth;
	private int vgAngle;			// VG Angle
	private byte mDashCapJoin;
	private byte transferBevelFlags;
	private boolean mRotated;			// is this on an angled axis or otherwise transformed
	private double mRotationAngle;	// the angle of rotation in radians
	protected int mRotationInDegrees; // the angle of rotation in degrees
	private short mForeEdgeColor;	// foreground edge color
	private short mBackEdgeColor;	// background edge color
	private short mEdgePattern;		// pattern for edge
	private short mForeFillColor;	// foreground fill color
	private short mBackFillColor;	// background fill color
	private short mFillPattern;		// fill pattern
	private byte mLineBevel;   		// bevel  
	private byte mBorderFlags;
	
	// For pattern type
	public static final int PATTERN_TRANSPARENT = 255;
    public static final int SOLID = 0;
    
    /**
     * The bevel styles use bits 3 to 5, which BEVEL_MASK (56) keeps; e.g. a packed byte of 27
     * masks to 24, BEVEL_RAISE.
     */
    public static final byte BEVEL_PLAIN			= 0;
    public static final byte BEVEL_INSET			= 8;
    public static final byte BEVEL_OUTSET			= 16;
    public static final byte BEVEL_RAISE		= 24;
    public static final byte BEVEL_LOWER		= 32; 
    private static final byte BEVEL_MASK			= 56;   
    
	Graphic()
	{
		
	}

	/**
	 * super.pUnpack must run first because it sets mTransform, which setBrushWidth needs at the
	 * end. The optional fields are read in flag-bit order, and any other order would misalign the
	 * stream.
	 */
	public int pUnpack(final PackedTree t, final DataInputStream s) throws IOException
	{
		
		//parse down to get to Generic data
		super.pUnpack( t, s);
		
		// bit flags telling which optional attributes are packed
		short flags= (short)s.readUnsignedByte();
		// When the angle bit is set, the angle is the first field read and the graphic is marked
		// rotated; otherwise the rotation is zero.
		if((flags & 0x01) != 0) {
			vgAngle= Convert.OracleShortToJava( s);
			setRotated(true);
			setRotationAngle( vgAngle);
		} else {
			this.setRotated( false);
			setRotationAngle( 0);
		}
		if((flags & 0x02) != 0) {
			setForeEdgeColor((short)s.readUnsignedByte());
		} else {
			setForeEdgeColor((short)0);
		}
		if((flags & 0x04) != 0) {
			setBackEdgeColor((short)s.readUnsignedByte());
		} else {
			setBackEdgeColor((short)0);
		}
		// The two pattern bits read no data: a set bit gives the solid pattern and a clear bit
		// gives transparent.
		if((flags & 0x08) != 0) {
			setEdgePattern((short)0);
		} else {
			setEdgePattern((short)PATTERN_TRANSPARENT);
		}
		if((flags & 0x10) != 0) {
			setForeFillColor((short)s.readUnsignedByte());
		} else {
			setForeFillColor((short)0);
		}
		if((flags & 0x20) != 0) {
			setBackFillColor((short)s.readUnsignedByte());
		} else {
			setBackFillColor((short)6);
		}
		if((flags & 0x40) != 0) {
			setFillPattern((short)0);
		} else {
			setFillPattern((short)PATTERN_TRANSPARENT);
		}
		if ((flags & 0x80) != 0) {
			setLineBevel( (byte)(s.readByte() & BEVEL_MASK));
		} else {//default when not defined
			setLineBevel( BEVEL_PLAIN);
		}
		// The brush width is always present and comes after every optional field.
		setBrushWidth( Convert.OracleIntToJava( s));
		return 1;
	}
	
	public boolean getRotated()
	{
		return mRotated;
	}
	
	void setRotated(boolean rot)
	{
		mRotated= rot;
	}
	
	public void drawGraphic(final Graphics g, final Device dev)
	{
		return;
	}

	/**
	 * The radian and degree forms both come from the same packed angle.
	 */
	void setRotationAngle(int angle)
	{
		mRotationAngle= Convert.VGAngle(angle);
		mRotationInDegrees= Convert.degreesLhand(angle);
	}
	
	double getRotationAngle()
	{
		return mRotationAngle;
	}
	
	protected void setForeEdgeColor(short fEdgeC)
	{
		mForeEdgeColor= fEdgeC;
	}
	
	public short getForeEdgeColor()
	{
		return mForeEdgeColor;
	}

	protected void setBackEdgeColor(short bEdgeC)
	{
		mBackEdgeColor= bEdgeC;
	}
	
	public short getBackEdgeColor()
	{
		return mBackEdgeColor;
	}

	protected void setForeFillColor(short fFillC)
	{
		mForeFillColor= fFillC;
	}
	
	public short getForeFillColor()
	{
		return mForeFillColor;
	}

	protected void setBackFillColor(short bFillC)
	{
		mBackFillColor= bFillC;
	}
	
	public short getBackFillColor()
	{
		return mBackFillColor;
	}

	protected void setEdgePattern(short EdgeP)
	{
		mEdgePattern= EdgeP;
	}
	
	public short getEdgePattern()
	{
		return mEdgePattern;
	}

	protected void setFillPattern(short FillP)
	{
		mFillPattern= FillP;
	}
	
	public short getFillPattern()
	{
		return mFillPattern;
	}

	public byte getLineBevel()
	{
		return mLineBevel;
	}
	
	protected void setLineBevel(byte bevel)
	{
    	mLineBevel = bevel;
	}
	
	/**
	 * When the current look-and-feel name matches the tested name, ignoring case, the width is
	 * fixed at 1 regardless of bw. Otherwise it is scaled by mTransform.
	 */
	protected void setBrushWidth(int bw)
	{
	    String  laf = UIManager.getLookAndFeel().getName();
	    if (laf.equalsIgnoreCase("Oracle")) {
	        mBrushWidth = 1;
	    } else {
	        mBrushWidth = mTransform.scaleXValue(bw);
	    }
	}

	public int getBrushWidth()
	{
		return mBrushWidth;
	}
	
	public void listProperties(final PrintStream s, final String indentLevel)
	{
		return;
	}

	/**
	 * Thick lines become a polygon offset perpendicular to the line by half the thickness; using
	 * x1 - x2 as the denominator makes (sin, cos) of the angle point across the line. E.g. (0,0)
	 * to (10,0) with thick 4 gives angle 0, xAdd 0, yAdd 2 and corners (0,-2), (10,-2), (10,2),
	 * (0,2). For a vertical line the double division gives infinity and the angle is ±π/2, so the
	 * offset lies along x.
	 */
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int thick, boolean inset) {
        int    fromX = x1;
        int    fromY = y1;
        int    toX = x2;
        int    toY = y2;
        
        if (thick > 1) {

            double angle = Math.atan((double) (y2 - y1) / (double) (x1 - x2));
            double xAdd = (thick * Math.sin(angle))/2;
            double yAdd = (thick * Math.cos(angle))/2;
            
            // With the example above, yShift is 1 and xShift is 0, so x1 becomes -1 and x2 becomes
            // 11. The int compound assignments truncate the double shifts.
            if (inset) {
                // pull the end points in by half the offsets
                double yShift = 0.5 * yAdd;
                double xShift = 0.5 * xAdd;
                if (x2 > x1) {
                  x2 += yShift; 
                  y2 -= xShift;
                  
                  x1 -= yShift;
                  y1 += xShift;
                } else {
                  x2 -= yShift;
                  y2 += xShift;
                  
                  x1 += yShift;
                  y1 -= xShift;
                }
            }
            
            int []xPoints = new int[5];
            int []yPoints = new int[5];

            // corners of the thick line, closed back to the first one
            xPoints[0] = (int) (x1 - xAdd);
            yPoints[0] = (int) (y1 - yAdd);

            xPoints[1] = (int) (x2 - xAdd);
            yPoints[1] = (int) (y2 - yAdd);

            xPoints[2] = (int) (x2 + xAdd);
            yPoints[2] = (int) (y2 + yAdd);

            xPoints[3] = (int) (x1 + xAdd);
            yPoints[3] = (int) (y1 + yAdd);

            xPoints[4] = xPoints[0];
            yPoints[4] = yPoints[0];

            g.fillPolygon(xPoints, yPoints, 5);
        } else {
            g.drawLine(fromX, fromY, toX, toY);
        }		
	}

	/**
	 * Only horizontal or vertical lines with the outset or inset bevel are painted; other cases
	 * paint nothing, but the color is still restored. The light band is white and the shadow band
	 * uses the look-and-feel control-shadow color.
	 */
	public static void drawBevelLine(final Graphics g, int x1, int y1, int x2, int y2, int thick, byte bevel) {
		
		int thickness = thick;

		Color		prevColor = g.getColor();
		Color		sh = UIManager.getColor( LookAndFeel.CONTROL_SHADOW);
		int 		h=0;

		// The shadow band grows with the line thickness: up to 5 gives 1, 6 to 11 gives 2, and
		// above 11 gives 3.
		if (thickness > 5) {
                if (thickness > 11){
                    thickness = 3;
                } else {
                    thickness= 2;
                }
            } else {
                thickness= 1;
            }

            // Inset forces a one-pixel shadow and sets h to 1, which shifts both bands up or left
            // by one pixel.
            if (bevel == BEVEL_INSET) {
                    h = thickness=1;
            }
            
            g.setColor( Color.white);
            
            // E.g. outset with thick 10 gives a thickness of 2: white covers 8 rows from y1-5, and
            // the shadow covers 2 rows from y1+3. Math.abs sets the length, but the rectangle
            // always starts at x1.
            if(y1 == y2) {
                    if (bevel == BEVEL_OUTSET) {
                            g.fillRect( x1, y1 - thick/2, Math.abs(x2 - x1), thick - thickness);
                            //draw shadow on bottom
                            g.setColor(sh);
                            g.fillRect( x1, y1 + thick/2 - thickness, Math.abs(x2 - x1), thickness);
                    } else if (bevel == BEVEL_INSET) {
                            g.fillRect( x1, y1 - thick/2  - h, Math.abs(x2 - x1), thick - thickness);
                            //draw shadow on top
                            g.setColor(sh);
                            g.fillRect( x1, y1 - thick/2 - h, Math.abs(x2 - x1), thickness);
                    }
            } else if(x1 == x2) {
                    if (bevel == BEVEL_OUTSET) {
                            g.fillRect( x1 - thick/2, y1, thick - thickness, Math.abs(y2 - y1));
                            //draw shadow on right side
                            g.setColor(sh);
                            g.fillRect( x1 + thick/2 - thickness, y1, thickness, Math.abs(y2 - y1));
                    } else if (bevel == BEVEL_INSET) {
                            g.fillRect( x1 - thick/2 - h, y1, thick - thickness, Math.abs(y2 - y1));
                            //draw shadow on left
                            g.setColor(sh);
                            g.fillRect( x1 - thick/2 - h, y1, thickness, Math.abs(y2 - y1));
                    }
            }
            
            // Leaves the caller's Graphics color as it was on entry.
            g.setColor(prevColor);
	}

}
