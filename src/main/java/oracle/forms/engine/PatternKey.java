/*
 * Identifies a cached pattern image by pattern index and its two ARGB colors. equals needs all
 * three to match, and hashCode XORs them, so keys with swapped colors share a hash but stay
 * distinct.
 */
package oracle.forms.engine;

class PatternKey
{

  private int mIndex       = 0;
  private int mForeground  = 0;
  private int mBackground  = 0;


  PatternKey( int index, int foreground, int background)
  {
    mIndex = index;
    mForeground = foreground;
    mBackground = background;

  }

  public boolean equals(Object obj)
  {
    if (obj instanceof PatternKey)
    {
      PatternKey patternKey = (PatternKey)obj;
      return ( (mIndex == patternKey.mIndex) &&
               (mForeground == patternKey.mForeground) &&
               (mBackground == patternKey.mBackground) );
    }
    return false;
  }

  public int hashCode()
  {
    return (mIndex ^ mForeground ^ mBackground);
  }

}
