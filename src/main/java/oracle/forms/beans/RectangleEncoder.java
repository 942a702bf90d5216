package oracle.forms.beans;

import java.awt.Rectangle;

public class RectangleEncoder extends FormsEncoder {
  static Class rectangleClass;
  /**
   * Empty constructor.
   *
   */
  public RectangleEncoder() {
    super(rectangleClass==null?(rectangleClass=loadClass("java.awt.Rectangle")):rectangleClass);
  }

  public Object fromString(String str) {
    /**
     *  Return a Rectangle for the given string.
     *
     *@param          str  a <code>String</code>, represented as four space separated integers.
     *
     *@return    the <code>Rectangle</code> represented by the parameter.
     *@see          java.lang.String
     */
    if (str != null) {
      // Runs of spaces collapse, so extra spacing is tolerated.
      java.util.StringTokenizer st = new java.util.StringTokenizer(str, " ");
      // Four values in the order x, y, width, height; any other count gives null.
      if (st.countTokens() == 4) {
        Integer x = null;
        Integer y = null;
        Integer width = null;
        Integer height = null;
        try {
          x = new Integer(st.nextToken());
          y = new Integer(st.nextToken());
          width = new Integer(st.nextToken());
          height = new Integer(st.nextToken());
        } catch (NumberFormatException nfe) {
          return null;
        }
        return new Rectangle(x.intValue(), y.intValue(), width.intValue(), height.intValue());
      }
    }
    return null;
  }

  public String toString(Object obj) {
    /**
     *  Return a string for the given Rectangle.
     *
     *@return    the <code>String</code> represented by the parameter.
     *@see          java.awt.Rectangle
     */
    if (obj != null) {
      Rectangle Rect = (Rectangle) obj;
      // For example Rectangle(1,2,30,40) becomes "1 2 30 40".
      return (new StringBuffer()).append(Rect.x).append(" ").append(Rect.y).append(" ").append(Rect.width).append(" ").
      append(Rect.height).toString();
    } else {
      return null;
    }
  }

  /**
     *  Loads a class given by className.
     *
     */
  static Class loadClass(String className) {
    Class c = null;
    try {
      c = Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
    return c;
  }
}
