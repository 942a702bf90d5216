/*
 * Holds an image with its size and prints it on one page, scaled down to fit the imageable area. A
 * caller sets the image and optionally a job name, then calls doPrint, which shows a print dialog
 * and, if the user accepts, runs the job. The print system then calls print on this object.
 * doPrint uses either the plain PrinterJob dialog or, through reflection, the overloads that take
 * a print request attribute set.
 */
package oracle.forms.handler;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.Method;

import oracle.ewt.util.FocusUtils;

class FormPrintableImpl implements Printable
{
    private Image mPrintImage;
    /**
     * Size the image is drawn at, set by setImage; print scales these values down when the image
     * is larger than the imageable area.
     */
    private double mImageWidth, mImageHeight;
    private String mPrintJobName;
    /**
     * Chooses the attribute-set dialog path in doPrint; stays true unless setJPSPrint(false) is
     * called.
     */
    private boolean mIsJPSPrint = true;
    
    public FormPrintableImpl()
    {
    }
    
    public void setImage(Image image, int w, int h)
    {
        mPrintImage = image;
        mImageWidth = w;
        mImageHeight = h;
    }
    
    public void setJobName(String aJobName)
    {
        mPrintJobName = aJobName;
    }
    
    public boolean isJPSPrint()
    {
        return(mIsJPSPrint);
    }
    
    public void setJPSPrint(boolean isJPSPrint)
    {
        mIsJPSPrint = isJPSPrint;
    }
    
    public void doPrint()
    {
        final PrinterJob pj = PrinterJob.getPrinterJob();
        if(pj != null)
        {
            // If a print job name was requested, set the job name here!!
            if(mPrintJobName != null)
            {
                pj.setJobName(mPrintJobName);
            }
            
            // The plain dialog is used when the new focus APIs are unavailable or the
            // attribute-set path has been turned off.
            if(!FocusUtils.areNewFocusAPIsAvailable() || !isJPSPrint())
            // plain print dialog
            {    
                pj.setPrintable(this);
                final boolean ok = pj.printDialog();

                if(ok)
                {
                    try
                    {
                        pj.print();
                    }
                    catch(Exception ex)
                    {
                    }
                }
            }
            else // print dialog with an attribute set, looked up by reflection
            {
	            try
	            {
            		// The attribute classes and the printDialog and print overloads are looked up
            		// at run time; a lookup or dialog failure is printed as a stack trace and
            		// nothing is printed.
            		Class attributeSetClass = Class.forName("javax.print.attribute.HashPrintRequestAttributeSet");
            		Class printRequestAttributeSetClass = Class.forName("javax.print.attribute.PrintRequestAttributeSet"); 
            	         	
            	         	Object prAttSet = attributeSetClass.newInstance();
	            	    pj.setPrintable(this, new PageFormat());      				
	                Class argTypes[] = new Class[] {printRequestAttributeSetClass};
	            	Method printDialog = pj.getClass().getMethod("printDialog", argTypes);
	                Method print = pj.getClass().getMethod("print", argTypes);
	            	Object[] args = {prAttSet};
	    			// The same attribute set goes to both the dialog and print, so the choices
	    			// made in the dialog carry into the job.
	    			if(((Boolean)printDialog.invoke(pj, args)).booleanValue())
				{
					try{
						print.invoke(pj, args);
					}
					catch(Exception e){
					}
				}	
            		
            	}catch(Exception e){e.printStackTrace((System.out));}
          }        
        }
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
    {
        // Only page index 0 exists, so the image always prints on a single page.
        if(pageIndex >= 1)
        {
            return(Printable.NO_SUCH_PAGE);
        }
        
        Graphics2D g2D = (Graphics2D)g;
        
        // Moves the origin to the imageable area's corner so that drawing at 0,0 stays inside the
        // margins.
        g2D.translate(pf.getImageableX(), pf.getImageableY());
        
        double xRatio = 1.0;
        double yRatio = 1.0;
        double ratio = 1.0;

        // scale the image down to fit the imageable area
        if(mImageWidth > pf.getImageableWidth())
        {
            xRatio = pf.getImageableWidth() / mImageWidth;
        }
        if(mImageHeight > pf.getImageableHeight())
        {
            yRatio = pf.getImageableHeight() / mImageHeight;
        }

        // The smaller ratio keeps the aspect; for example, a 1000x500 image in a 500x600 area
        // gives xRatio 0.5 and yRatio 1.0, so it is drawn at 500x250.
        ratio = Math.min(xRatio, yRatio);

        if(ratio < 1.0)
        {
            mImageWidth *= ratio;
            mImageHeight *= ratio;
        }
        
        // With no image set, the page is still reported as existing and prints blank.
        if(mPrintImage != null)
        {
            g2D.drawImage(mPrintImage, 0, 0, Math.round((float)mImageWidth), Math.round((float)mImageHeight), null);
        }
        return(Printable.PAGE_EXISTS);
    }

}
