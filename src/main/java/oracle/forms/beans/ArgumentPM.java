/*
 * Splits a comma-separated string into one value per argument and passes each, in order, to the
 * matching entry of the PropertyManager array given at construction. Entries whose type is String
 * receive the token itself. Other entries receive the token converted by the Encoder that the bean
 * manager finds for their type. The result is true only when the token count equals the array
 * length and each non-String type has an encoder.
 */
package oracle.forms.beans;

import java.util.StringTokenizer;

import oracle.forms.ui.BeanManager;

public class ArgumentPM extends PropertyManager
{

    // Members
    private PropertyManager[] mArgPMs;

    public ArgumentPM(BeanManager manager, PropertyManager[] pms)
    {
        super(manager, (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
        mArgPMs = pms;
    }

    public boolean setProperty(Object value)
    {
        int i = 0;
        // A null value throws NullPointerException here. Consecutive commas collapse, so "a,,b"
        // gives two tokens and an empty argument cannot be passed.
        StringTokenizer tokens = new StringTokenizer((String)value, ",");

        // Verify number of arguments
        if(tokens.countTokens() == mArgPMs.length)
        {
            while(tokens.hasMoreTokens())
            {
                // Get the Property Manager
                PropertyManager manager = mArgPMs[i];

                // Set the String value
                if(manager.getType() == ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass))
                {
                    manager.setProperty(tokens.nextToken());
                }
                // Look for encoder
                else
                {
                    Encoder eoe = getManager().findEncoder(manager.getType());
                    if (eoe != null)
                    {
                        // Set the value using the Encoder
                        manager.setProperty(eoe.fromString(tokens.nextToken()));
                    }
                    else
                    {
                        getManager().error("null Encoder for type = " + getManager().printType(manager.getType()));
                        // Managers before this one have already been set, so a failure part-way
                        // leaves the earlier arguments applied.
                        return false;
                    }
                }
                i++;
            }

            return true;
        }

        getManager().warning("Expected number of arguments (" + mArgPMs.length + ") differs from number received (" + tokens.countTokens());
        return false;
    }

    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());        
      }
    }

	static Class stringClass;
}
