/*
 * Supplies per-font point-size tables that FontEntry loads by reflection when font mapping is on
 * and os.name starts with "windows 2000", the platform is reported as Windows XP, or os.name
 * starts with "windows nt" and os.version starts with "5.0". Each table has 72 entries for sizes 1
 * to 72. FontEntry reads the entry at size minus one, so SansSerif at size 20 reads
 * sSansSerif[19], which is 18.
 */
package oracle.forms.engine;

/** 
    Font size mapping table used on Windows 2000 and XP, indexed by point
    size minus one.
 */
public class FontMapping_windows2000 implements FontTable
{
  public static final int[] sDialog = 
  { 
	  1,  1,  1,  2,  3,  3,  4,  6,  8,  9,
	  9,  10, 11, 11, 12, 13, 14, 16, 17, 18,
	  18, 19, 20, 21, 22, 24, 25, 25, 26, 27,
	  27, 28, 30, 30, 31, 31, 32, 33, 34, 35,
	  36, 36, 38, 39, 39, 41, 42, 44, 45, 45,
	  46, 48, 48, 49, 50, 52, 52, 53, 53, 54,
	  54, 55, 57, 58, 59, 59, 60, 61, 61, 63,
	  63, 64
  }; 
  
  public static final int[] sDialogInput = 
  {  
	  1,  1,  2,  3,  3,  3,  4,  6,  8,  9,
	  9,  10, 11, 11, 12, 13, 14, 16, 16, 17,
	  18, 19, 19, 20, 21, 23, 24, 24, 25, 26,
	  26, 27, 29, 29, 30, 31, 32, 33, 33, 34,
	  36, 36, 37, 38, 38, 40, 41, 43, 43, 44,
	  45, 46, 46, 47, 49, 50, 50, 51, 51, 52,
	  53, 53, 55, 56, 56, 57, 58, 59, 59, 61,
	  62, 63
 };
  
  /**
   * Holds the same 72 values as sDialogInput, so both fonts map to identical sizes here.
   */
  public static final int[] sMonoSpaced = 
  {  
	  1,  1,  2,  3,  3,  3,  4,  6,  8,  9,
	  9,  10, 11, 11, 12, 13, 14, 16, 16, 17,
	  18, 19, 19, 20, 21, 23, 24, 24, 25, 26,
	  26, 27, 29, 29, 30, 31, 32, 33, 33, 34,
	  36, 36, 37, 38, 38, 40, 41, 43, 43, 44,
	  45, 46, 46, 47, 49, 50, 50, 51, 51, 52,
	  53, 53, 55, 56, 56, 57, 58, 59, 59, 61,
	  62, 63
 };
  
  public static final int[] sSansSerif = 
  {  
	  1,  1,  1,  2,  3,  3,  4,  6,  8,  9,
	  9,  10, 11, 11, 12, 13, 14, 16, 17, 18,
	  18, 19, 20, 21, 22, 24, 25, 25, 26, 27,
	  27, 28, 30, 30, 31, 31, 32, 33, 34, 35,
	  36, 36, 38, 39, 39, 41, 42, 44, 45, 45,
	  46, 48, 48, 49, 50, 52, 52, 53, 53, 54,
	  54, 55, 57, 58, 59, 59, 60, 61, 61, 63,
	  63, 64
 };
  
  public static final int[] sSerif = 
  { 
	  1,  1,  1,  2,  3,  3,  4,  6,  8,  9,
	  9,  10, 11, 11, 12, 13, 14, 16, 17, 18,
	  18, 19, 20, 21, 22, 23, 24, 24, 25, 27,
	  27, 27, 29, 30, 31, 31, 32, 33, 34, 35,
	  36, 36, 38, 39, 39, 41, 42, 44, 45, 45,
	  46, 47, 47, 48, 50, 51, 51, 52, 52, 53,
	  54, 54, 56, 57, 58, 59, 59, 60, 61, 63,
	  63, 64
 };
  
  /**
   * Returns a new 72-entry copy of the named table, so callers cannot change the shared arrays
   * through it; the name must match exactly, including case.
   */
  public int[] getFontArray(String type) 
  {
    // Sized from sDialog; every table here has 72 entries, so each copy fills the array exactly.
    int[] font = new int[sDialog.length];
    
    if ("Dialog".equals(type))
    {
      System.arraycopy(sDialog, 0, font, 0, font.length);
    }
    else if ("DialogInput".equals(type))
    {
      System.arraycopy(sDialogInput, 0, font, 0, font.length);
    }
    else if ("MonoSpaced".equals(type))
    {
      System.arraycopy(sMonoSpaced, 0, font, 0, font.length);
    }
    else if ("SansSerif".equals(type))
    {
      System.arraycopy(sSansSerif, 0, font, 0, font.length);
    }
    else if ("Serif".equals(type))
    {
      System.arraycopy(sSerif, 0, font, 0, font.length);
    }
    // An unrecognised name gets the array back with every entry still zero.
    return font;
  }
}
