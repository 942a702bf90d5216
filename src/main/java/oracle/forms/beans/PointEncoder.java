package oracle.forms.beans;

import java.awt.Point;

public class PointEncoder extends FormsEncoder {
    static Class pointClass;
    /**
     *  Empty constructor.
     *
     */
    public PointEncoder() {
        super(pointClass == null ? (pointClass = loadClass("java.awt.Point")) : pointClass);
    }

    public Object fromString(String str) {
        /**
         *  Return a Point for the given string.
         *
         *@param  str  a <code>String</code>, represented as two integers : x and y separated by a space.
         *@return          the <code>Point</code> represented by the parameter.
         *@see          java.lang.String
         */
        if (str != null) {
            // Without a space, posOfSpace is -1 and substring throws
            // StringIndexOutOfBoundsException, which the catch below handles.
            int posOfSpace = str.indexOf(' ');
            Integer x = null;
            Integer y = null;
            try {
                x = new Integer(str.substring(0, posOfSpace));
                y = new Integer(str.substring(posOfSpace + 1));
            } catch (NumberFormatException nfe) {
                return null;
            } catch (StringIndexOutOfBoundsException sioobe) {
                return null;
            }
            return new Point(x.intValue(), y.intValue());
        } else {
            return null;
        }
    }

    public String toString(Object obj) {
        /**
         *  Return a string for the given Point.
         *
         *@return          the <code>String</code> represented by the parameter.
         *@see          java.awt.Point
         */
        if (obj != null) {
            Point p = (Point) obj;
            // For example Point(3, 7) becomes "3 7".
            return (new StringBuffer()).append(((Point) obj).x).append(" ").append(((Point) obj).y).toString();
        } else
            return null;
    }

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
