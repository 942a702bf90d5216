/*
 * Carries one response code for a terminal message. writeDetails puts it on a stream after
 * whatever Message.writeTerminal writes, and readDetails rebuilds a message from the next byte.
 * convertToFormsMessage and convertToTerminal map it to and from a FormsMessage. convertToTerminal
 * accepts only messages whose type is 7 and passes null through unchanged.
 */
package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.forms.test.Test;

public class TerminalMessage implements Test {


   /* Message properties. */
    private int mResponseCode;


   /* Message Actions */
    public static final int MSG_EXCEPTION = -1;
    public static final int MSG_ACTION_UNKNOWN = 0;
    public static final int MSG_ACTION_SET = 1;
    public static final int MSG_ACTION_SET_REPEAT = 2;
    public static final int MSG_ACTION_GET = 3;


    /**************************************************************
    *  Constructors
    **************************************************************/
   /* Default Constructor */
    public TerminalMessage() {
    	// With no argument the response code is 1, the value of MSG_ACTION_SET.
    	this(1);
    }

   /* Constructor with a response code */
    public TerminalMessage(int pMsgAction) {
    	super();
    	this.mResponseCode = pMsgAction;
    }


    /**************************************************************
    *  Properties
    **************************************************************/
    public int getResponseCode() {
        return mResponseCode;
    }


    /**************************************************************
    *  Reading/Writing
    **************************************************************/
    public void writeDetails(DataOutputStream s) throws IOException {
		Message.writeTerminal(s);
		// Only the low eight bits are written, so a code of 300 goes out as 44. readDetails reads
		// the byte back signed, so codes from -128 to 127, including MSG_EXCEPTION (-1), survive
		// the round trip.
		s.writeByte((byte)this.mResponseCode);
    }

    public static TerminalMessage readDetails(DataInputStream s) throws IOException {
		TerminalMessage mMessage = new TerminalMessage(((int) s.readByte()));
		return mMessage;
    }


    /**************************************************************
    *  Test Implementation
    **************************************************************/
    public void listProperties(PrintStream ps, String indent) {
    }


    /**************************************************************
    *  Conversion Utilities
    **************************************************************/

    /* Convert to Forms Message */
    public FormsMessage convertToFormsMessage() {
        return new FormsMessage(mResponseCode);
    }

    /* Convert to Terminal Message */
    public static TerminalMessage convertToTerminal(FormsMessage pMessage)  throws Exception {
        // A null input yields null rather than an exception, while a non-null message of any other
        // type throws.
        if (pMessage == null)
            return null;
        else if (pMessage.getMessageType() != 7)
            throw new Exception("Invalid Message Type");
        else
            return new TerminalMessage(pMessage.getResponseCode());
    }

}
