package oracle.forms.beans;

import java.awt.event.ComponentEvent;

/**
 * Encodes component events as one of five names, chosen by the event's ID.
 */
public class ComponentEventEncoder extends EventEncoder
{
    /**
     * Set lazily on first construction without locking. A race only repeats the lookup, which
     * yields the same Class.
     */
    static Class componentEventClass;
    
    /**
     * Creates a ComponentEventEncoder.
     */
    public ComponentEventEncoder()
    {
        super(componentEventClass == null?
                componentEventClass = ComponentEventEncoder.classForName("java.awt.event.ComponentEvent") :
                componentEventClass);
    }

    /**
     * Returns a string encoded version of a specified component event.
     * <p>
     * <table border=0 width="100%">
     *   <tr bgcolor="#CCCCFF" class="TableHeadingColor">
     *     <td colspan=2>
     *        <b>String Encoded Component Events</b>
     *     </td>
     *   </tr>
     *   <tr bgcolor="white" class="TableRowColor">
     *     <td width="50%">
     *        <code>COMPONENT_EVENT</code>
     *     </td>
     *     <td>
     *        A generic component event.
     *     </td>
     *   </tr>
     *   <tr bgcolor="white" class="TableRowColor">
     *     <td width="50%">
     *        <code>COMPONENT_HIDDEN</code>
     *     </td>
     *     <td>
     *        A component has been hidden.
     *     </td>
     *   </tr>
     *   <tr bgcolor="white" class="TableRowColor">
     *     <td width="50%">
     *        <code>COMPONENT_MOVED</code>
     *     </td>
     *     <td>
     *        A component has been moved.
     *     </td>
     *   </tr>
     *   <tr bgcolor="white" class="TableRowColor">
     *     <td width="50%">
     *        <code>COMPONENT_RESIZED</code>
     *     </td>
     *     <td>
     *        A component has been resized.
     *     </td>
     *   </tr>
     *   <tr bgcolor="white" class="TableRowColor">
     *     <td width="50%">
     *        <code>COMPONENT_SHOWN</code>
     *     </td>
     *     <td>
     *        A component has been shown.
     *     </td>
     *   </tr>
     * </table>
     *
     * @param object The specified component event.
     * @return A string encoded version of the component event.
     */
    public String toString(Object object)
    {
        // Anything that is not a ComponentEvent throws ClassCastException. Subclass events such as
        // ContainerEvent pass the cast, but their IDs match no check below, so they encode as
        // "COMPONENT_EVENT".
        ComponentEvent componentEvent = (ComponentEvent)object;
        // Default for a null event and for any ID other than the four below.
        String theEvent = "COMPONENT_EVENT";

        if(componentEvent != null)
        {
            // Only the ID decides the name; the component and its bounds are not encoded.
            if(componentEvent.getID() == ComponentEvent.COMPONENT_HIDDEN)
            {
                theEvent = "COMPONENT_HIDDEN";
            }
            else
            {
                if(componentEvent.getID() == ComponentEvent.COMPONENT_MOVED)
                {
                    theEvent = "COMPONENT_MOVED";
                }
                else
                {
                    if(componentEvent.getID() == ComponentEvent.COMPONENT_RESIZED)
                    {
                        theEvent = "COMPONENT_RESIZED";
                    }
                    else
                    {
                        if(componentEvent.getID() == ComponentEvent.COMPONENT_SHOWN)
                        {
                            theEvent = "COMPONENT_SHOWN";
                        }
                    }
                }
            }
        }

        return theEvent;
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
