/*
 * Reports the client version both as a fixed dotted string and as one integer that packs the
 * release and the patch set.
 */
package oracle.forms.engine;

import oracle.bali.share.util.IntegerUtils;

public class Version {

    private static final String CLIENT_VERSION_STRING = "10.1.2.3";
    private static final int RELEASE  = 1012;
    private static final int PATCHSET = 3;


    public static Integer getInteger() {
      // RELEASE and PATCHSET as one number. In this case: 10.1.2.3 -> 1012003
      return IntegerUtils.getInteger(RELEASE * 1000 + PATCHSET);
    }


    public static String getString() {
      return CLIENT_VERSION_STRING;
    }
}
