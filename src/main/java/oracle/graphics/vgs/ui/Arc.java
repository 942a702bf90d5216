/*
 * Holds an arc, chord or full oval read from a packed stream as a bounding box, start and end
 * angles in VG units, and chord and closed flags. After unpacking, recalc approximates the shape
 * with a polygon from toPoly, rotates it about the centre when the graphic is rotated, and clears
 * the dirty flag. drawGraphic recalculates if the graphic is still dirty. It then fills and edges
 * the shape with device colours, using the oval primitives when recalc marked it as an oval and
 * the polygon otherwise.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * An arc, chord or oval graphic.
 */
public class Arc extends Graphic
{

    public Arc()
    {
        setClassType((byte) 3);
        // Starting with an empty polygon means getPoly returns an object even before anything is
        // unpacked.
        setPoly( new Polygon() );
        mVGEnd = 0;
        mVGStart = 0;
        mEndAngle = 0;
        mStartAngle = 0;
        mChord = false;
        mOval = false;
        mClosed = false;
    }// Arc()

    /**
     * Reads the arc's box, angles and flags from the stream.
     */
    public int pUnpack(PackedTree dataTree, DataInputStream theStream)
        throws IOException
    {
        // The order of reads must match the stream layout: base fields, then four ints for the
        // box, two shorts for the angles, and one byte each for chord and closed.
        super.pUnpack(dataTree, theStream);
        setVGX(Convert.OracleIntToJava(theStream));
        setVGY(Convert.OracleIntToJava(theStream));
        setVGWidth(Convert.OracleIntToJava(theStream));
        setVGHeight(Convert.OracleIntToJava(theStream));
        // The start angle must be set before the end angle, because setVGEnd stores the end as a
        // sweep relative to the start.
        setVGStart(Convert.OracleShortToJava(theStream));
        setVGEnd(Convert.OracleShortToJava(theStream));
        
        // Only a byte value of 1 means true; any other value clears the flag.
        if(theStream.readByte() == 1)
            setChord(true);
        else
            setChord(false);

        if(theStream.readByte() == 1)
            setClosed(true);
        else
            setClosed(false);

        recalc();
        return(1);
    }// pUnpack()

    private void recalc()
    {
        
        // Equal start and end values mean a full sweep, so the shape counts as an oval when it is
        // also square or not rotated; drawGraphic then uses fillOval and drawOval instead of the
        // polygon.
        if (mVGStart == mVGEnd && ((getVGWidth() == getVGHeight()) || !getRotated()))
            mOval=true;
        else
            mOval=false;
        setInnerBox(getX(), getY(), getWidth(), getHeight() );
        setPoly( toPoly(new Polygon(), getX(), getY(), getVGWidth(), getVGHeight(), mVGStart, mVGEnd, getClosed(), mChord, mTransform) );
        
        if (getRotated() != false)
        {
            // Rotation replaces the polygon with its rotated points, and the inner box is
            // recomputed from them so it covers the turned shape.
            setPoly( Convert.rotatePts(mPoly, getCenter(), getRotationAngle()) );
            setInnerBox(mPoly);
        }
        setDirty(false);
    }

    /**
    * Adds the points of the arc inside the given box to the polygon.
    * An empty box adds only its origin.
    */
    public static Polygon toPoly(Polygon p, int x, int y, int width, int height, int start, int end, boolean closed, boolean chord, Transform transform)
    {   

    if (width == 0 && height == 0)
    {
        p.addPoint(x,y);
    }
    else
    {
        double startAngle = Convert.VGAngle(start);
        double endAngle = Convert.VGAngle(end);
        // Adding 2π keeps the sweep moving forward from start to end; equal angles therefore give
        // a full turn.
        if (endAngle <= startAngle) endAngle += Math.PI*2;

        double a;
        double ca;
        double sa;
        int px, py;

        int k; 
        // k sets the step: delta is 1/k radians, so a larger scaled size gives finer steps. For
        // example, k of 100 gives steps of 0.01 rad, about 629 points for a full turn.
        if (height > width)
        {
            k = transform.scaleXValue(height);
        }
        else
        {
            k = transform.scaleYValue(width/2);       
        }
           
        // The half sizes are kept unscaled so that each point's cosine and sine offsets are scaled
        // separately below.
        int x_ctr = width/2;
        int y_ctr = height/2;
        
        int center_x = (x+transform.scaleXValue( x_ctr));
        int center_y = (y+ transform.scaleYValue(y_ctr));

        double delta = 1.0 / (double)k;

        // Points run from the start angle up to, but not including, the end angle.
        for (a=startAngle; a<endAngle; a+=delta)
        {
            ca = Math.cos(a);
            sa = Math.sin(a);
            px = center_x + transform.scaleXValue( (int)( x_ctr * ca) );
            py = center_y + transform.scaleYValue( (int)( y_ctr * sa) );
            p.addPoint(px, py);
        }

        // A partial arc gets its exact end point; unless it is a chord it also gets the centre,
        // which closes it as a pie wedge.
        if (start != end)
        {
            ca = Math.cos(endAngle);
            sa = Math.sin(endAngle);
            px = center_x + transform.scaleXValue( (int)( x_ctr * ca) );
            py = center_y + transform.scaleYValue( (int)( y_ctr * sa) );
            p.addPoint(px, py);
            if (chord==false) 
                p.addPoint(center_x, center_y);
        }
    }
        return(p);                       
    }

