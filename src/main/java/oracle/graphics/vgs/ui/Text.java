package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.font.LineMetrics;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One or more lines of text in one font and colour, placed by an anchor point and a horizontal
 * alignment; the box it takes is measured with the device's font when first drawn.
 */
public class Text extends Graphic
{
    // font style bits, as the device's getStyle returns them
    public static final int UNDERLINE = 1 << 2;
    public static final int OVERSTRIKE = 1 << 6;

    // horizontal alignment: where the anchor x lies on the text box
    static final byte HALIGN_START = 0;
    static final byte HALIGN_CENTER = 1;
    static final byte HALIGN_END = 2;

    private String[] mLines;
    private int mFontIndex;
    private short mTextColor;
    private byte mHAlign;
    private int mAscent;
    private int mLineHeight;
    private int[] mLineWidths;
    private int[] mLineOffsets;
    private int mHOffset;
    private int mVOffset;

    public Text()
    {
        setClassType((byte) 9);
        mLines = new String[0];
        mLineWidths = new int[0];
        mLineOffsets = new int[0];
    }

    /**
     * Reads the anchor x and y, the alignment byte, the font index, the text colour index, then
     * the number of characters and the characters themselves (UTF-16); lines are separated by
     * newlines.
     */
    public int pUnpack(PackedTree data, DataInputStream stream)
        throws IOException
    {
        super.pUnpack(data, stream);

        setVGX(Convert.OracleIntToJava(stream));
        setVGY(Convert.OracleIntToJava(stream));
        mHAlign = stream.readByte();
        mFontIndex = Convert.OracleShortToJava(stream);
        mTextColor = (short)stream.readUnsignedByte();

        int length = Convert.OracleShortToJava(stream);
        // A negative count is rejected before the array is allocated.
        if (length < 0) {
            throw new IOException("Invalid text length: " + length);
        }
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = stream.readChar();
        // The limit -1 keeps trailing empty lines, so "a\n" is two lines and its height counts the
        // blank one. CRLF also separates lines. Empty text is one empty line.
        mLines = new String(chars).split("\r?\n", -1);

        // Until it is measured, the box is empty and sits at the anchor.
        setInnerBox(getX(), getY(), 0, 0);
        // The size needs the device's font, so it is measured on the first draw.
        setDirty(true);
        return 1;
    }

    public void setHAlign(byte align)
    {
        mHAlign = align;
        // The line offsets depend on the alignment, so the layout is redone on the next draw.
        setDirty(true);
    }

    /**
     * Measures the text with its font: the width is that of the widest line, the height one font
     * height per line.
     */
    public void recalc(Graphics g, Device dev)
    {
        Font font = dev.getFontEntry(mFontIndex);
        // With no font entry, the graphics' current font measures the text. drawGraphic then draws
        // with that same font, so sizes agree.
        FontMetrics fm = (font != null) ? g.getFontMetrics(font) : g.getFontMetrics();
        mAscent = fm.getAscent();
        mLineHeight = fm.getHeight();

        int width = 0;
        mLineWidths = new int[mLines.length];
        for (int i = 0; i < mLines.length; i++) {
            mLineWidths[i] = fm.stringWidth(mLines[i]);
            width = Math.max(width, mLineWidths[i]);
        }
        setWidth(width);
        // The height is the line height times the line count, including blank lines.
        setHeight(mLineHeight * mLines.length);
        setDirty(false);
    }

    /**
     * Places each line in the box by the alignment and sets the inner box, after the size is
     * measured and the anchor set.
     */
    public void recalcTextLayout(Graphics g, Device dev)
    {
        // This needs recalc to have run first, since it reads mLineWidths and mAscent.
        int left = updateHAlignOffset();
        updateVAlignOffset();

        mLineOffsets = new int[mLines.length];
        for (int i = 0; i < mLines.length; i++) {
            // Each line is aligned within the widest line: in a box 100 wide, a 60-wide line is
            // offset 20 when centred and 40 when end-aligned.
            int free = getWidth() - mLineWidths[i];
            if (mHAlign == HALIGN_CENTER)
                mLineOffsets[i] = free / 2;
            else if (mHAlign == HALIGN_END)
                mLineOffsets[i] = free;
            else
                mLineOffsets[i] = 0;
        }

        // The inner box starts at the box's left edge, not at the anchor x.
        setInnerBox(left, getY(), getWidth(), getHeight());
        if (getRotated()) {
            Rectangle r = getInnerBox();
            Polygon box = new Polygon();
            box.addPoint(r.x, r.y);
            box.addPoint(r.x, r.y + r.height);
            box.addPoint(r.x + r.width, r.y + r.height);
            box.addPoint(r.x + r.width, r.y);
            // When rotated, the box becomes its outline turned about the centre.
            setInnerBox(Convert.rotatePts(box, getCenter(), getRotationAngle()));
        }
    }

