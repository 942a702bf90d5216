/*
 * Connects a push-button view to the forms engine. onCreate lets the base class build the view and
 * registers this handler for action, focus, key, mouse and mouse-motion events on it. onDestroy
 * removes the same five listeners before the base teardown. Label and default-button updates go
 * straight to the view, and all other keys fall to the superclass. A click arrives at
 * actionPerformed, which reports the press to the handler. The handler class id is held in a
 * static field, so every instance shares it.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;

public class ButtonItem extends ComponentItem implements ActionListener {

	/**
	 * Static, so one registration covers every ButtonItem; it reads 0 until onRegister runs.
	 */
	private static int sHandlerClassId = 0;

	public ButtonItem() {
		setHandler(this);
	}

	public synchronized void onCreate(Runform runform, Message message) {
		super.onCreate(runform, message);
		// The view built by super.onCreate doubles as the AWT component, so this cast needs the
		// view class to extend Component, as the default from getDefaultClass is expected to.
		this.setComponent((Component) this.getView());
		// Each listener interface Class is looked up on first use and cached in a static field; if
		// the lookup fails, classForName throws NoClassDefFoundError.
		this.getView().addListener(actionListenerClass == null ?
				actionListenerClass = classForName("java.awt.event.ActionListener") :
				actionListenerClass, this);
		this.getView().addListener(focusListenerClass == null ?
				focusListenerClass = classForName("java.awt.event.FocusListener") :
				focusListenerClass, this);
		this.getView().addListener(keyListenerClass == null ?
				keyListenerClass = classForName("java.awt.event.KeyListener") :
				keyListenerClass, this);
		this.getView().addListener(mouseListenerClass == null ?
				mouseListenerClass = classForName("java.awt.event.MouseListener") :
				mouseListenerClass, this);
		this.getView().addListener(mouseMotionListenerClass == null ?
				mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener") :
				mouseMotionListenerClass, this);
		this.onUpdate(message);
	}

	public synchronized boolean onUpdate(int propertyKey, Object value) {
		boolean bool = true;
		// Returns true for the two keys handled here; for any other key it returns whatever the
		// superclass reports.
		switch (propertyKey) {
		case 116:
			this.getView().setProperty(ID.LABEL, (String)value);
			break;
		case 324:
			this.getView().setProperty(ID.IS_DEFAULT, value);
			break;
		default:
			bool = super.onUpdate(propertyKey, value);
			break;
		}
		return bool;
	}

	public synchronized void onDestroy() {
		// With no view there is nothing to detach, but super.onDestroy still runs either way.
		if (this.getView() != null) {
			this.getView().removeListener(actionListenerClass == null ?
					actionListenerClass = classForName("java.awt.event.ActionListener") :
					actionListenerClass, this);
			this.getView().removeListener(focusListenerClass == null ?
					focusListenerClass = classForName("java.awt.event.FocusListener") :
					focusListenerClass, this);
			this.getView().removeListener(keyListenerClass == null ?
					keyListenerClass = classForName("java.awt.event.KeyListener") :
					keyListenerClass, this);
			this.getView().removeListener(mouseListenerClass == null ?
					mouseListenerClass = classForName("java.awt.event.MouseListener") :
					mouseListenerClass, this);
			this.getView().removeListener(mouseMotionListenerClass == null ?
					mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener") :
					mouseMotionListenerClass, this);
		}
		super.onDestroy();
	}

	public synchronized void onRegister(int handlerClassId) {
		ButtonItem.sHandlerClassId = handlerClassId;
	}

	public int getHandlerClassId() {
		return ButtonItem.sHandlerClassId;
	}

	public void listProperties(PrintStream out, String name) { }

	public void actionPerformed(ActionEvent actionEvent) {
		// With no handler there is nowhere to send the press, so the click is dropped.
		if (this.getHandler() == null) {
			return;
		}
		sendButtonPressedMessage(this.getHandler());
	}

	public void keyPressedImpl(KeyEvent keyEvent) {
		// Key code 10 is Enter (KeyEvent.VK_ENTER); it returns here and never reaches the
		// superclass key handling.
		if (keyEvent.getKeyCode() == 10) {
			return;
		}
		super.keyPressedImpl(keyEvent);
	}

	protected Class getDefaultClass() {
		return ButtonItem.vButtonClass == null ?
				ButtonItem.vButtonClass = classForName("oracle.forms.ui.VButton") :
				ButtonItem.vButtonClass;
	}

	static Class actionListenerClass;
	static Class focusListenerClass;
	static Class keyListenerClass;
	static Class mouseListenerClass;
	static Class mouseMotionListenerClass;
	static Class vButtonClass;

	/**
	 * Turns a missing class into an Error, so the inline lookups above need no checked-exception
	 * handling.
	 */
	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
}
