package oracle.forms.engine;

import java.applet.Applet;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public final class FormsImageLoader  {
    private Vector         mDefaultImages;
    /**
     * mImageBase will either be CODEBASE or DOCBASE
	 */
    private URL             mImageBase;       

	private String          mImagePath;       // prefix for images loaded from the image base
	private String          mImageExtension;  // if the filename does not contain an extension
	private Applet          mApplet;
	private boolean		    mJarFileUsed = false;
	// This is default names for the images that are used within the Forms classes
	//
	private String[]	        mImages = 
	{
		// toolbar icons
		"badimage",
		"canqry",     
		"copy",
		"cut",
		"delrec",
		"ellipsis",
		"entqry",
		"exeqry",
		"exit",
		"frame",
		"help",
		"insrec",
		"lockrec",
		"nxtblk",
		"nxtrec",
		"paste",
		"print",
		"prvblk",
		"prvrec",
		"pset",
		"save",
		"splash",
		// Logo
		"bgnd",
		"oracle_logo",
		"oracle_logo_light"
	};
	/**
	 * Created eagerly, so setApplet and setRegistry change state shared by every caller.
	 */
	private static FormsImageLoader sInstance = new FormsImageLoader();
	
	private FormsImageLoader()
	{
		mImagePath = "";
		mImageExtension = "";
	}
	
	public static FormsImageLoader sharedInstance()
	{
		return sInstance;
	}
	
    /** 
     * If mApplet is set for loading Forms default Images,
     * Forms Image loader need use mApplet.getImage and mDocumentBase
     * to get images
     */
    public Applet getApplet() 
	{
		return mApplet;
	}

    /** 
     * If mApplet is set for loading Forms default Images,
     * Forms Image loader need use mApplet.getImage and mDocumentBase
     * to get images
     */
    public void setApplet(Applet applet) 
	{
		this.mApplet = applet;
		if (applet != null)
		{
			// Only "codebase", in any case, selects the code base and marks images as coming from
			// the jar; any other value, or none, uses the document base.
			String imageBase = mApplet.getParameter("imageBase");
			if(imageBase != null && imageBase.equalsIgnoreCase("codebase"))
			{	
				this.mImageBase  = mApplet.getCodeBase();
				mJarFileUsed = true;
			}
			else
			{
				// imageBase defaults to the document base
				this.mImageBase  = mApplet.getDocumentBase();
			}
		}
	}
	
    public void setRegistry( Registry registry) 
	{ 
		//Get the path and extension for Image from registry
		if ( registry != null )
		{
			mImagePath = registry.getEntry("icons", "iconpath");
			if ( mImagePath == null )
				mImagePath = "";
			// Makes sure a non-empty path ends in "/". For example, "icons" becomes "icons/".
			if ( !(mImagePath.equals("")) && !(mImagePath.endsWith("/") )  )
				mImagePath +="/";

			// A missing or empty extension defaults to ".gif", and one without a leading dot gets
			// one: "png" becomes ".png".
			mImageExtension = registry.getEntry("icons", "iconextension");

			if ( ( mImageExtension != null ) && !( mImageExtension.equals("") ) )
			{
				if( !mImageExtension.startsWith(".") )
					mImageExtension = "." + mImageExtension;
			}
			else
				mImageExtension = ".gif";
		}
	}
	
	/**
	 * Returns the custom image associated with the icon name
	 */
    public Image getCustomImage(String iconName) 
	{ 
		if (mApplet == null)
			return null;
    
		Image image = null;
		String imageBase = mApplet.getParameter("imageBase");
		String buttonName = null;

		// Names that already end in a known image extension are used as given; all others get the
		// registry extension added.
		if((iconName.toLowerCase().endsWith(".gif") ) ||
			 (iconName.toLowerCase().endsWith(".jpeg") ) ||
			 (iconName.toLowerCase().endsWith(".jpg") ) ||
			 (iconName.toLowerCase().endsWith(".png") ) )
			buttonName = mImagePath+ iconName;
		else
			buttonName = mImagePath + iconName + mImageExtension;    
 
		// Turns off jar lookup for a non-codebase image base. This flag is shared with
		// getDefaultImage, which sets it back to true.
		if(imageBase != null && !imageBase.equalsIgnoreCase("codebase"))
		{	
			mJarFileUsed = false;
		}

		//Get the images using the iconname/image  
		image = loadFormsImage(mImageBase, buttonName);
    
		return image;
	}
	
    /**
     *  Returns a default icon if no custom icon is defined.
     */
    public Image getDefaultImage(String iconName) 
	{ 
		if ( mApplet == null )
			return null;

		URL           dirToLook;
		String fileName;
		if ( this.isDefaultImage(iconName) )
		{
			// Built-in icons always come from oracle/forms/icons under the code base as .gif
			// files, whatever iconpath and iconextension say.
			dirToLook = mApplet.getCodeBase();
			fileName = "oracle/forms/icons/" + iconName + ".gif";
		}
		else
		{
			// Get image from the image base.  Prefix is the registry iconpath and extension iconextension
			fileName = mImagePath + iconName + mImageExtension;
			dirToLook = mImageBase;
		}

		//Get the images using the default code base or image base 
		mJarFileUsed = true;
		Image image = loadFormsImage(dirToLook, fileName);
		return image;
		
	}
	
	private Image loadFormsImage(URL url, String fileName)
	{
		if (mApplet == null)
			return null;

		Image image = null;
    
		URL fullURL = null;
    
		// When images come from the jar, look them up as class resources
		// before building a URL relative to the base.
		try
		{
			// The cast assumes the applet is a Main; any other Applet throws ClassCastException
			// here.
			String JDKVersion = ((Main)mApplet).getJDKVersion();
              if (JDKVersion.startsWith("1.1")) 
			  {
				fullURL = new URL(url, fileName);
                image = mApplet.getImage(fullURL);
			  }
            else
			{
                // Looks in the jar first. A leading "/" makes the name absolute from the classpath
                // root, and the code falls back to a base-relative URL when the resource is not
                // found.
                if (fileName != null && mJarFileUsed)
				{
                    fullURL = FormsImageLoader.class.getResource("/"+fileName);
				}
                if (fullURL == null)
                     fullURL = new URL(url, fileName);
                
                image = mApplet.getImage(fullURL);
			}
		}
		catch (MalformedURLException e)
		{
			// image stays null
		}
    
		return image;
	}
	
	private boolean isDefaultImage( String name )
	{
		if ( mDefaultImages == null )
		{
			// Built once on first use from mImages; the lookup is an exact, case-sensitive match.
			mDefaultImages = new Vector(mImages.length);
			for (int i = 0; i < mImages.length; i++)
				mDefaultImages.addElement(mImages[i]);
		}

		return mDefaultImages.contains( name );
	}
}
