package oracle.forms.beans;

import java.awt.Insets;

public class InsetsEncoder extends FormsEncoder {
  static Class insetsClass;
  /**
   * Empty constructor.
   *
   */
  public InsetsEncoder() {
    super(insetsClass==null?(insetsClass=loadClass("java.awt.Insets")):insetsClass);
  }

  public Object fromString(String str) {
    /**
     *  Return a Insets for the given string.
     *
     *@param          str  a <code>String</code>, represented as four space separated integers.
     *
     *@return    the <code>Insets</code> represented by the parameter.
     *@see          java.lang.String
     */
    if (str != null) {
      // Runs of spaces count as one separator, so "1  2 3 4" still gives four values.
      java.util.StringTokenizer st = new java.util.StringTokenizer(str, " ");
      // Any count other than four, including an empty string, gives null.
      if (st.countTokens() == 4) {
        Integer top = null;
        Integer left = null;
        Integer bottom = null;
        Integer right = null;
        // Order is top, left, bottom, right, matching toString.
        try {
          top = new Integer(st.nextToken());
          left = new Integer(st.nextToken());
          bottom = new Integer(st.nextToken());
          right = new Integer(st.nextToken());
        } catch (NumberFormatException nfe) {
          return null;
        }
        return new Insets(top.intValue(), left.intValue(), bottom.intValue(), right.intValue());
      }
    }
    return null;
  }

  public String toString(Object obj) {
    /**
     *  Return a string for the given Insets.
     *
     *@return    the <code>String</code> represented by the parameter.
     *@see          java.awt.Insets
     */
    if (obj != null) {
      Insets ins = (Insets) obj;
      // For example insets 1,2,3,4 become "1 2 3 4".
      return (new StringBuffer()).append(ins.top).append(" ").append(ins.left).append(" ").append(ins.bottom).append(" ").
      append(ins.right).toString();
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
