package oracle.graphics.vgs.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.forms.handler.FormCanvas;
import oracle.forms.ui.ExtendedFrame;

/**
 * Container of child objects, unpacked from a packed tree and drawn in reverse order; it also
 * keeps the direction and width of the device used for mirroring.
 */
public class Group extends Generic
{
  /* member variables*/

	private int mGroupSize;
	private Generic[] mKids;
	private boolean mClip;
  /**
   * Static and overwritten by each drawGraphic call, so the getVisual methods reflect the device
   * drawn most recently.
   */
  private static byte mDeviceDirection;
  private static int  mDeviceWidth;
	  
	public Group()
	{
	    initGroup();
	}

	private void initGroup()
	{
	    setClassType((byte) 2);
	    mGroupSize = 9; // this is, in fact, the group size, and clipping flag.
	}
	
	public int unpackTree(final PackedTree t) throws IOException
	{
	    //unpack into this object directly from the root of the tree
	    return pUnpack( t, t.getStream(1));
	}

	public int pUnpack(final PackedTree t, final DataInputStream s) throws IOException
	{
	    //unpack into this object
	    int simpleSuccess;
	    simpleSuccess = super.pUnpack( t, s); // this should unpack the generic object

	    Generic aKid;
	    
	    //this may call kids Group Unpack for kid Groups, or the kid's own Unpack
	    //for other kids
	    
	    int kidsStream = s.readInt();
	    int tmpGroupSize = s.readInt(); 
	    if (tmpGroupSize < 0) {
	        throw new IOException("Invalid group size: " + tmpGroupSize);
	    }
	    mClip= s.readByte() == 1;
	    
	    int kidCount = 0;
	    
	    if(tmpGroupSize > 0) {
	    	DataInputStream kidsStr = t.getStream(kidsStream);
	    	
	    	//get the addresses for the kids into a temporary list, in the
	    	//order in which the kids are unpacked
	    	List<Integer> kidAddrs = new ArrayList<Integer>();
	    	// The count is used only to decide how many addresses to read; addresses are stored in
	    	// stream order.
	    	for(int ii= tmpGroupSize - 1; ii >= 0; ii--) {
	    		kidAddrs.add(Integer.valueOf(kidsStr.readInt()));
	    	}
	    	
	    	mKids = new Generic[tmpGroupSize];
	    	
	    	for(int ii= 0; ii < tmpGroupSize; ii++) {
	    		DataInputStream kidStr = t.getStream(kidAddrs.get(ii).intValue());
	    		// The first byte of each kid's stream is its class type and picks the subclass;
	    		// that subclass unpacks the rest.
	    		switch(kidStr.readByte()) {
		    		case 2:
		    			aKid = new Group();
		    			break;
		    		case 4:
		    			aKid = new VGImage();
		    			break;
		    		case 11:
		    			aKid = new Frame();
		    			break;
		    		case 5:
		    			aKid = new Line();
		    			break;
		    		case 3:
		                  aKid = new Arc();
		                  break;
		    		case 8:
                          aKid = new Rect();
                          break;
		    		case 7:
                          aKid = new VPolygon();
                          break;
		    		case 6:
                          aKid = new RoundRect();
                          break;
		    		case 9:
                          aKid = new Text();
                          break;
		    		case 10:
                          aKid = new Symbol();
                          break;
		    		default:
                            // unhandled class types are skipped; the kids array is
                            // shrunk below so no null entries remain
		    			continue;
	    		}
	    		aKid.pUnpack( t, kidStr);
	    		mKids[kidCount++]= aKid;
	    	}
	    	
	    	// Skipped kids leave trailing nulls, so the array is trimmed to the number actually
	    	// unpacked.
	    	if(kidCount != tmpGroupSize) {
	    	    Generic[] tmpK = new Generic[kidCount];
	    	    System.arraycopy( mKids, 0, tmpK, 0, kidCount);
	    	    mKids = tmpK;
	    	}
	    	simpleSuccess = 1;
	    } else {
	    	mKids = new Generic[0];
	    }
		
		return simpleSuccess;
	}
	
	public static byte getDeviceDirection() {
	    return (mDeviceDirection);
	}
	
    public static int getDeviceWidth() {
        return (mDeviceWidth);
    }
	
	public void drawGraphic(final Graphics g, final Device dev)
	{
	    //draw the kids; kid Groups will in turn draw their own kids
	    int numVGKids = mKids.length;

	    mDeviceDirection = dev.getDeviceDirection();
	    mDeviceWidth     = dev.getDeviceSize().x;
	    Component toolBar = null;
	    if (dev instanceof oracle.forms.handler.FormCanvas) {
	        FormCanvas  formCanvas = ( FormCanvas) dev;
	        if (formCanvas.getPanel().getCanvasType() == 0 && !formCanvas.isTabCanvas()) {
	            ExtendedFrame   parent = (ExtendedFrame) formCanvas.getParentWindow();
	            if (parent != null) {
	                toolBar = parent.getVerticalToolbar();
	                // Shorten the device width.
	                if (toolBar != null && toolBar.isVisible()) {
	                    // A visible vertical toolbar on a normal, non-tab Forms canvas reduces the
	                    // width used for mirroring.
	                    mDeviceWidth -= toolBar.getSize().width;
	                }
	            }
	        }
	    }
	    // Kids are drawn from last to first, so the first kid in the array is painted on top.
	    for(int ii = numVGKids - 1; ii >= 0; ii--) {
	        mKids[ii].drawGraphic( g, dev);
	    }
	}
}
