/*
 * Draws a rectangle with an optional text label, in the manner of a group box. pUnpack reads the
 * label layout and, when text is present, a nested Text from a sub-stream; otherwise it clears the
 * show-text flag so mLabel, which stays null, is never used. recalc positions the label by
 * alignment and device direction. drawGraphic draws the rectangle through three clip regions that
 * leave out the upper half of the label's span, then draws the label on top.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * A rectangular frame with an optional label.
 */
public class Frame extends Rect
{

    // alignment constants for frame/group box
    static final int VGOFAL_LEFT      = 1;            // left
    static final int VGOFAL_CENTER    = 2;            // center
    static final int VGOFAL_RIGHT     = 3;            // right
    /**
     * START and END are tied to the frame's left and right edges, while LEFT and RIGHT swap sides
     * when the device direction is 2; see alignText.
     */
    static final int VGOFAL_START     = 4;
    static final int VGOFAL_END       = 5;

    // flags for VGItemBox
    static final byte VGOFSHOWRT     = (byte)0x01;   // show rectangle (if false, just text)
    static final byte VGOFSHOWTX     = (byte)0x02;   // show text

    public Frame()
    {
        setClassType((byte) 11);
    }// Frame()

    /**
     * Reads the frame's flags, label layout and optional label text from the stream.
     */
    public int pUnpack(PackedTree dataTree, DataInputStream theStream)
        throws IOException
    {
        super.pUnpack(dataTree, theStream);

        // The text length is read before the flag bytes, and a nonzero value makes the label's
        // Text follow after the offset and spacing.
        int textLength = theStream.readInt();
        mFlags         = theStream.readByte();
        mAlignment     = theStream.readByte();
        // Offset and spacing are converted into x units through the tree's transform, so alignText
        // can add them directly to getX().
        mLabelOffset   = (dataTree.getTransform().transformXValue(Convert.OracleIntToJava(theStream) ));
        mLabelSpacing  = (dataTree.getTransform().transformXValue(Convert.OracleIntToJava(theStream) ));

        if( textLength != 0 )
        {  // If there is text then make a text object
            // The pushed stream covers textLength bytes; one byte is skipped before the Text
            // unpacks, and popStream must follow to return to the outer stream.
            DataInputStream textStream = dataTree.pushStream(textLength);

            textStream.skipBytes(1);
            mLabel = new Text();

            mLabel.pUnpack(dataTree, textStream);
            dataTree.popStream();
        }
        else    // If there is no text then clear the FLAG STATE
        {
            mFlags &= ~VGOFSHOWTX;
        }
        setDirty(true);

        return(1);
    }// pUnpack()

    public void recalc(Graphics g, Device dev)
    {
        // Rect's own recalc runs first so that getX and getWidth are current before the label is
        // aligned against them.
        super.recalc();

        // If we are showing text then align the text object.
        if( (mFlags & VGOFSHOWTX) != 0 )
        {
            mLabel.recalc( g, dev);
            // A label with no width clears the show-text flag for good, so later draws render only
            // the rectangle.
            if(mLabel.getWidth() > 0 )
            {
                alignText();
                mLabel.recalcTextLayout(g, dev);
            }
            else    // Label has no width: stop showing text.
                mFlags &= ~VGOFSHOWTX;
        }// if(text)

        setDirty(false);
    }// recalc()

