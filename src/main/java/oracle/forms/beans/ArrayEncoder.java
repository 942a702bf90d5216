/*
 * Converts arrays whose element type is fixed at construction to and from one string, by splitting
 * on or joining with a separator and passing each element through a second Encoder. The
 * constructor keeps the array's component type. Both fromString and toString then pick the same
 * branch by comparing that type to boolean, byte, double, float, int, long and short, their
 * wrappers, and Color, Dimension, Insets, Point and Rectangle. Decoding then encoding round-trips
 * only when no element's encoded text contains a separator character.
 */
package oracle.forms.beans;

import java.util.StringTokenizer;

public class ArrayEncoder extends FormsEncoder
{
    /**
     * Converts single elements for every supported type, so it must accept and return the wrapper
     * that matches mType; for int elements that is Integer.
     */
    private Encoder mEncoder;
    /**
     * Used twice: as the joining string in toString, and as the delimiter set of a StringTokenizer
     * in fromString, where each of its characters splits on its own. With ";," the array {1,2}
     * encodes to "1;,2" and decodes back to two tokens, but "1;2" would decode the same way.
     */
    private String mSeparator;
    /**
     * Element type of the array class, or null when the constructor receives a non-array class.
     * Null matches no branch, so fromString then returns null and toString returns "" for any
     * non-null value.
     */
    private Class mType;

    public ArrayEncoder(Class type, Encoder encoder, String separator)
    {
        // The full array class goes to the superclass constructor, while only its component type
        // is kept for the branch tests.
        super(type);
        mEncoder   = encoder;
        mSeparator = separator;
        mType = type.getComponentType();
    }

