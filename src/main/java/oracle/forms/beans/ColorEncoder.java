/*
 * Converts a java.awt.Color to and from three space-separated decimal integers for red, green and
 * blue, so Color(255, 128, 0) becomes "255 128 0" and back. Alpha is not written, and decoded
 * colors are opaque.
 */
package oracle.forms.beans;

import java.awt.Color;
import java.util.StringTokenizer;

public class ColorEncoder extends FormsEncoder
{
    public ColorEncoder()
    {
        super((colorClass == null) ? (colorClass = classForName("java.awt.Color")) : colorClass);
    }

    public Object fromString(String value)
    {
        Color color = null;

        if(value != null)
        {
            int r = 0;
            int g = 0;
            int b = 0;

            // The default delimiters split on any whitespace, and tokens after the third are
            // ignored: "1 2 3 4" gives Color(1, 2, 3).
            StringTokenizer tokens = new StringTokenizer(value);

            try
            {
                r = (Integer.valueOf(tokens.nextToken())).intValue();
                g = (Integer.valueOf(tokens.nextToken())).intValue();
                b = (Integer.valueOf(tokens.nextToken())).intValue();

                color = new Color(r, g, b);
            }
            catch(Exception exc)
            {
                // Missing, malformed or out-of-range components yield no color
                color = null;
            }
        }

        return color;
    }

    public String toString(Object value)
    {
        Color theColor = null;

        if(value != null)
        {
            theColor = (Color)value;
            return "" + theColor.getRed() + " " + theColor.getGreen() + " " + theColor.getBlue();
        }

        // Null encodes to null, matching fromString's null for null.
        return null;

    }

    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());        
      }
    }

	static Class colorClass;
}
