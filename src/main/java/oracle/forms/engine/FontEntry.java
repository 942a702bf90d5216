package oracle.forms.engine;

import java.awt.Font;

/**
 * Describes one requested font and builds the AWT Font for it lazily, once.
 */
class FontEntry
{
  public final String    mName;
  public final int       mSize;
  public final byte      mStyle;
  public final byte      mWeight;
  public final byte      mWidth;
  public final int    mCharset;

  private Font           mFont;
  private Runform      mRunform;

  public static Boolean sMapFonts = null;
  public static FontTable sFontTable = null;
  
  public static int[] sDialog = null;
  public static int[] sDialogInput = null;
  public static int[] sMonoSpaced = null;
  public static int[] sSansSerif = null;
  public static int[] sSerif = null;
  
  private static final boolean mIsWindows = System.getProperty("os.name").startsWith("Windows");

  public FontEntry(String name, int size, byte style, byte weight, byte width, int charset, Runform runform)
  {
    mName  = name;

    mSize    = size;

    mStyle   = style;
    mWeight  = weight;
    mWidth   = width;
    mCharset = charset;

    mRunform = runform;
  }

  public Font getFont(boolean mapFonts)
  {
    // Double-checked creation; mFont is not volatile, so another thread may build the font a
    // second time, but the result is equivalent.
    if (mFont == null)
    {
      synchronized (this)
      {
        if (mFont == null)
        {
          String fontName = mRunform.getJavaFontName(mName);
          
          int fontSize = mSize;
          // Style value 1 means italic; a weight above 5 adds bold.
          int style = (mStyle == 1) ? Font.ITALIC : Font.PLAIN;
          if (mWeight > 5) 
            style |=  Font.BOLD;

          // Converts points to pixels at the screen resolution. The later rounding divides by 100,
          // so mSize is in hundredths of a point: 1000 at 96 dpi gives 1333, which rounds to 13.
          fontSize = (fontSize * mRunform.getScreenRes()) / 72;

          // round the size the nearest integer. eg. 2.70 => 3, 2.49 => 2
          fontSize += 50;
          // Adding 50 before dividing by 100 rounds to the nearest whole size.
          fontSize = fontSize / 100;
          
          // The mapFonts argument only allows mapping; the "mapFonts" applet parameter still
          // decides it.
          if (mapFonts) 
           fontSize = mapFontSize(mRunform, fontName, fontSize);
          
          mFont = new Font(fontName, style, fontSize);
        }
      }
    }
    return mFont;
  }

  
  /**
   * Picks a platform table class by OS name; unknown platforms end up with a FontMapping class
   * name without suffix.
   */
  private FontTable getMappingTable()
  {
    String tclass = "FontMapping";    
    FontTable t = null;
    
    String osName = System.getProperty("os.name").toLowerCase();
    String osVersion = System.getProperty("os.version").toLowerCase();
    
    if (osName.startsWith("windows 2000") || mRunform.isPlatformWindowsXP())
    {
      tclass += "_windows2000";
    }
    else if (osName.startsWith("windows nt"))
    {
      // NT version 5.0 is Windows 2000, so it shares that table.
      if (osVersion.startsWith("5.0"))
        tclass += "_windows2000";
      else
        tclass += "_windowsNT";
    }
    else if (osName.startsWith("sunos") || osName.startsWith("solaris"))
    {
      tclass += "_sunos";
    }

    try
    {
      Object o = null;
      // A failure to load or build the class leaves the table null, so sizes pass through
      // unmapped.
      Class c = Class.forName("oracle.forms.engine." + tclass);
      if (c != null)
        t = (FontTable)c.newInstance();     
    }
    catch (Exception e1){ /* invalid mapping class - ignore error */ }
    
    return t;
  }

  private int mapFontSize(Runform dispatcher, String fontName, int fontSize)
  {
    // decide once whether fonts are mapped; default is "no".
    if (sMapFonts == null)
    {    
      // On Java 1.1 runtimes mapping is always off.
      String ver = System.getProperty("java.version");
      if ((ver != null) && (!ver.startsWith("1.1")))
      {
        String s = dispatcher.getApplet().getParameter("mapFonts");      
        if (s != null && s.equalsIgnoreCase("yes"))
          sMapFonts = Boolean.TRUE;
        else
          sMapFonts = Boolean.FALSE;      
      }
      else
        sMapFonts = Boolean.FALSE;
    }
    
    // The decision is cached in a static field for the whole JVM; later differing parameters are
    // ignored.
    if (sMapFonts == Boolean.TRUE)
    {
      // Tables hold 72 entries indexed by size minus one, so only sizes 1 to 72 are mapped.
      if (fontSize < 1 ||
          fontSize > 72)
        return fontSize; 
      
      // The table and arrays are cached statically without synchronization, so concurrent first
      // calls may each load them.
      if (sFontTable == null) // only done first time
        sFontTable = getMappingTable();
      
      if (sFontTable != null)
      {
        // Names are compared exactly; any other font name keeps its computed size.
        if ("Dialog".equals(fontName)) // font name is passed in from java names (not logical)
        {
          if (sDialog == null) // only done first time
            sDialog = sFontTable.getFontArray(fontName);
          
          if (sDialog != null)
            fontSize = sDialog[fontSize - 1];
        }
        
        if ("DialogInput".equals(fontName)) // font name is passed in from java names (not logical)
        {
          if (sDialogInput == null) // only done first time
            sDialogInput = sFontTable.getFontArray(fontName);
          
          if (sDialogInput != null)
            fontSize = sDialogInput[fontSize - 1];
        }
        
        if ("MonoSpaced".equals(fontName)) // font name is passed in from java names (not logical)
        {
          if (sMonoSpaced == null) // only done first time
            sMonoSpaced = sFontTable.getFontArray(fontName);
          
          if (sMonoSpaced != null)
            fontSize = sMonoSpaced[fontSize - 1];
        }
        
        if ("SansSerif".equals(fontName)) // font name is passed in from java names (not logical)
        {
          if (sSansSerif == null) // only done first time
            sSansSerif = sFontTable.getFontArray(fontName);
          
          if (sSansSerif != null)
            fontSize = sSansSerif[fontSize - 1];
        }
        
        if ("Serif".equals(fontName)) // font name is passed in from java names (not logical)
        {
          if (sSerif == null) // only done first time
            sSerif = sFontTable.getFontArray(fontName);
          
          if (sSerif != null)
            fontSize = sSerif[fontSize - 1];
        }
      }
    }
    return fontSize;
  }
}
