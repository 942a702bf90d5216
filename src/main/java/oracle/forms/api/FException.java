package oracle.forms.api;

/**
 * Carries a coded error. Only the five-argument constructor fills code, text, type, level and the
 * detail flag; the others leave them at 0, null and false.
 */
public class FException extends Exception
{
    // Members
    private int     mCode;
    private String  mText;
    private String  mType;
    /**
     * Stored as given; this class never checks its range.
     */
    private int     mLevel;
    private boolean mMsg;

    /**
     * Creates an FException object without a message.
     */
    public FException()
    {
    }

    /**
     * Creates an FException object with the specified detailed message text.
     *
     * @param s The text messages.
     */
    public FException(String s)
    {
        // Only the detail message is set, so getCode and getSecurityLevel return 0, getText and
        // getType return null, and isMessage returns false.
        super(s);
    }

    /**
     * Creates an FException object with code, text, type, security level and
     * field detail.
     *
     * @param code     The code of the exception.
     * @param text     The text of the exception.
     * @param type     The type of the exception.
     * @param level    The security level of the exception text.
     * @param detailed true if we have field detail. false otherwise.
     */
    public FException(int code, String text, String type, int level, boolean detailed)
    {
        // The message joins type, code and text, e.g. type "T", code 12, text "bad" gives "T-12:
        // bad". A null type or text appears as "null".
        super(type + "-" + code + ": " + text);

        mCode  = code;
        mText  = text;
        mType  = type;
        mLevel = level;
        mMsg   = detailed;
    }

    /**
     * Returns the code of the exception.
     *
     * @return The code.
     */
    public int getCode()
    {
        return mCode;
    }

    /**
     * Returns the text of the exception.
     *
     * @return The text.
     */
    public String getText()
    {
        return mText;
    }

    /**
     * Returns the type of the exception.
     *
     * @return The type.
     */
    public String getType()
    {
        return mType;
    }

    /**
     * Returns the internal security level of the exception text.
     *
     * @return The security level.
     */
    public int getSecurityLevel()
    {
        return mLevel;
    }

    /**
     * Returns true if we have field detail.
     *
     * @return true means messsage/field detail. false otherwise.
     */
    public boolean isMessage()
    {
        return mMsg;
    }
}
