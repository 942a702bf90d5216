/*
 * An event carrying a name string, taken directly or from an ID's text form, returned by getName.
 */
package oracle.forms.ui;

import java.util.EventObject;

import oracle.forms.properties.ID;

public class CustomEvent extends EventObject
{
    public CustomEvent(Object source, ID id)
    {
        super(source);
        mName = id.toString();
    }

    public CustomEvent(Object source, String name)
    {
        super(source);
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    private String mName;
}
