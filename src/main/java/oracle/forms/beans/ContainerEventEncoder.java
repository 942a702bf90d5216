/*
 * Maps a container event to a fixed name by its ID: COMPONENT_ADDED or COMPONENT_REMOVED, and
 * COMPONENT_EVENT for null or any other ID.
 */
package oracle.forms.beans;

import java.awt.event.ContainerEvent;

public class ContainerEventEncoder extends EventEncoder
{
    public ContainerEventEncoder()
    {
        super((containerEventClass == null) ? (containerEventClass = classForName("java.awt.event.ContainerEvent")) : containerEventClass);
    }

    public String toString(Object object)
    {
        // A non-null argument that is not a ContainerEvent throws ClassCastException here.
        ContainerEvent containerEvent = (ContainerEvent)object;
        String theEvent = "COMPONENT_EVENT";

        if(containerEvent != null)
        {
            if(containerEvent.getID() == ContainerEvent.COMPONENT_ADDED)
            {
                theEvent = "COMPONENT_ADDED";
            }
            else
            {
                if(containerEvent.getID() == ContainerEvent.COMPONENT_REMOVED)
                {
                    theEvent = "COMPONENT_REMOVED";
                }
            }
        }

        return theEvent;
    }

    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());        
      }
    }

	/**
	 * Filled by the first constructor call and then reused by every later instance, since the
	 * field is static.
	 */
	static Class containerEventClass;
}