    private boolean setClosed(boolean closed)
    {
        mClosed = closed;
        return(true);
    }

    public boolean getClosed()
    {
        return mClosed;
    }

    public void listProperties(PrintStream out, String indent)
    {
        super.listProperties(out, indent);
    }

    public void drawGraphic( Graphics g, Device dev)
    {
        super.drawGraphic( g, dev);
        if( getDirty() )
            recalc();

        int px = getVisualX(getX(),getWidth() );
        Polygon visualPoly = getVisualPoly(mPoly);

        // save original color
        Color origColor = g.getColor();

        // save colors
        Color backFillColor = dev.getColorEntry( getBackFillColor() );
        Color foreFillColor = dev.getColorEntry( getForeFillColor() );
        Color backEdgeColor = dev.getColorEntry( getBackEdgeColor() );
        Color foreEdgeColor = dev.getColorEntry( getForeEdgeColor() );

        // A pattern of 255 skips the fill; 0 selects the back colour and any other value the fore
        // colour.
        if (getFillPattern() != 255)
        {
           g.setColor( ( getFillPattern() == 0 )? backFillColor : foreFillColor );

           if( mOval) 
                g.fillOval( px, getY(), getWidth(), getHeight());
           else
                g.fillPolygon( visualPoly);
        }

        if (getEdgePattern() != 255)
        {
            int i = 0;
            g.setColor( ( getEdgePattern() == 0 )? backEdgeColor : foreEdgeColor );

            if( !mOval ) 
            {
                // For an open, non-chord shape the last polygon point is left out of the edge,
                // since toPoly appends the centre there for a partial arc.
                int npoints = ( ! getClosed() && ! isChord()) ? visualPoly.npoints - 1 : visualPoly.npoints;
                for ( i = 1; i < npoints; i++ )
                {
                    Graphic.drawLine( g, visualPoly.xpoints[i - 1], visualPoly.ypoints[i - 1], visualPoly.xpoints[i], visualPoly.ypoints[i], getBrushWidth(), true );
                }

                // After the loop, i equals npoints, so this segment joins the last drawn point
                // back to the first.
                if ( getClosed())
                {
                    Graphic.drawLine( g, visualPoly.xpoints[i - 1], visualPoly.ypoints[i - 1], visualPoly.xpoints[0], visualPoly.ypoints[0], getBrushWidth(), true );
                }                     
            }
            else
            {
                // Draw oval.
                int pen = getBrushWidth();
                if( pen > 1 )
                {
                    // A thick pen draws concentric ovals; for example, pen 4 runs i from -2 to 1,
                    // giving four ovals that each shrink by 2i.
                    for( i = -pen / 2; i < pen / 2; i++ )
                        g.drawOval( px+i, getY()+i, getWidth() - 2*i, getHeight() - 2*i);
                }
                else
                    g.drawOval( px, getY(), getWidth(), getHeight());
            }
        }

        // restore color
        g.setColor( origColor );

    }

    private boolean setStartAngle(int angle)
    {
        mStartAngle = angle;
        // Set Start Angle
        return(true);
    }

    public int getStartAngle()
    {
        return mStartAngle;
    }

    private boolean setEndAngle(int angle)
    {
        mEndAngle = angle;
        // Set End Angle
        return(true);
    }

    public int getEndAngle()
    {
        return mEndAngle;
    }

    public boolean setVGStart(int start)
    {
        mVGStart = start;
        setStartAngle( Convert.degreesAngle(getVGStart()) );
        return(true);
    }

    private int getVGStart()
    {
        return mVGStart;
    }

    private boolean setVGEnd(int end)
    {
        mVGEnd = end;
        // The end angle is stored as a sweep in degrees, the end in degrees minus the already
        // stored start.
        setEndAngle( Convert.degreesAngle(mVGEnd) - getStartAngle() );
        return(true);
    }

    private int getVGEnd()
    {
        return mVGEnd;
    }

    private boolean setPoly(Polygon poly)
    {
        mPoly  = poly;
        return(true);
    }

    public Polygon getPoly()
    {    
        return mPoly;
    }

    public boolean setChord(boolean chord)
    {
        mChord  = chord;
        return(true);
    }

    public boolean isChord()
    {
        return mChord;
    }

    private int mVGStart;
    private int mVGEnd;
    private int mStartAngle;
    private int mEndAngle;
    private Polygon mPoly;
    private boolean mChord;
    private boolean mClosed;
    private boolean mOval;

}// class
