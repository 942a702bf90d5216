/*
 * Reads a straight line's endpoints and arrow style from a packed graphic stream and draws it with
 * optional bevel effects and triangular arrowheads. pUnpack must run before drawGraphic, since it
 * maps the stored coordinates through the tree's transform and rotates both points about the
 * graphic's center when rotation is set. drawArrow picks which end, or the midpoint, gets an
 * arrowhead. calcValues and its helpers then write the triangle into two shared coordinate arrays
 * that fillPolygon reads straight away.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

public class Line extends Graphic {

    /**
     * Arrow style codes as read by pUnpack. VGOLNO, and any value not listed, draws no arrow.
     * VGOLMTOS and VGOLMTOE put the tip at the line's midpoint, pointing toward the start or the
     * end respectively.
     */
    static final byte VGOLNO = 0;
    static final byte VGOLSTRT = 1;
    static final byte VGOLEND = 2;
    static final byte VGOLBOTH = 3;
    static final byte VGOLMTOS = 4;
    static final byte VGOLMTOE = 5;

    private Point mStartPt;
    private Point mEndPt;
    private byte mArrowStyle;

    /**
     * An arrowhead is a triangle whose base sits ARROW_LENGTH pixels back from the tip and is
     * ARROW_WIDTH pixels across, centered on the line.
     */
    private static final int ARROW_LENGTH = 12;
    private static final int ARROW_WIDTH = 10;
    private static final int HALF_ARROW_WIDTH = ARROW_WIDTH / 2;

    // Declare arrays for storing x and y coords
    private int [] xValuesForArrow = new int[3];
    /**
     * Shared scratch storage for the triangle's three vertices. Each calcValues call overwrites
     * it, so each fillPolygon must run before the next calculation.
     */
    private int [] yValuesForArrow = new int[3];

    public Line() {
        setClassType((byte) 5);
        mStartPt = new Point(0, 0);
        mEndPt = new Point(0, 0);
    }

    public int pUnpack(PackedTree data, DataInputStream stream) throws IOException {
        super.pUnpack(data, stream);

        // Reads four stored integers in this order: start x, start y, end x, end y. Each passes
        // through the tree's transform, and a single arrow-style byte follows them.
        mStartPt.x = data.getTransform().transformXValue(Convert.OracleIntToJava(stream));
        mStartPt.y = data.getTransform().transformYValue(Convert.OracleIntToJava(stream));

        mEndPt.x = data.getTransform().transformXValue(Convert.OracleIntToJava(stream));
        mEndPt.y = data.getTransform().transformYValue(Convert.OracleIntToJava(stream));

        // Arrow style
        mArrowStyle = stream.readByte();

        // The box is first set from the unrotated endpoints. If the line is rotated, it is set
        // again from the rotated points.
        setInnerBox(mStartPt, mEndPt);

        // rotate if set
        if (getRotated()) {
            mStartPt = Convert.rotatePt(mStartPt, getCenter(),
                    getRotationAngle());
            mEndPt = Convert.rotatePt(mEndPt, getCenter(), getRotationAngle());
            setInnerBox(mStartPt, mEndPt);
        }

        return 1;
    }

    /**
     * Both setters store the given Point as it is and leave the inner box unchanged.
     */
    public void setStartPt(Point value) {
        mStartPt = value;
    }

    public void setEndPt(Point value) {
        mEndPt = value;
    }

    public void listProperties(PrintStream stream, String spaceString) {
        super.listProperties(stream, spaceString);
    }

    // Draw the line
    public void drawGraphic(Graphics g, Device device) {
        super.drawGraphic(g, device);

        Color temp = g.getColor();
        Point ptStart;
        Point ptEnd;
        ptStart = getVisualPoint(mStartPt);
        ptEnd = getVisualPoint(mEndPt);

        // An edge pattern of 255 draws nothing. Bevels 0, 24 and 32 draw a plain line in the fore
        // edge color. Bevels 8 and 16 are applied only to horizontal or vertical lines; any other
        // bevel value draws nothing.
        if (getEdgePattern() != 255) {
            switch (getLineBevel()) {
            case 0:
            case 24:
            case 32:
                g.setColor(device.getColorEntry(getForeEdgeColor()));
                drawLine(g, ptStart.x, ptStart.y, ptEnd.x, ptEnd.y, getBrushWidth(), false);
                drawArrow(g);
                break;
            case 8:
            case 16:
                // mOffset steers the second, contrasting line. For a horizontal line (0,5)-(10,5),
                // mOffset is 0 and the second line is (0,6)-(10,6). For a vertical line
                // (5,0)-(5,10), mOffset is 1 and the second line is (6,0)-(6,10). A zero-length
                // line counts as horizontal.
                int mOffset = 1;
                if (ptStart.y == ptEnd.y) {
                    // horizontal line
                    mOffset = 0;
                }
                if (mOffset == 0 || ptStart.x == ptEnd.x) {
                    if (getBrushWidth() > 1) {
                        drawBevelLine(g, ptStart.x, ptStart.y, ptEnd.x, ptEnd.y, getBrushWidth() , getLineBevel());
                        drawArrow(g);
                    } else {
                        // Bevel 16 draws white over gray, and bevel 8 reverses the pair.
                        g.setColor(getLineBevel() == 16 ? Color.white : Color.gray);
                        g.drawLine(ptStart.x, ptStart.y, ptEnd.x, ptEnd.y);
                        g.setColor(getLineBevel() == 16 ? Color.gray : Color.white);
                        g.drawLine(ptStart.x + mOffset, ptStart.y + 1 - mOffset, ptEnd.x + mOffset, ptEnd.y + 1 - mOffset);
                        drawArrow(g);
                    }
                } else {
                    g.setColor(device.getColorEntry(getForeEdgeColor()));
                    drawLine(g, ptStart.x, ptStart.y, ptEnd.x, ptEnd.y, getBrushWidth(), false);
                    drawArrow(g);
                }
                break;
            }
        }

        // Restores the caller's color, because every branch above changes it.
        g.setColor(temp);
    }

    // This method is used for drawing the arrow in a line
    private void drawArrow(Graphics g) {
        Point startPt = getVisualPoint(mStartPt);
        Point endPt = getVisualPoint(mEndPt);
        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        switch (mArrowStyle) {
            case VGOLSTRT:
                // Start and end are swapped so that calcValues, which always puts the tip at its
                // end argument, points at the start point.
                calcValues(endPt.x, endPt.y, startPt.x, startPt.y);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);
                break;
            case VGOLEND:
                calcValues(startPt.x, startPt.y, endPt.x, endPt.y);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);
                break;
            case VGOLBOTH:
                // start
                x1 = startPt.x;
                y1 = startPt.y;
                x2 = endPt.x;
                y2 = endPt.y;
                calcValues(x1, y1, x2, y2);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);

                // and the same at end point
                calcValues(x2, y2, x1, y1);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);
                break;
            case VGOLMTOS:
                x2 = endPt.x;
                y2 = endPt.y;
                x1 = startPt.x;
                y1 = startPt.y;
                // The midpoint uses integer division, so odd sums round toward zero.
                calcValues(x2, y2, (x1 + x2) / 2, (y1 + y2) / 2);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);
                break;
            case VGOLMTOE:
                x1 = startPt.x;
                y1 = startPt.y;
                x2 = endPt.x;
                y2 = endPt.y;
                calcValues(x1, y1, (x2 + x1) / 2, (y2 + y1) / 2);
                g.fillPolygon(xValuesForArrow, yValuesForArrow, 3);
                break;
            default:
                break;
        }
    }

    // calculates x and y coordinates of triangle
    // representing arrow, and stores them in
    // arrays as member data
    private void calcValues(int xStart, int yStart, int xEnd, int yEnd) {
        // The tip is always (xEnd, yEnd), and the base lies ARROW_LENGTH back toward the start.
        // Example: start (0,50) and end (0,10) give yEnd < yStart, so the triangle is (0,10),
        // (-5,22), (5,22). Coincident points take the vertical branch with the base above the tip.
        if (xStart == xEnd) {
            // vertical line
            if (yEnd < yStart) {
                arrowCoords(xEnd, yEnd, xEnd - HALF_ARROW_WIDTH, yEnd + ARROW_LENGTH, xEnd + HALF_ARROW_WIDTH, yEnd + ARROW_LENGTH);
            } else {
                arrowCoords(xEnd, yEnd, xEnd - HALF_ARROW_WIDTH, yEnd - ARROW_LENGTH, xEnd + HALF_ARROW_WIDTH, yEnd - ARROW_LENGTH);
            }
        } else if (yStart == yEnd) {
            // horizontal line
            if (xEnd > xStart) {
                arrowCoords(xEnd, yEnd, xEnd - ARROW_LENGTH, yEnd - HALF_ARROW_WIDTH, xEnd - ARROW_LENGTH, yEnd + HALF_ARROW_WIDTH);
            } else {
                arrowCoords(xEnd, yEnd, xEnd + ARROW_LENGTH, yEnd - HALF_ARROW_WIDTH, xEnd + ARROW_LENGTH, yEnd + HALF_ARROW_WIDTH);
            }
        } else {
            // diagonal line
            calcValuesQuad(xStart, yStart, xEnd, yEnd);
        }
    }

    // calculates values for non-horizontal/vertical line
    // and stores values in member arrays defined above
    private void calcValuesQuad(int xStart, int yStart, int xEnd, int yEnd) {
        // angle is the arrowhead's half-angle, atan(5/12), about 22.6 degrees. angle1 starts as
        // the line's deviation from vertical and is turned into a clockwise bearing from screen-up
        // of the direction from the end back to the start. Example: start (10,10) and end (20,20)
        // give a deviation of 45, and the else branch makes it 315. The two base corners then lie
        // at bearings of about 292.4 and 337.6, at distance arg from the tip.
        double angle, angle1, arg;
        angle = toDegrees(Math.atan((double) HALF_ARROW_WIDTH / ARROW_LENGTH));
        arg = 154.0;
        arg = Math.sqrt(arg);
        angle1 = toDegrees(Math.atan((double) Math.abs(xStart - xEnd) / Math.abs(yStart - yEnd)));

        if (xStart > xEnd) {
            if (yStart > yEnd) {
                angle1 = 180.0 - angle1;
            }
        } else {
            if (yStart > yEnd) {
                angle1 = 180.0 + angle1;
            } else {
                angle1 = 360.0 - angle1;
            }
        }
        xValuesForArrow[0] = xEnd;
        yValuesForArrow[0] = yEnd;
        calcCoords(1, xEnd, yEnd, arg, angle1 - angle);
        calcCoords(2, xEnd, yEnd, arg, angle1 + angle);
    }

    // calculates x and y coordinates,
    // given center, angle and radius
    public void calcCoords(int i, int xc, int yc, double r, double angle) {
        // Wraps the bearing into the range 0 to 360, for instance -30 becomes 330.
        while (angle < 0.0) {
            angle = 360.0 + angle;
        }
        while (angle > 360.0) {
            angle = angle - 360.0;
        }

        // The bearing is measured clockwise from straight up. Because screen y grows downward, the
        // first quadrant adds to x and subtracts from y.
        if (angle <= 90.0) {
            xValuesForArrow[i] = xc + (int) (r * Math.sin(toRadians(angle)));
            yValuesForArrow[i] = yc - (int) (r * Math.cos(toRadians(angle)));
        } else if (angle <= 180.0) {
            xValuesForArrow[i] = xc + (int) (r * Math.cos(toRadians(angle - 90.0)));
            yValuesForArrow[i] = yc + (int) (r * Math.sin(toRadians(angle - 90.0)));
        } else if (angle <= 90.0) {
            xValuesForArrow[i] = xc - (int) (r * Math.sin(toRadians(angle - 180.0)));
            yValuesForArrow[i] = yc + (int) (r * Math.cos(toRadians(angle - 180.0)));
        } else {
            xValuesForArrow[i] = xc - (int) (r * Math.cos(toRadians(angle - 270.0)));
            yValuesForArrow[i] = yc - (int) (r * Math.sin(toRadians(angle - 270.0)));
        }
    }

    /**
     * Vertex 0 is the tip, and vertices 1 and 2 are the base corners.
     */
    public void arrowCoords(int x1, int y1, int x2, int y2, int x3, int y3) {
        xValuesForArrow[0] = x1;
        yValuesForArrow[0] = y1;
        xValuesForArrow[1] = x2;
        yValuesForArrow[1] = y2;
        xValuesForArrow[2] = x3;
        yValuesForArrow[2] = y3;
    }

    /**
     * Same result as Math.toDegrees and Math.toRadians, used for the bearing arithmetic above.
     */
    private double toDegrees(double theta) {
        return (180.0 / Math.PI) * theta;
    }

    private double toRadians(double theta) {
        return (Math.PI / 180.0) * theta;
    }
}
