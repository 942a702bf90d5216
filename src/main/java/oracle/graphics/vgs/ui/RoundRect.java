package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.awt.geom.RoundRectangle2D;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A rectangle with rounded corners, which may be rotated.
 */
public class RoundRect extends Rect
{
    private int mVGCornerWidth;   // corner radius along x, VG units
    private int mVGCornerHeight;  // corner radius along y, VG units
    private int mArcWidth;        // corner diameters in device units
    private int mArcHeight;
    private Polygon mRoundPoly;   // outline of the rotated shape

    public RoundRect()
    {
        setClassType((byte) 6);
    }

    /**
     * Reads the rectangle as Rect does, then the corner radii along x and y.
     */
    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        // The radii follow the rectangle's fields in the stream, so the base must read first.
        super.pUnpack(data, stream);
        mVGCornerWidth = Convert.OracleIntToJava(stream);
        mVGCornerHeight = Convert.OracleIntToJava(stream);
        // Marks the shape so drawGraphic recomputes device sizes before the next paint.
        setDirty(true);
        return 1;
    }

    public void recalc()
    {
        // Runs first so that getRect and the transform are current.
        super.recalc();
        // Graphics arcs take the full corner width and height, so radii are doubled: a radius
        // scaled to 5 gives 10.
        mArcWidth = 2 * mTransform.scaleXValue(mVGCornerWidth);
        mArcHeight = 2 * mTransform.scaleYValue(mVGCornerHeight);

        // The polygon is built only when rotated; the unrotated shape is drawn from the arcs
        // directly.
        if (getRotated()) {
            Rectangle r = getRect();
            RoundRectangle2D shape = new RoundRectangle2D.Double(r.x, r.y, r.width, r.height,
                                                                  mArcWidth, mArcHeight);
            // The curved corners are flattened to short lines so the outline can be rotated
            // like the points of any other polygon.
            Polygon outline = new Polygon();
            double[] coords = new double[6];
            // With flatness 0.5 each line stays within half a pixel of the curve. After flattening
            // only MOVETO and LINETO carry points, and Polygon closes itself.
            for (PathIterator it = shape.getPathIterator(null, 0.5); !it.isDone(); it.next()) {
                int type = it.currentSegment(coords);
                if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO)
                    outline.addPoint((int)Math.round(coords[0]), (int)Math.round(coords[1]));
            }
            // Turned about the shape's centre by its rotation angle.
            mRoundPoly = Convert.rotatePts(outline, getCenter(), getRotationAngle());
        }
    }

    public void drawGraphic(Graphics g, Device device)
    {
        // Sizes are recomputed lazily, only when unpacking or a change has marked the shape dirty.
        if (getDirty())
            recalc();

        Color foreFill = device.getColorEntry(getForeFillColor());
        Color backFill = device.getColorEntry(getBackFillColor());
        Color foreEdge = device.getColorEntry(getForeEdgeColor());
        Color backEdge = device.getColorEntry(getBackEdgeColor());

        if (!getRotated()) {
            Rectangle r = getVisualRect(getRect());
            drawRoundRect(g, r.x, r.y, r.width, r.height, mArcWidth, mArcHeight,
                          foreFill, backFill, foreEdge,
                          getFillPattern(), getEdgePattern(), getBrushWidth());
        } else {
            // backEdge is passed only here; the unrotated path does not use it.
            VPolygon.drawPoly(g, getVisualPoly(mRoundPoly), true,
                              foreFill, backFill, foreEdge, backEdge,
                              getFillPattern(), getEdgePattern(), getBrushWidth());
        }
    }

    /**
     * Fills the rounded rectangle unless fillPattern is 255 (pattern 0 uses the back fill colour),
     * then draws its edge in the fore edge colour unless edgePattern is 255; a wide brush draws
     * nested outlines centred on the edge, as Rect does.
     */
    public static void drawRoundRect(Graphics g, int x, int y, int width, int height,
                                     int arcWidth, int arcHeight,
                                     Color foreFill, Color backFill, Color foreEdge,
                                     int fillPattern, int edgePattern, int brushWidth)
    {
        Color origColor = g.getColor();

        if (fillPattern != 255) {
            g.setColor(fillPattern == 0 ? backFill : foreFill);
            g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }

        if (edgePattern != 255) {
            g.setColor(foreEdge);
            if (brushWidth > 1) {
                // A width of 4 draws offsets -2 to 1: outlines from 2 pixels outside the edge to 1
                // inside.
                for (int i = -brushWidth / 2; i < brushWidth / 2; ++i)
                    g.drawRoundRect(x + i, y + i, width - 2 * i, height - 2 * i,
                                    arcWidth, arcHeight);
            } else {
                g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
            }
        }

        // The caller's colour is restored so its Graphics is left as it was.
        g.setColor(origColor);
    }
}