    public Object fromString(String value)
    {
        Object retObj = null;

        // A null string decodes to null rather than to an empty array.
        if(value != null)
        {
            // Consecutive separators collapse, and leading or trailing ones are skipped. So
            // "1,,2," with "," yields two tokens, and an empty string yields a zero-length array.
            StringTokenizer tokens = new StringTokenizer(value, mSeparator);
            // countTokens does not consume tokens, so count sizes the array exactly and the loop
            // below still reads every token, with i running from 0 to count - 1.
            int count = tokens.countTokens();
            int i = 0;

            // Branches are tried in a fixed order and at most one matches; a component type
            // outside this list leaves retObj null.
            if(mType == boolean.class)
            {
                boolean[] values = new boolean[count];

                while(tokens.hasMoreTokens())
                {
                    // Primitive branches unbox the element encoder's result. A null from it throws
                    // NullPointerException, and a different wrapper type throws
                    // ClassCastException. The wrapper branches store whatever comes back, nulls
                    // included.
                    values[i++] = ((Boolean)mEncoder.fromString(tokens.nextToken())).booleanValue();
                }

                retObj = values;
            }
            else if(mType == ((booleanWrapperClass == null) ? (booleanWrapperClass = classForName("java.lang.Boolean")) : booleanWrapperClass))
            {
                Boolean[] values = new Boolean[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Boolean)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == byte.class)
            {
                byte[] values = new byte[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = ((Byte)mEncoder.fromString(tokens.nextToken())).byteValue();
                }

                retObj = values;
            }
            else if(mType == ((byteWrapperClass == null) ? (byteWrapperClass = classForName("java.lang.Byte")) : byteWrapperClass))
            {
                Byte[] values = new Byte[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Byte)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == ((colorClass == null) ? (colorClass = classForName("java.awt.Color")) : colorClass))
            {
                // Object element types are cast, not converted, so the element encoder must return
                // an instance of that class.
                java.awt.Color[] values = new java.awt.Color[count];

                while(tokens.hasMoreTokens())
                {
                    // If the element encoder is a ColorEncoder, each element encodes as "r g b". A
                    // separator of " " would then split "255 0 0 0 0 255" into six tokens, each
                    // passed alone to the element encoder, so the separator must be a character
                    // such as ",".
                    values[i++] = (java.awt.Color)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == ((dimensionClass == null) ? (dimensionClass = classForName("java.awt.Dimension")) : dimensionClass))
            {
                java.awt.Dimension[] values = new java.awt.Dimension[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (java.awt.Dimension)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == double.class)
            {
                double[] values = new double[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = ((Double)mEncoder.fromString(tokens.nextToken())).doubleValue();
                }

                retObj = values;
            }
            else if(mType == ((doubleWrapperClass == null) ? (doubleWrapperClass = classForName("java.lang.Double")) : doubleWrapperClass))
            {
                Double[] values = new Double[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Double)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == float.class)
            {
                float[] values = new float[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = ((Float)mEncoder.fromString(tokens.nextToken())).floatValue();
                }

                retObj = values;
            }
            else if(mType == ((floatWrapperClass == null) ? (floatWrapperClass = classForName("java.lang.Float")) : floatWrapperClass))
            {
                Float[] values = new Float[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Float)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
           else if(mType == ((insetsClass == null) ? (insetsClass = classForName("java.awt.Insets")) : insetsClass))
            {
                java.awt.Insets[] values = new java.awt.Insets[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (java.awt.Insets)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == int.class)
            {
                int[] values = new int[count];

                while(tokens.hasMoreTokens())
                {
                    // With "," and an element encoder that parses decimal text, "3,1,2" gives
                    // int[]{3, 1, 2}.
                    values[i++] = ((Integer)mEncoder.fromString(tokens.nextToken())).intValue();
                }

                retObj = values;
            }
            else if(mType == ((integerWrapperClass == null) ? (integerWrapperClass = classForName("java.lang.Integer")) : integerWrapperClass))
            {
                Integer[] values = new Integer[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Integer)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == long.class)
            {
                long[] values = new long[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = ((Long)mEncoder.fromString(tokens.nextToken())).longValue();
                }

                retObj = values;
            }
            else if(mType == ((longWrapperClass == null) ? (longWrapperClass = classForName("java.lang.Long")) : longWrapperClass))
            {
                Long[] values = new Long[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Long)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == ((pointClass == null) ? (pointClass = classForName("java.awt.Point")) : pointClass))
            {
                java.awt.Point[] values = new java.awt.Point[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (java.awt.Point)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == ((rectangleClass == null) ? (rectangleClass = classForName("java.awt.Rectangle")) : rectangleClass))
            {
                java.awt.Rectangle[] values = new java.awt.Rectangle[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (java.awt.Rectangle)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }
            else if(mType == short.class)
            {
                short[] values = new short[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = ((Short)mEncoder.fromString(tokens.nextToken())).shortValue();
                }

                retObj = values;
            }
            else if(mType == ((shortWrapperClass == null) ? (shortWrapperClass = classForName("java.lang.Short")) : shortWrapperClass))
            {
                Short[] values = new Short[count];

                while(tokens.hasMoreTokens())
                {
                    values[i++] = (Short)mEncoder.fromString(tokens.nextToken());
                }

                retObj = values;
            }

        }

        // Null for null input or an unsupported component type; otherwise a new array whose length
        // equals the token count.
        return retObj;
    }

    public String toString(Object value)
    {
        // if value is an array then loop through it
        String theArrayString = "";

        // Null encodes to null, matching fromString's null for null.
        if(value != null)
        {
            int i;

            // Returning here protects every branch below, whose final append reads
            // values[values.length - 1] and would throw ArrayIndexOutOfBoundsException on a
            // zero-length array. The isArray test comes first because Array.getLength throws
            // IllegalArgumentException for a non-array value.
            if(value.getClass().isArray() && java.lang.reflect.Array.getLength(value) == 0)
            {
                return theArrayString;
            }

            // The branch is chosen by mType, not by the value's own class. A value whose array
            // type differs from the constructor's throws ClassCastException at the cast.
            if(mType == boolean.class)
            {
                boolean[] values = (boolean[])value;

                // An empty array has already returned "". The loop stops at length - 1 so i
                // indexes the last element, which is appended without a separator: length 3 gives
                // "e0" + sep + "e1" + sep + "e2".
                for(i = 0; i < values.length - 1; i++)
                {
                    // Each primitive is boxed before the call because the element encoder takes
                    // objects; these are the same wrappers fromString expects back from it.
                    theArrayString += mEncoder.toString(new Boolean(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Boolean(values[i]));

            }
            else if(mType == ((booleanWrapperClass == null) ? (booleanWrapperClass = classForName("java.lang.Boolean")) : booleanWrapperClass))
            {
                Boolean[] values = (Boolean[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    // Wrapper elements, nulls included, go to the element encoder unchanged.
                    // Whatever it returns is concatenated, and a null result appears as the text
                    // "null".
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == byte.class)
            {
                byte[] values = (byte[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += mEncoder.toString(new Byte(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Byte(values[i]));

            }
            else if(mType == ((byteWrapperClass == null) ? (byteWrapperClass = classForName("java.lang.Byte")) : byteWrapperClass))
            {
                Byte[] values = (Byte[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == ((colorClass == null) ? (colorClass = classForName("java.awt.Color")) : colorClass))
            {
                java.awt.Color[] values = (java.awt.Color[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == ((dimensionClass == null) ? (dimensionClass = classForName("java.awt.Dimension")) : dimensionClass))
            {
                java.awt.Dimension[] values = (java.awt.Dimension[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == double.class)
            {
                double[] values = (double[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += mEncoder.toString(new Double(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Double(values[i]));

            }
            else if(mType == ((doubleWrapperClass == null) ? (doubleWrapperClass = classForName("java.lang.Double")) : doubleWrapperClass))
            {
                Double[] values = (Double[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == float.class)
            {
                float[] values = (float[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += mEncoder.toString(new Float(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Float(values[i]));

            }
            else if(mType == ((floatWrapperClass == null) ? (floatWrapperClass = classForName("java.lang.Float")) : floatWrapperClass))
            {
                Float[] values = (Float[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == ((insetsClass == null) ? (insetsClass = classForName("java.awt.Insets")) : insetsClass))
            {
                java.awt.Insets[] values = (java.awt.Insets[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == int.class)
            {
                int[] values = (int[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    // Example: int[]{7, 8} with separator ";" and an element encoder producing
                    // decimal text appends "7;" in the loop, then "8", giving "7;8".
                    theArrayString += mEncoder.toString(new Integer(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Integer(values[i]));

            }
            else if(mType == ((integerWrapperClass == null) ? (integerWrapperClass = classForName("java.lang.Integer")) : integerWrapperClass))
            {
                Integer[] values = (Integer[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == long.class)
            {
                long[] values = (long[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += mEncoder.toString(new Long(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Long(values[i]));

            }
            else if(mType == ((longWrapperClass == null) ? (longWrapperClass = classForName("java.lang.Long")) : longWrapperClass))
            {
                Long[] values = (Long[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == ((pointClass == null) ? (pointClass = classForName("java.awt.Point")) : pointClass))
            {
                java.awt.Point[] values = (java.awt.Point[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == ((rectangleClass == null) ? (rectangleClass = classForName("java.awt.Rectangle")) : rectangleClass))
            {
                java.awt.Rectangle[] values = (java.awt.Rectangle[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }
            else if(mType == short.class)
            {
                short[] values = (short[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += mEncoder.toString(new Short(values[i])) + mSeparator;
                }
                theArrayString += mEncoder.toString(new Short(values[i]));

            }
            else if(mType == ((shortWrapperClass == null) ? (shortWrapperClass = classForName("java.lang.Short")) : shortWrapperClass))
            {
                Short[] values = (Short[])value;

                for(i = 0; i < values.length - 1; i++)
                {
                    theArrayString += (mEncoder.toString(values[i]) + mSeparator);
                }
                theArrayString += mEncoder.toString(values[i]);
            }

        }
        else
        {
            // A null value yields null. A non-null value of an unsupported type falls through
            // every branch and keeps the initial "".
            theArrayString = null;
        }

        return theArrayString;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can
     * be called inside the conditional expressions of the branch tests, which have no try block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily loaded Class objects shared by all ArrayEncoder instances. Each is set by the first
     * branch test that reaches it and is reused by later comparisons in both directions.
     */
    static Class booleanWrapperClass;
    static Class byteWrapperClass;
    static Class colorClass;
    static Class dimensionClass;
    static Class doubleWrapperClass;
    static Class floatWrapperClass;
    static Class insetsClass;
    static Class integerWrapperClass;
    static Class longWrapperClass;
    static Class pointClass;
    static Class rectangleClass;
    static Class shortWrapperClass;

}
