package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A polygon (closed) or polyline (open) through a list of points.
 */
public class VPolygon extends Graphic
{
    private Polygon mPoly;
    private boolean mClosed;

    public VPolygon()
    {
        setClassType((byte) 7);
        mPoly = new Polygon();
        mClosed = false;
    }

    /**
     * Reads a closed flag byte, the point count and the tree offset of the points; the points are
     * x, y pairs read from that offset and converted to device units.
     */
    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        super.pUnpack(data, stream);

        // Only a byte of exactly 1 closes the shape; any other value gives a polyline.
        mClosed = stream.readByte() == 1;
        int count = Convert.OracleIntToJava(stream);
        int pointsOffset = Convert.OracleIntToJava(stream);
        // A negative count is rejected. Zero leaves an empty polygon and does not move to the
        // points offset.
        if (count < 0) {
            throw new IOException("Invalid point count: " + count);
        }

        Transform transform = data.getTransform();
        mPoly = new Polygon();
        if (count > 0) {
            // The points are read from their own offset; the popStream below pairs with this push.
            DataInputStream points = data.pushStream(pointsOffset);
            for (int i = 0; i < count; i++) {
                int x = transform.transformXValue(Convert.OracleIntToJava(points));
                int y = transform.transformYValue(Convert.OracleIntToJava(points));
                mPoly.addPoint(x, y);
            }
            data.popStream();
        }

        // The unrotated box is set before getCenter is read, then replaced by the box of the
        // rotated points.
        setInnerBox(mPoly);
        if (getRotated()) {
            // The points are stored already rotated, so drawGraphic applies no rotation.
            mPoly = Convert.rotatePts(mPoly, getCenter(), getRotationAngle());
            setInnerBox(mPoly);
        }
        return 1;
    }

    public Polygon getPoly()
    {
        return mPoly;
    }

    public boolean getClosed()
    {
        return mClosed;
    }

    public void drawGraphic(Graphics g, Device device)
    {
        super.drawGraphic(g, device);

        drawPoly(g, getVisualPoly(mPoly), mClosed,
                 device.getColorEntry(getForeFillColor()),
                 device.getColorEntry(getBackFillColor()),
                 device.getColorEntry(getForeEdgeColor()),
                 device.getColorEntry(getBackEdgeColor()),
                 getFillPattern(), getEdgePattern(), getBrushWidth());
    }

    /**
     * Draws a polygon: a closed one is filled unless fillPattern is 255 (solid fill, pattern 0,
     * uses the back fill colour as Rect does), then the edge is drawn in the fore edge colour
     * unless edgePattern is 255. An open one is a polyline and gets no fill.
     */
    public static void drawPoly(Graphics g, Polygon poly, boolean closed,
                                Color foreFill, Color backFill,
                                Color foreEdge, Color backEdge,
                                int fillPattern, int edgePattern,
                                int brushWidth)
    {
        int n = poly.npoints;
        // An empty polygon draws nothing.
        if (n == 0)
            return;

        // g's colour is restored at the end, so the caller's colour is unchanged.
        Color origColor = g.getColor();

        if (closed && fillPattern != 255) {
            g.setColor(fillPattern == 0 ? backFill : foreFill);
            g.fillPolygon(poly);
        }

        if (edgePattern != 255) {
            g.setColor(foreEdge);
            if (brushWidth > 1) {
                // Wide edges are drawn segment by segment as filled bands; zero-length segments
                // have no direction and are skipped.
                int segments = closed ? n : n - 1;
                for (int i = 0; i < segments; i++) {
                    int j = (i + 1) % n;
                    if (poly.xpoints[i] != poly.xpoints[j] || poly.ypoints[i] != poly.ypoints[j])
                        Graphic.drawLine(g, poly.xpoints[i], poly.ypoints[i],
                                         poly.xpoints[j], poly.ypoints[j], brushWidth, true);
                }
            } else if (closed) {
                // Edges 1 pixel wide or less use AWT's own outline drawing.
                g.drawPolygon(poly);
            } else {
                g.drawPolyline(poly.xpoints, poly.ypoints, n);
            }
        }

        g.setColor(origColor);
    }
}
