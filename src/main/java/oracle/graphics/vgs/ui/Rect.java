package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.bali.share.collection.StringKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * Rectangle refers to a rectangle which may be rotated, and is normally
 * (but not necessarily) filled in.
 */

public class Rect extends Graphic
{
    private Rectangle mRectangle;
    private Polygon   mPoly;

    /**
     * Constructor.
     */

    public Rect()
    {
        setClassType((byte) 8);
    }

    /**
     * Unpack rectangle data.
     * @param data Packed data.
     * @return Non-zero iff the rectangle was unpacked successfully.
     */

    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        super.pUnpack(data, stream);
        // Each low bit of rlen selects the encoding of one field: bit 0 x, bit 1 y, bit 2 width,
        // bit 3 height. A set bit means short, a clear bit means int. Fields are read in that
        // order.
        byte rlen = (byte)(stream.readUnsignedByte() & 0xff);

        if( (rlen & 1) == 0 ) setVGX(Convert.OracleIntToJava(stream));
        else setVGX(Convert.OracleShortToJava(stream));

        if( (rlen & 2) == 0 ) setVGY(Convert.OracleIntToJava(stream));
        else setVGY(Convert.OracleShortToJava(stream));

        if( (rlen & 4) == 0 ) setVGWidth(Convert.OracleIntToJava(stream));
        else setVGWidth(Convert.OracleShortToJava(stream));

        if( (rlen & 8) == 0 ) setVGHeight(Convert.OracleIntToJava(stream));
        else setVGHeight(Convert.OracleShortToJava(stream));

        // Set the base class inner box here; recalc only updates it for
        // rotated rectangles.

	setInnerBox(getX(), getY(), getWidth(), getHeight());
	// Forces recalc on the next draw so mRectangle and mPoly match the new values.
	setDirty(true);

