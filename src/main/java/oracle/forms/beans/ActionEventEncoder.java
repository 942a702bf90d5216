package oracle.forms.beans;

import java.awt.event.ActionEvent;

/**
 * Encodes action events as strings; every non-null event maps to one fixed name.
 */
public class ActionEventEncoder extends EventEncoder
{
    /**
     * Set lazily on first construction without locking. A race only repeats the lookup, which
     * yields the same Class.
     */
    static Class actionEventClass;

    /**
     * Creates an ActionEventEncoder.
     */
    public ActionEventEncoder()
    {
        super(actionEventClass == null?
                actionEventClass = ActionEventEncoder.classForName("java.awt.event.ActionEvent") :
                actionEventClass);
    }

    /**
     * Returns a string encoded version of a specified action event.
     *
     * @param object The specified action event.
     * @return A string encoded version of the action event.
     */
    public String toString(Object object)
    {
        // The event's ID is not examined: any non-null object gives "ACTION_PERFORMED", and null
        // gives "ACTION_EVENT".
        if(object != null)
        {
            return "ACTION_PERFORMED";
        }

        return "ACTION_EVENT";
    }

    /**
     * Returns a string encoded version of the command associated 
     * with the specified action event.
     *
     * @param object The specified action event.
     * @return A string encoded version of the command associated 
     * with the action event.
     */
    public String getParameters(Object object)
    {
        // A non-ActionEvent throws ClassCastException. A null event gives the empty string, while
        // a null command is returned as null.
        ActionEvent actionEvent = (ActionEvent)object;
        String theCommand = "";

        if(actionEvent != null)
        {
            theCommand = actionEvent.getActionCommand();
        }

        return theCommand;
    }
    
    /**
     * Returns the class object associated with a given class name.
     *
     * @param className The name of the class.
     * @return The class object.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Used inside super(...) arguments, where a checked exception cannot be caught, so it
            // is rethrown as an Error.
            throw new NoClassDefFoundError(e.getMessage());        
        }
    }


}