    //
    //  Method to align the label text.
    //
    public void alignText()
    {
        // An alignment value outside the five constants leaves the label's position unchanged.
        switch (mAlignment)
        {
        case VGOFAL_START:
            mLabel.setHAlign((byte) 0);
            // For example, with x 10, offset 5 and spacing 3 the label starts at 18 and is
            // left-aligned (HAlign 0); END with width 100 puts a right-aligned label (HAlign 2) at
            // 102.
            mLabel.setX(getX() + mLabelOffset + mLabelSpacing);
            break;
        case VGOFAL_END:
            mLabel.setHAlign((byte) 2);
            mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing) );
            break;
        case VGOFAL_LEFT:    // if reversed, handle like end
            // In direction 2, LEFT is handled like END, and RIGHT below is handled like START.
            if ( Group.getDeviceDirection() == 2)
            {
                mLabel.setHAlign((byte) 2);
                mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing) );
            }
            else
            {
                mLabel.setHAlign((byte) 0);
                mLabel.setX( getX() + mLabelOffset + mLabelSpacing );
            }
            break;
        case VGOFAL_RIGHT:
            if ( Group.getDeviceDirection() != 2)
            {
                mLabel.setHAlign((byte) 2);
                mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing) );
            }
            else
            {
                mLabel.setHAlign((byte) 0);
                mLabel.setX( getX() + mLabelOffset + mLabelSpacing );
            }
            break;
        case VGOFAL_CENTER:
            mLabel.setHAlign((byte) 1);
            mLabel.setX( getX() + getWidth()/2 );
            break;
        }// switch()
    }// alignText()

    public void listProperties(PrintStream out, String indent)
    {
        super.listProperties(out, indent);
    }
    
    protected int getOracleStyle(Component c)
    {
        int check = 0;
        // Returns 0 for any look and feel other than "Oracle", 2 for a dark background, and 1
        // otherwise; a BLAF colour scheme overrides both with 3.
        if (UIManager.getLookAndFeel().getName() == "Oracle")
        {
            Color areaBackground = c.getBackground();
            if ((areaBackground != null) && (areaBackground.equals(UIManager.getColor(LookAndFeel.DARK_LOOK))))
                check = 2;
            else
                check = 1;
            if (UIManager.getLookAndFeel().getDefaultColorScheme().getName().equalsIgnoreCase("BLAF"))
                check = 3;
        }
        return check;
    }


    public void drawGraphic( Graphics g, Device dev)
    {
        if( getDirty() )
             recalc(g, dev);

        if( ( mFlags & VGOFSHOWTX ) != 0)
        {
            if( ( mFlags & VGOFSHOWRT ) != 0)
            {
                // Adjust clipping area to avoid overwriting label.
                final byte kIter = 3;
                final byte kLabel = 2;
                final byte kLeft = 1;

                int screenWidth = Group.getDeviceWidth();
                byte dir = Group.getDeviceDirection();
                
                Rectangle rClip = new Rectangle( g.getClipBounds());
                int labelWidth = mLabel.updateHAlignOffset();
                mLabel.updateVAlignOffset();
                int iter = kIter;
                while (iter-- > 0)
                {
                    Rectangle rLeft = new Rectangle( 0, rClip.y, screenWidth, rClip.height);
                    if( iter == kLabel)
                    {
                        if ( dir == 2 )
                        {
                            // In direction 2 the label's span is mirrored, so the first pass
                            // covers the area from past the label to the right edge of the screen.
                            rLeft.x = screenWidth - labelWidth + mLabelSpacing;
                            rLeft.width = screenWidth - rLeft.x;
                        }
                        else    
                            rLeft.width = labelWidth - mLabelSpacing;
                    }
                    else if (iter == kLeft)
                    {
                        // Adjust for odd sized label.
                        if( rLeft.y < ( mLabel.getY() + mLabel.getHeight() / 2) )
                            rLeft.y = mLabel.getY() + mLabel.getHeight() / 2;
                    }
                    else    // kRight
                    {
                        // In direction 2, x stays 0, so the last pass covers the area on the left
                        // side of the label.
                        if ( dir != 2 )
                            rLeft.x = labelWidth + mLabel.getWidth() + mLabelSpacing;
                        rLeft.width = screenWidth - labelWidth - mLabel.getWidth() - mLabelSpacing;
                    }
                    // Now compute the overlap and only adjust if there is an overlap in
                    // the screen space for the label.
                    int rightClipSide = rClip.x + rClip.width;
                    int rRightSide = rLeft.x + rLeft.width;
                    int botClipSide = rClip.y + rClip.height;
                    int rBottomSide = rLeft.y + rLeft.height;

                    // Each region is clipped to the original clip, and an empty overlap gets zero
                    // width or height, so nothing is drawn outside the caller's clip.
                    if( rLeft.x < rClip.x)
                        rLeft.x = rClip.x;

                    if( rRightSide > rightClipSide)
                        rRightSide = rightClipSide;

                    if(rRightSide > rLeft.x)
                        rLeft.width = rRightSide - rLeft.x;
                    else
                        rLeft.width = 0;

                    if( rLeft.y < rClip.y)
                        rLeft.y = rClip.y;

                    if( rBottomSide > botClipSide)
                        rBottomSide = botClipSide;

                    if(rBottomSide > rLeft.y)
                        rLeft.height = rBottomSide - rLeft.y;
                    else
                        rLeft.height = 0;
                    g.setClip( rLeft.x, rLeft.y, rLeft.width, rLeft.height);
                    
                    super.drawGraphic( g, dev);
                }
                // The original clip is restored before the label is drawn, so the label itself is
                // never cut by the pass regions.
                g.setClip(rClip.x, rClip.y, rClip.width, rClip.height);
            }

            mLabel.drawGraphic( g, dev);
        }
        else if( (mFlags & VGOFSHOWRT) != 0)
        {
            // Without text the rectangle is drawn once and unclipped, and only when its
            // show-rectangle flag is set.
            super.drawGraphic( g, dev);
        }
     }

    private Text mLabel;
    private byte mFlags;
    private byte mAlignment;
    private int mLabelOffset;
    private int mLabelSpacing;

}// class