        return 1;
    }

    /**
     * Internal method to recalculate the rectangle.
     */

    public void recalc()
    {
        mRectangle = new Rectangle(getX(), getY(), getWidth(), getHeight());
        mPoly = new Polygon();
        mPoly.addPoint(mRectangle.x, mRectangle.y);
        mPoly.addPoint(mRectangle.x, mRectangle.y + mRectangle.height);
        mPoly.addPoint(mRectangle.x + mRectangle.width,
                       mRectangle.y + mRectangle.height);
        mPoly.addPoint(mRectangle.x + mRectangle.width, mRectangle.y);

        if (getRotated()) {
	    mPoly = Convert.rotatePts(mPoly, getCenter(), getRotationAngle());
	    setInnerBox(mPoly);
	}

	setDirty(false);
    }

    /**
     * Does not mark the rectangle dirty, so getRect and the drawing keep the old shape until
     * something else sets the flag.
     */
    public void setRectangle(Rectangle rectangle)
    {
        setX(rectangle.x);
        setY(rectangle.y);
        setWidth(rectangle.width);
        setHeight(rectangle.height);
    }

    public Rectangle getRect()
    {
        return mRectangle;
    }

    public Polygon getRotatedPoints()
    {
        return mPoly;
    }

    public void listProperties(PrintStream stream, String spaceString)
    {
        super.listProperties(stream, spaceString);
    }

    public void drawGraphic(Graphics g, Device device)
    {
        super.drawGraphic(g, device);

        // Must run before the visual conversions because mRectangle and mPoly are null until the
        // first recalc.
        if (getDirty())
            recalc();

        Rectangle theVisRect = getVisualRect(mRectangle);
        Polygon theVisPoly = getVisualPoly(mPoly);
        if (!getRotated()) {
            drawRectangle(g, theVisRect.x, theVisRect.y,
                          theVisRect.width, theVisRect.height,
                          device.getColorEntry(getForeFillColor()),
                          device.getColorEntry(getBackFillColor()),
                          device.getColorEntry(getForeEdgeColor()),
                          device.getColorEntry(getBackEdgeColor()),
                          getFillPattern(), getEdgePattern(), getLineBevel(),
                          getOracleStyle(device.getComponent()),
                          getBrushWidth());
        } else {
            VPolygon.drawPoly(g, theVisPoly, true,
                              device.getColorEntry(getForeFillColor()),
                              device.getColorEntry(getBackFillColor()),
                              device.getColorEntry(getForeEdgeColor()),
                              device.getColorEntry(getBackEdgeColor()),
                              getFillPattern(), getEdgePattern(),
                              getBrushWidth());
        }
    }

    /**
     * This static method just draws a rectangle.
     * @param g The graphics context.
     * @param x Top left X coordinate.
     * @param y Top left Y coordinate.
     * @param width The rectangle width.
     * @param height The rectangle height.
     * @param foreFill Color used by the rectangle's fill.
     * @param backFill Color used by the rectangle's fill.
     * @param foreEdge Color used by the rectangle's edge.
     * @param backEdge Color used by the rectangle's edge.
     * @param fillPattern Pattern used by the rectangle's fill.
     * @param edgePattern Pattern used by the rectangle's edge.
     * @param lineBevel Bevel to use for edge.
     * @param oracleStyle Oracle style to draw with, 0 for the default drawing.
     * @param brushWidth Size of brush.
     */

    public static void drawRectangle(Graphics g, int x, int y, int width,
                                     int height,
                                     Color foreFill, Color backFill,
                                     Color foreEdge, Color backEdge,
                                     int fillPattern, int edgePattern,
                                     byte lineBevel, int oracleStyle,
                                     int brushWidth)
    {
	Color origColor = g.getColor();

        if (fillPattern != 255) {
	    g.setColor(fillPattern == 0 ? backFill : foreFill);
	    g.fillRect(x, y, width, height);
	}

        /*
         * If an oracle style wasn't specified, do the default drawing.
         */

        if (oracleStyle == 0) {

            // Widen one pixel to the left for beveled single-width edges.

            if (lineBevel != 0 && brushWidth == 1 && x > 0) {
                x --;
                width ++;
            }

            if (edgePattern != 255) {
                switch (lineBevel) {
                  case 0:
                    g.setColor(edgePattern != 255 ? foreEdge : backEdge);

                    if (brushWidth > 1) {
                        // A wide brush draws nested outlines centred on the edge. For example a
                        // width of 4 gives offsets -2, -1, 0 and 1, so there are brushWidth
                        // outlines when the width is even and one fewer when it is odd.
                        for (int i = -brushWidth / 2; i < brushWidth / 2; ++i)
                            g.drawRect(x + i, y + i, width - 2 * i, height - 2 * i);
                    } else g.drawRect(x, y, width, height);
                    break;

                  case 8:
                  case 16:
                    // A size of zero is raised to 1 so the width - 1 and height - 1 outlines below
                    // are not negative.
                    int mWidth = width == 0 ? 1 : width;
                    int mHeight = height == 0 ? 1 : height;

                    // shadow and highlight colors for the bevel
                    Color cShadow = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);
                    Color cHighlight = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

                    if (brushWidth > 1) {
                        g.setColor(Color.lightGray);
                        // The outer half is raised for bevel 16 and the inner half is the
                        // opposite, which gives a ridge or a groove.
                        for (int i = -brushWidth/2 ; i < 0; i++)
                            g.draw3DRect(x + i, y + i, mWidth - 2*i, mHeight - 2*i, lineBevel == 16);

                        for (int i = 0; i < brushWidth/2 ; i++)
                            g.draw3DRect(x + i, y + i, mWidth - 2*i, mHeight - 2*i, lineBevel != 16);
                    } else {
                        // The second outline, shifted one pixel down and right, gives the two-tone
                        // bevel; bevel 16 puts the highlight on top.
                        g.setColor(lineBevel == 16 ? cHighlight : cShadow);
                        g.drawRect(x, y, mWidth - 1, mHeight - 1);
                        g.setColor(lineBevel == 16 ? cShadow : cHighlight);
                        g.drawRect(x+1, y+1, mWidth - 1, mHeight - 1);
                    }
                    break;

                  case 24:
                  case 32:
                    g.setColor(Color.lightGray);
                    if (brushWidth > 1) {
                        for (int i = -brushWidth/2 ; i < brushWidth/2; i++)
                            g.draw3DRect(x + i, y + i, width  - 2*i, height - 2*i, lineBevel == 24);
                    } else
                        g.draw3DRect(x, y, width, height, lineBevel == 24);
                    break;
                }
            }
        } else {

            /* else use the oracle style:
             * draw a rounded rectangle in the
             * color matching the style */

            Color cDraw = UIManager.getColor(oracleStyle == 2
                                             ? LookAndFeel.VERY_DARK_INTENSITY
                                             : LookAndFeel.NORMAL_INTENSITY);

            // Style 3 overrides the intensity colour chosen for styles 1 and 2.
            if (oracleStyle == 3) {
                cDraw = UIManager.getColor(new StringKey("groupBox"));
            }

            g.setColor(cDraw);

            int mWidth = width;
            int mHeight = height;
            if (brushWidth > 1) {
                for (int i = -brushWidth/2 ; i < brushWidth/2; i++)
                    g.drawRoundRect(x + i, y + i, mWidth - 2*i, mHeight - 2*i, 8, 8);
            } else
                g.drawRoundRect(x, y, mWidth, mHeight, 8, 8);
        }

	g.setColor(origColor);
    }

    /**
     * Return the Oracle style (if any) this rectangle should be rendered
     * with.
     * @param component The component onto which the Rect will be drawn.
     * @return Integer indicating what style should be used to draw the
     * rectangle; 0 means the default drawing.
     */

    protected int getOracleStyle(Component component)
    {
        return 0;
    }
}
