package oracle.forms.engine;

/** Font size mappings used for the Windows NT platform.
 */
public class FontMapping_windowsNT implements FontTable {

    /** Pixel size for Dialog fonts */
    public static final int[] sDialog = { 1, 1, 1, 2, 3, 3, 4, 6,
	8, 9, 9,10,11,11,12,13,
       14,16,17,18,18,19,20,21,
       22,24,25,25,26,27,27,28,
       30,30,31,31,32,33,34,35,
       36,36,38,39,39,41,42,44,
       45,45,46,48,48,49,50,52,
       52,53,53,54,54,55,57,58,
       59,59,60,61,61,63,63,64
    };

    /** Pixel size for DialogInput fonts */
    public static final int[] sDialogInput = new int[] { 1, 1, 1, 2, 3, 4, 5, 5,
	8, 8, 9,10,11,12,12,13,
       14,14,15,16,16,17,18,19,
       21,21,22,23,23,24,24,26, 
       26,27,29,29,29,29,31,31,
       33,33,34,35,35,36,37,37,
       38,39,42,43,43,44,45,45,
       46,46,47,49,49,50,51,52,
       53,53,53,55,56,56,57,58
    };

    /** Pixel size for MonoSpace fonts */
    public static final int[] sMonoSpaced = new int[] { 1, 1, 1, 2, 3, 4, 5, 5,
	8, 8, 9,10,11,12,12,13,
       14,14,15,16,16,17,18,19,
       21,21,22,23,23,24,24,26, 
       26,27,29,29,29,29,31,31,
       33,33,34,35,35,36,37,37,
       38,39,42,43,43,44,45,45,
       46,46,47,49,49,50,51,52,
       53,53,53,55,56,56,57,58
    };

    /** Pixel size for SansSerif fonts */
    public static final int[] sSansSerif = new int[] { 1, 1, 1, 2, 3, 3, 4, 6,
	8, 9, 9,10,11,11,12,13,
       14,16,17,18,18,19,20,21,
       22,24,25,25,26,27,27,28,
       30,30,31,31,32,33,34,35,
       36,36,38,39,39,41,42,44,
       45,45,46,48,48,49,50,52,
       52,53,53,54,54,55,57,58,
       59,59,60,61,61,63,63,64
    };

    /** Pixel size for Serif fonts */
    public static final int[] sSerif = new int[] { 1, 1, 1, 2, 2, 3, 4, 6,
	8, 8, 9,11,11,12,13,14,
       14,15,16,17,18,19,20,21,
       22,22,23,25,25,26,27,27,
       28,30,31,32,33,34,34,36,
       37,38,39,40,41,42,42,44,
       45,45,45,47,48,48,49,50,
       51,53,54,54,55,56,57,59,
       59,60,61,62,63,64,65,65
    };

    /** Return a copy of the font array if a match is found, otherwise
     *  a zero-filled array of the same length.
     */
    public int[] getFontArray(String fontName) {
	// Sized from sDialog, so every table is assumed to hold at least as many entries as sDialog
	// (64); a shorter table would make arraycopy throw.
	int[] newArray = new int[sDialog.length];

	// Names match exactly and case-sensitively; null or any other name leaves the array all zeros.
	// Each call returns a fresh array, so callers may modify it without changing the shared
	// tables.
	if ( "Dialog".equals(fontName) )
	    System.arraycopy(sDialog, 0 , newArray, 0 , newArray.length);
	else if ( "DialogInput".equals(fontName) )
	    System.arraycopy(sDialogInput, 0 , newArray, 0 , newArray.length);
	else if ( "MonoSpaced".equals(fontName) )
	    System.arraycopy(sMonoSpaced, 0 , newArray, 0 , newArray.length);
	else if ( "SansSerif".equals(fontName) )
	    System.arraycopy(sSansSerif, 0 , newArray, 0 , newArray.length);
	else if ( "Serif".equals(fontName) )
	    System.arraycopy(sSerif, 0 , newArray, 0 , newArray.length);

	// A zero entry means no mapping was found, so callers should check for zeros rather than null.
	return newArray;
    }
}
