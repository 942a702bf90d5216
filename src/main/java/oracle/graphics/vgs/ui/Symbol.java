/*
 * Reads a marker's centre, size and index from the packed stream, scales the centre and size to
 * device units through the tree's transform, and sets a square inner box around the centre.
 * Drawing looks the index up in the device's symbol table. If there is an entry, its characters
 * are drawn in the current font at size mSize, centred on the point. Otherwise getMarker builds a
 * polygon that VPolygon.drawPoly fills and edges. When the graphic is rotated, both paths turn
 * about the centre, with the angle negated for right-to-left devices.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A marker symbol of a given size centred on a point. The device's symbol table gives the
 * characters that draw it; without one a built-in marker shape is drawn.
 */
public class Symbol extends Graphic
{
    // built-in marker shapes, chosen by the symbol index
    static final int MARKER_SQUARE = 0;
    static final int MARKER_CIRCLE = 1;
    static final int MARKER_DIAMOND = 2;
    static final int MARKER_TRIANGLE = 3;
    static final int MARKER_COUNT = 4;

    /**
     * Centre in device units, set in pUnpack; drawing maps it through getVisualPoint.
     */
    private Point mCenterPt;
    private int mSize;
    /**
     * Selects the device's symbol table entry, and the built-in shape when that entry is null.
     */
    private int mIndex;

    public Symbol()
    {
        setClassType((byte) 10);
        mCenterPt = new Point(0, 0);
    }

    /**
     * Reads the centre x and y, the size and the symbol index.
     */
    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        super.pUnpack(data, stream);

        Transform transform = data.getTransform();
        mCenterPt.x = transform.transformXValue(Convert.OracleIntToJava(stream));
        mCenterPt.y = transform.transformYValue(Convert.OracleIntToJava(stream));
        // The size is scaled with the X scale only, so the marker stays square whatever the Y
        // scale.
        mSize = transform.scaleXValue(Convert.OracleIntToJava(stream));
        mIndex = Convert.OracleShortToJava(stream);

        // Integer halving puts an odd size's extra pixel right and below: centre (100, 50) with
        // size 9 gives the box (96, 46, 9, 9).
        setInnerBox(mCenterPt.x - mSize / 2, mCenterPt.y - mSize / 2, mSize, mSize);
        return 1;
    }

    public void drawGraphic(Graphics g, Device dev)
    {
        super.drawGraphic(g, dev);

        Point c = getVisualPoint(mCenterPt);
        double angle = getRotationAngle();
        // Mirroring for right-to-left turns the rotation the other way.
        if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT)
            angle = -angle;

        char[] chars = dev.getSymbolEntry(mIndex);
        if (chars != null) {
            // A copy, so the rotation, font and colour set below do not leak into g; it is
            // disposed after drawing.
            Graphics2D gc = (Graphics2D)g.create();
            if (getRotated())
                gc.rotate(angle, c.x, c.y);
            // Clamped to at least 1, so a zero or negative size still gives a usable font.
            Font font = gc.getFont().deriveFont((float)Math.max(1, mSize));
            FontMetrics fm = gc.getFontMetrics(font);
            gc.setFont(font);
            // Pattern 255 means no fill, so the symbol takes the edge colour; pattern 0 takes the
            // back fill colour, any other pattern the fore fill colour. A null table colour keeps
            // the copy's current colour.
            int colorIndex = getFillPattern() == 255 ? getForeEdgeColor()
                           : getFillPattern() == 0 ? getBackFillColor() : getForeFillColor();
            Color color = dev.getColorEntry(colorIndex);
            if (color != null)
                gc.setColor(color);
            int x = c.x - fm.charsWidth(chars, 0, chars.length) / 2;
            // Centres the ascent-plus-descent band on c.y and then drops to the baseline: with
            // ascent 10 and descent 4, y = c.y - 7 + 10 = c.y + 3.
            int y = c.y - (fm.getAscent() + fm.getDescent()) / 2 + fm.getAscent();
            gc.drawChars(chars, 0, chars.length, x, y);
            gc.dispose();
        } else {
            Polygon marker = getMarker(mIndex, c, mSize);
            if (getRotated())
                marker = Convert.rotatePts(marker, c, angle);
            VPolygon.drawPoly(g, marker, true,
                              dev.getColorEntry(getForeFillColor()),
                              dev.getColorEntry(getBackFillColor()),
                              dev.getColorEntry(getForeEdgeColor()),
                              dev.getColorEntry(getBackEdgeColor()),
                              getFillPattern(), getEdgePattern(), getBrushWidth());
        }
    }

    /**
     * Outline of the built-in marker for this index, size pixels across, centred on c.
     */
    static Polygon getMarker(int index, Point c, int size)
    {
        Polygon p = new Polygon();
        int h = size / 2;
        // Any index maps to a shape: 5 gives the circle and -2 the diamond.
        switch (Math.abs(index) % MARKER_COUNT) {
          case MARKER_CIRCLE:
            // 24 points, one every 15 degrees (PI/12), on a circle of radius h.
            for (int i = 0; i < 24; i++) {
                double a = i * Math.PI / 12;
                p.addPoint(c.x + (int)Math.round(h * Math.cos(a)),
                           c.y + (int)Math.round(h * Math.sin(a)));
            }
            break;
          case MARKER_DIAMOND:
            p.addPoint(c.x, c.y - h);
            p.addPoint(c.x + h, c.y);
            p.addPoint(c.x, c.y + h);
            p.addPoint(c.x - h, c.y);
            break;
          case MARKER_TRIANGLE:
            // Apex h above the centre and base h below it, so the triangle is as tall as it is
            // wide.
            p.addPoint(c.x, c.y - h);
            p.addPoint(c.x + h, c.y + h);
            p.addPoint(c.x - h, c.y + h);
            break;
          // The square, for index 0 and any multiple of four.
          default:
            p.addPoint(c.x - h, c.y - h);
            p.addPoint(c.x + h, c.y - h);
            p.addPoint(c.x + h, c.y + h);
            p.addPoint(c.x - h, c.y + h);
            break;
        }
        return p;
    }
}
