/*
 * Exposes a scrollable, scalable image component through the generic property interface.
 * getProperty and setProperty switch on the numeric ID, handle this component's own properties and
 * pass every other ID to the parent delegate. The image, scale, scroll style and bevel are kept in
 * fields, so reads return the last value set, while canvas origin, scroll position and viewport
 * size are read live from the component. VALUE and SCALE share the scale field: a scale of 0 is
 * turned into a fit-to-canvas percentage by adjustToFit, which needs an image, so whichever of the
 * two arrives second completes the fit.
 */
package oracle.forms.ui.delegates;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.ImageScrollPolicy;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VImage;

/**
* This delegate class is responsible for the image component.
* It is associated with VImage.
*/

public class VImageDelegate
        extends VComponentDelegate
{
    /**
     * Metadata reported through ALL_PROPERTIES; SCROLL_POSITION and VIEWPORT_SIZE are readable
     * only, and setProperty has no case for them, so a set on either falls through to the parent
     * delegate.
     */
    private static PropertyInfo[] mNewProperties =
    {
        /* ordered */
                new PropertyInfo("BORDER_BEVEL", loadClass("oracle.forms.properties.BorderBevel"), PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
                new PropertyInfo("CANVAS_ORIGIN", loadClass("java.awt.Point"), PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
                new PropertyInfo("SCALE", loadClass("java.lang.Integer"), PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
                new PropertyInfo("SCROLL_STYLE", loadClass("oracle.forms.properties.ImageScrollPolicy"), PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
                new PropertyInfo("SCROLL_POSITION", loadClass("java.awt.Point"), PropertyMask.GETTABLE),
                new PropertyInfo("VALUE", loadClass("java.awt.Image"), PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
                new PropertyInfo("VIEWPORT_SIZE", loadClass("java.awt.Dimension"), PropertyMask.GETTABLE)
        /* end ordered */
    };

    private static String[] mNewListeners =
    {
    };

    /**
     * Starts as NONE but is pushed to the component only when SCROLL_STYLE is set, so the initial
     * value is reported without being applied.
     */
    private ImageScrollPolicy mScrollPolicy = ImageScrollPolicy.NONE;
    private Image mImage = null;
    /**
     * Null until SCALE is set; holds 0 while a fit-to-canvas request waits for an image, otherwise
     * the percentage last given to the component.
     */
    private Integer mScale = null;
    /**
     * Null until BORDER_BEVEL is set, so getProperty reports null before then.
     */
    private BorderBevel mBorderBevel;

    public VImageDelegate(VImage component)
    {
        super(component);
    }

    public final ScalingImageCanvas getImageCanvas()
    {
        // Assumes the component is a ScrollBox whose content is a ScalingImageCanvas; any other
        // structure fails here with ClassCastException.
        return (ScalingImageCanvas)(((ScrollBox) getComponent()).getContent());
    }

    public final VImage getVImage()
    {
        return (VImage) getComponent();
    }

    public Object getProperty(ID pID)
    {
        Object value = null;

        switch (pID.toID())
        {
/* Ordered */

            case 131: // VALUE
                value = mImage;
                break;

            case 139: // CANVAS_ORIGIN
                value = getImageCanvas().getCanvasOrigin();
                break;

            case 152: // BORDER_BEVEL
                value = mBorderBevel;
                break;

            case 386: // SCALE
                value = mScale;
                break;

            case 387: // SCROLL_STYLE
                value = mScrollPolicy;
                break;

            case 395: // SCROLL_POSITION
                value = getVImage().getScrollPosition();
                break;

            case 396: // VIEWPORT_SIZE
                value = getVImage().getViewPortSize();
                break;

/* other properties */

            case 511: // ALL_PROPERTIES
                // Reports the parent's property metadata together with mNewProperties, so callers
                // see one combined set for this component.
                value = concatenate((Object[]) super.getProperty(ID.ALL_PROPERTIES), mNewProperties);
                break;

            case 512: // ALL_LISTENERS
                value = concatenate((Object[]) super.getProperty(ID.ALL_LISTENERS), mNewListeners);
                break;

            default:
                value = super.getProperty(pID);
                break;
        }

        return value;
    }

    public boolean setProperty(ID pID, Object pValue)
    {
        boolean success = true;
        VImage vImage = getVImage();

        switch (pID.toID())
        {

/* Ordered */

            case 131: // VALUE
                mImage = (Image) pValue;
                vImage.setImage((Image) pValue);
                // A scale of 0 requests fit-to-canvas, and the fit depends on the size of the
                // image just set; a cleared image (null) keeps the request, as SCALE does.
                if ( (mScale != null) && (mScale.intValue() == 0) && (mImage != null))
                {
                    // Once replaced by the computed percentage, mScale is no longer 0, so a later
                    // VALUE does not refit unless SCALE 0 is set again.
                    mScale = adjustToFit();
                    vImage.setScale(mScale);
                }
                break;

            case 139: // CANVAS_ORIGIN
                vImage.setCanvasOrigin(((Point) pValue).x, ((Point) pValue).y);
                break;

            case 152: // BORDER_BEVEL
                setBorderBevel(vImage, pValue);
                return true;

            case 386: // SCALE
                // A null value fails at intValue with NullPointerException before anything reaches
                // the component.
                mScale = (Integer) pValue;
                if (mScale.intValue() == 0)
                {
                    // With no image the 0 stays in mScale and the component's scale is left
                    // untouched; the next non-null VALUE sees the 0 and computes the fit.
                    if (mImage == null)
                        // cannot calculate scale
                        break;
                    mScale = adjustToFit();
                }
                vImage.setScale(mScale);
                break;

            case 387: // SCROLL_STYLE
                mScrollPolicy = (ImageScrollPolicy) pValue;
                setScrollPolicy(mScrollPolicy);
                break;

/* other properties */
            default:
                success = super.setProperty(pID, pValue);
        }

        return success;
    }

    private void setScrollPolicy(ImageScrollPolicy policy)
    {
        // display policy codes for the horizontal and vertical scroll bars
        int horiz = 2;
        int vert = 2;

        // Both bars start at code 2; policy IDs 1 and 2 each switch one bar to code 1, ID 3
        // switches both, and any other ID leaves both at 2.
        switch(policy.toID())
        {
            case 1:
                horiz = 1;
                break;

            case 2:
                vert = 1;
                break;

            case 3:
                horiz = 1;
                vert = 1;
                break;

            default:
                break;
        }       

        getVImage().setHDisplayPolicy(horiz);
        getVImage().setVDisplayPolicy(vert);      
    }

    public void setBorderBevel(EwtComponent component, Object pValue)
    {
        mBorderBevel = (BorderBevel) pValue;
        // Uses the bevel's ID as an index into the inherited sBorder painter array; the painter
        // goes to the component passed in, but the bevel is always recorded in this delegate.
        component.setBorderPainter(sBorder[mBorderBevel.toID()]);
    }

    private Integer adjustToFit()
    {
        // Computes the percent that fits the whole image inside the canvas's inner area: each axis
        // gives canvas*100/image with integer truncation and the smaller wins. Example: a 400x200
        // image in a 200x150 area gives 50 and 75, so 50. Both callers check that mImage is
        // non-null first.
        int origWidth = mImage.getWidth(getImageCanvas());
        int origHeight = mImage.getHeight(getImageCanvas());
        Dimension canvasSize = getImageCanvas().getInnerSize();
        int canvasWidth = canvasSize.width;
        int canvasHeight = canvasSize.height;

        int wScale = canvasWidth * 100 / origWidth;
        int hScale = canvasHeight * 100 / origHeight;
        int percentage = Math.min(wScale, hScale);

        return new Integer(percentage);
    }

    static Class loadClass(String classname)
        {
            try
            {
                // Wrapping the checked exception in an Error lets the static property table call
                // this in its initializer; a missing class then fails initialization of this
                // class.
                return Class.forName(classname);
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
}
