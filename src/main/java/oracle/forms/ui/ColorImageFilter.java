/*
 * An RGB image filter that turns each pixel gray while keeping its alpha.
 */
package oracle.forms.ui;

import java.awt.image.RGBImageFilter;

/**
 * Converts pixels to gray, dividing the gray level by a scale factor.
 */
public class ColorImageFilter extends RGBImageFilter
{
    public ColorImageFilter()
    {
        this(1);
    }

    public ColorImageFilter(int scale)
    {
        mScale = scale;
        // filterRGB ignores the pixel position, so palette entries can be filtered directly.
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb)
    {
        int r = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0xff00) >> 8;
        int b = rgb & 0xff;
        // For example, 0xFF336699 with scale 2 averages 51, 102 and 153 to 102 and then halves it
        // to 51, giving 0xFF333333.
        int clr = (r + g + b) / 3 / mScale;
        return rgb & 0xff000000 | clr << 16 | clr << 8 | clr;
    }

    private int mScale;
}
