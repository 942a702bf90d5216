package oracle.forms.beans;

import java.awt.Dimension;

/**
 * Encodes a java.awt.Dimension as "width height", for example a 120 by 40 dimension becomes "120
 * 40".
 */
public class DimensionEncoder extends FormsEncoder {
    static Class dimensionClass;
    /**
     *  Empty constructor.
     *
     */
    public DimensionEncoder() {
        // The class object is looked up once and cached in the static field, so later encoders
        // reuse it.
        super(dimensionClass == null ? (dimensionClass = loadClass("java.awt.Dimension")) : dimensionClass);
    }

    public Object fromString(String str) {
        /**
         *  Return a Dimension for the given string.
         *
         *@param  str  a <code>String</code>, represented as two integers : width and height separated by a space.
         *@return    the <code>Dimension</code> represented by the parameter.
         *@see    java.lang.String
         */
        if (str != null) {
            // With no space, posOfSpace is -1 and substring throws
            // StringIndexOutOfBoundsException, which the catch below handles.
            int posOfSpace = str.indexOf(' ');
            Integer width = null;
            Integer height = null;
            try {
                width = new Integer(str.substring(0, posOfSpace));
                height = new Integer(str.substring(posOfSpace + 1));
            }catch(NumberFormatException nfe){
                return null;
            }catch(StringIndexOutOfBoundsException sioobe){
                return null;
            }
            return new Dimension(width.intValue(), height.intValue());
        } else {
            return null;
        }
    }

    public String toString(Object dim) {
        /**
         *  Return a string for the given Dimension.
         *
         *@return    the <code>String</code> represented by the parameter.
         *@see    java.awt.Dimension
         */
        if (dim != null) {
            return (new StringBuffer()).append(((Dimension) dim).width).append(" ").append(((Dimension) dim).height).toString();
        } else {
            return null;
        }
    }

    /**
     * A missing class is turned into an Error, so callers need no checked exception handling.
     */
    static Class loadClass(String className) {
        /**
         *  Loads a class given by className.
         *
         */
        Class c = null;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return c;
    }
}