    /**
     * Works out how far the box lies left of the anchor x for the alignment; returns the left
     * edge of the box.
     */
    public int updateHAlignOffset()
    {
        if (mHAlign == HALIGN_CENTER)
            mHOffset = getWidth() / 2;
        else if (mHAlign == HALIGN_END)
            mHOffset = getWidth();
        else
            mHOffset = 0;
        // Box 80 wide, centred on anchor x 200: the offset is 40 and the left edge is 160.
        return getX() - mHOffset;
    }

    /**
     * Works out the distance from the top of the box to the first baseline; returns that
     * baseline.
     */
    public int updateVAlignOffset()
    {
        // The anchor y is the top of the box, so the first baseline is one ascent below it.
        mVOffset = mAscent;
        return getY() + mVOffset;
    }

    public void drawGraphic(Graphics g, Device dev)
    {
        super.drawGraphic(g, dev);

        // Measuring happens only on the first draw, or after something set the dirty flag.
        if (getDirty()) {
            recalc(g, dev);
            recalcTextLayout(g, dev);
        }

        // The offsets are recomputed on every draw from the current anchor.
        int left = updateHAlignOffset();
        int baseline = updateVAlignOffset();

        // Rotation, font and colour go on a copy, so g is unchanged for later graphics.
        Graphics2D gc = (Graphics2D)g.create();
        if (getRotated()) {
            // Mirroring for right-to-left turns the rotation the other way.
            Point c = getVisualPoint(getCenter());
            double angle = getRotationAngle();
            if (Group.getDeviceDirection() == UI_DIRECTION_TOLEFT)
                angle = -angle;
            gc.rotate(angle, c.x, c.y);
        }

        // Fill pattern 255 means no background. Pattern 0 fills with the back colour, any other
        // pattern with the fore colour.
        if (getFillPattern() != 255) {
            gc.setColor(dev.getColorEntry(getFillPattern() == 0 ? getBackFillColor()
                                                                : getForeFillColor()));
            // The background uses the unrotated box; the rotation set on gc turns it together with
            // the text.
            Rectangle r = getVisualRect(new Rectangle(left, getY(), getWidth(), getHeight()));
            gc.fillRect(r.x, r.y, r.width, r.height);
        }

        Font font = dev.getFontEntry(mFontIndex);
        if (font != null)
            gc.setFont(font);
        Color color = dev.getColorEntry(mTextColor);
        if (color != null)
            gc.setColor(color);
        int style = dev.getStyle(mFontIndex);

        for (int i = 0; i < mLines.length; i++) {
            int x = getVisualX(left + mLineOffsets[i], mLineWidths[i]);
            // Each baseline is one line height below the one before.
            int y = baseline + i * mLineHeight;
            gc.drawString(mLines[i], x, y);
            drawUnderlineOverstrike(gc, mLines[i], x, y, style);
        }
        gc.dispose();
    }

    /**
     * Draws the underline and the overstrike line that the style bits ask for under and through
     * text drawn with g's font at x on baseline y.
     */
    public static void drawUnderlineOverstrike(Graphics g, String text, int x, int y, int style)
    {
        // Nothing is drawn for null or empty text, or when neither style bit is set.
        if (text == null || text.length() == 0 || (style & (UNDERLINE | OVERSTRIKE)) == 0)
            return;

        FontMetrics fm = g.getFontMetrics();
        LineMetrics lm = fm.getLineMetrics(text, g);
        int width = fm.stringWidth(text);

        if ((style & UNDERLINE) != 0) {
            // The thickness is at least 1 pixel; offsets are relative to the baseline y, as
            // LineMetrics gives them.
            int thick = Math.max(1, Math.round(lm.getUnderlineThickness()));
            g.fillRect(x, y + Math.round(lm.getUnderlineOffset()), width, thick);
        }
        if ((style & OVERSTRIKE) != 0) {
            int thick = Math.max(1, Math.round(lm.getStrikethroughThickness()));
            g.fillRect(x, y + Math.round(lm.getStrikethroughOffset()), width, thick);
        }
    }
}
