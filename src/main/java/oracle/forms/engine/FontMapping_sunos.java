/*
 * Supplies per-font point-size tables for Solaris, which FontEntry loads by reflection when font
 * mapping is on and os.name starts with "sunos" or "solaris". Each table has 72 entries, one for
 * each size from 1 to 72. FontEntry reads the entry at size minus one, so Dialog at size 12 reads
 * sDialog[11], which is 10.
 */
package oracle.forms.engine;

/** 
   Font size mapping table used on Solaris, indexed by point size minus one.
 */
public class FontMapping_sunos implements FontTable
{
  /**
   * FontEntry skips the lookup for sizes below 1 or above 72, so the index it uses stays within 0
   * to 71.
   */
  public static final int[] sDialog = 
  {
    1,  3,  3,  4,  5,  5,  5,  6,  8,  8,
    10, 10, 12, 12, 12, 16, 15, 15, 15, 18, 
    18, 18, 22, 22, 22, 24, 24, 24, 25, 26, 
    26, 27, 29, 31, 31, 32, 33, 33, 36, 36, 
    37, 37, 38, 39, 41, 41, 42, 42, 42, 44, 
    44, 45, 45, 46, 48, 50, 50, 50, 52, 52, 
    54, 55, 56, 56, 56, 57, 57, 58, 59, 60, 
    61, 63
  };
  
  public static final int[] sDialogInput = 
  {
    1,	 1,  3,  4,  5,  5,  5,  7,  8,  8,
    10, 10, 10, 12, 12, 16, 16, 16, 18, 18, 
    18, 18, 22, 22, 22, 23, 24, 24, 26, 26, 
    26, 27, 29, 30, 30, 30, 32, 32, 35, 36, 
    37, 37, 38, 39, 40, 40, 41, 43, 42, 43, 
    44, 46, 46, 47, 48, 48, 49, 50, 51, 52, 
    53, 54, 55, 55, 57, 57, 57, 58, 59, 59, 
    61, 62
  };
  
  public static final int[] sMonoSpaced = 
  {
    1,	 1,  3,  3,  4,  5,  6,  7,  7,  8, 
    10, 11, 12, 13, 13, 14, 15, 16, 18, 18, 
    18, 18, 19, 20, 22, 23, 23, 24, 24, 25, 
    26, 25, 26, 26, 27, 30, 32, 32, 33, 34, 
    34, 35, 37, 37, 37, 39, 39, 40, 41, 41, 
    43, 43, 43, 43, 44, 47, 47, 48, 47, 49, 
    49, 52, 52, 53, 55, 54, 55, 56, 57, 57, 
    57, 58
  };
  
  public static final int[] sSansSerif = 
  {
	  4,	 4, 4, 5, 5, 5, 5, 7, 8,  8, 
    11, 11, 12, 12, 12, 15, 16, 18, 18, 18, 
    20, 20, 21, 21, 22, 24, 26, 26, 26, 29, 
    30, 30, 30, 32, 32, 33, 35, 36, 36, 38, 
    38, 39, 39, 40, 41, 42, 42, 43, 44, 44, 
    45, 46, 48, 49, 50, 50, 51, 52, 53, 54, 
    55, 56, 56, 57, 57, 58, 60, 60, 61, 63, 
    64, 64
  };
  
  public static final int[] sSerif = 
  {
    4,  1, 4, 5, 5, 5, 5, 6, 8,  8, 
    11, 11, 11, 12, 12, 14, 17, 17, 18, 18, 
    18, 19, 20, 20, 22, 23, 24, 24, 26, 25, 
    27, 29, 29, 30, 30, 32, 34, 36, 37, 37, 
    38, 40, 39, 40, 41, 40, 41, 42, 43, 44, 
    45, 45, 46, 49, 48, 50, 50, 51, 53, 53, 
    53, 54, 56, 56, 57, 58, 59, 60, 61, 61, 
	  62, 64
  };
  
  /**
   * Returns a new 72-entry copy of the named table, so callers cannot change the shared arrays
   * through it; the name must match exactly, including case.
   */
  public int[] getFontArray(String type) 
  {
    // Sized from sDialog; every table here has the same 72 entries, so each copy fills the array
    // exactly.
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
