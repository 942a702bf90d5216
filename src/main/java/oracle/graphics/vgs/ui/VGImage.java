package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * An image from the device's image table, stretched to a rectangle that may be rotated and
 * filled and edged like a Rect.
 */
public class VGImage extends Rect
{
    private int mImageIndex;

    public VGImage()
    {
        setClassType((byte) 4);
    }

    /**
     * Reads the rectangle as Rect does, then the image index.
     */
    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        super.pUnpack(data, stream);
        mImageIndex = Convert.OracleShortToJava(stream);
        return 1;
    }

    /**
     * The fill goes under the image and the edge over it.
     */
    public void drawGraphic(Graphics g, Device dev)
    {
        // The rectangle must be current before getRect and getRotatedPoints are read.
        if (getDirty())
            recalc();

        Color foreFill = dev.getColorEntry(getForeFillColor());
        Color backFill = dev.getColorEntry(getBackFillColor());
        Color foreEdge = dev.getColorEntry(getForeEdgeColor());
        Color backEdge = dev.getColorEntry(getBackEdgeColor());
        Rectangle r = getVisualRect(getRect());
        Image image = dev.getImageEntry(mImageIndex);

        if (!getRotated()) {
            // Drawn in three passes: fill only (edge pattern 255), then the image, then edge only
            // (fill 255). The image covers the fill, and the edge stays visible over the image.
            drawRectangle(g, r.x, r.y, r.width, r.height, foreFill, backFill, foreEdge, backEdge,
                          getFillPattern(), 255, getLineBevel(), 0, getBrushWidth());
            if (image != null)
                g.drawImage(image, r.x, r.y, r.width, r.height, dev.getComponent());
            drawRectangle(g, r.x, r.y, r.width, r.height, foreFill, backFill, foreEdge, backEdge,
                          255, getEdgePattern(), getLineBevel(), 0, getBrushWidth());
        } else {
            // Rotated: the same three passes on the turned outline.
            Polygon poly = getVisualPoly(getRotatedPoints());
            VPolygon.drawPoly(g, poly, true, foreFill, backFill, foreEdge, backEdge,
                              getFillPattern(), 255, getBrushWidth());
            if (image != null) {
                // The image is drawn in its unrotated box, turned about the box's centre;
                // mirroring for right-to-left turns the rotation the other way.
                Point c = new Point(r.x + r.width / 2, r.y + r.height / 2);
                double angle = getRotationAngle();
                if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT)
                    angle = -angle;
                // The rotation goes on a copy, so the edge pass on g is not turned a second time.
                Graphics2D gc = (Graphics2D)g.create();
                gc.rotate(angle, c.x, c.y);
                gc.drawImage(image, r.x, r.y, r.width, r.height, dev.getComponent());
                gc.dispose();
            }
            VPolygon.drawPoly(g, poly, true, foreFill, backFill, foreEdge, backEdge,
                              255, getEdgePattern(), getBrushWidth());
        }
    }
}
