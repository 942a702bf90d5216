/*
 * Wraps one LWCheckbox in a container so it can act as a single view. Property, listener and
 * repaint calls go to VCheckboxDelegate, while fill, mnemonic, enabled state, tooltip, focus and
 * AWT/EWT listener registration are passed to the inner checkbox. Background, foreground, font and
 * name are applied to both the container and the checkbox. Each instance takes a number from a
 * static counter to build its default name.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VCheckboxDelegate;

/**
 * Manages a checkbox as a single
 * <code>LWContainer</code> object.
 */
public class VCheckbox 
	extends LWContainer
	implements IView
{

	/**
	 * Shared by all instances and incremented in each constructor, so the first checkbox gets 0,
	 * the second 1, and so on.
	 */
	private static int sInstanceCounter; 

	private IView mDelegate;
	
	private IHandler mHandler;

  /**
   * Created and added in the constructor and never replaced; it is the container's only child.
   */
  private LWCheckbox mCheckbox;

	private int mInstance;


	/*
	 * Constructs the VCheckbox.
	 */
	public VCheckbox() 
	{
		super(new EqualRowLayout(0, 0, 1));
    mCheckbox = new LWCheckbox();
    add(mCheckbox);
		// The delegate is built after mCheckbox is assigned, so getLWCheckBox already returns the
		// checkbox while the delegate is constructed.
		mDelegate = new VCheckboxDelegate(this);
		mInstance = sInstanceCounter++;
	}

	public final LWCheckbox getLWCheckBox()
	{
		return mCheckbox;
	}

	/*
	 * Initializes the VCheckbox
	 *
	 * @param handler The <code>IHandler</code> associate with
	 * this checkbox.
	 */

	public void init(IHandler handler)
	{
		// The handler is stored before the delegate is initialized with it.
		mHandler=handler;
			
		mDelegate.init(handler);
	}
		
	public void destroy()
	{
	}

	/*
	 * Returns the value associated with <code>id</code>.
	 */

	public Object getProperty(ID id)
	{
		return mDelegate.getProperty(id);
	}

	/*
	 * Sets the value associated with <code>id</code> to 
	 * <code>value</code>.
	 */

	public boolean setProperty(ID id, Object value)
	{
		return mDelegate.setProperty(id, value);
	}

	/*
	 * Registers an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */

	public void addListener(Class listener, EventListener ihandler)
	{
		mDelegate.addListener(listener,ihandler);
	}

	/*
	 * Deregisters an EventListener
	 * 
	 * @param listener The type of event to be received
	 * @param ihandler The interface to the object which 
	 * will handle the events.
	 */

	public void removeListener(Class listener, EventListener ihandler)
	{
		mDelegate.removeListener(listener, ihandler);
	}
		
	/*
	 * Repaints the given area through the delegate.
	 */

	public void repaint(Rectangle bounds)
	{
		mDelegate.repaint(bounds);      
	}
	  
	/**
	 * These IView container operations are ignored, so the checkbox stays the only child.
	 */
	public void add(Object constraints, int index) 
	{
	}
		
	public void remove(Object constraints) 
	{
	}
		
	public void removeAll() 
	{
	}

  public Painter getFill()
  {
    return mCheckbox.getFill();
  }

  public char getMnemonicChar()
  {
    return mCheckbox.getMnemonicChar();
  }
  

  public int getMnemonicIndex()
  {
    return mCheckbox.getMnemonicIndex();
  }
  

  /**
   * Reports the checkbox's state; setEnabled likewise changes only the checkbox, never the
   * container's own flag.
   */
  public boolean isEnabled()
  {
    return mCheckbox.isEnabled();
  }


  /**
   * Setting the color on both keeps the container area around the checkbox the same color as the
   * checkbox.
   */
  public void setBackground(Color background)
  {
    super.setBackground(background);
    mCheckbox.setBackground(background);
  }

  public void setForeground(Color foreground)
  {
    super.setForeground(foreground);
    mCheckbox.setForeground(foreground);
  }

  public void setEnabled(boolean enabled)
  {
    mCheckbox.setEnabled(enabled);
  }
  

  public void setFill(Painter aPainter)
  {
    mCheckbox.setFill(aPainter);
  }
  

  public void setFont(Font aFont)
  {
    super.setFont(aFont);
    mCheckbox.setFont(aFont);
  }
  

  public void setMnemonicChar(char value)
  {
    mCheckbox.setMnemonicChar(value);
  }
  

  public void setMnemonicIndex(int value)
  {
    mCheckbox.setMnemonicIndex(value);
  }
  

  public void setToolTipValue(ToolTipClient newToolTipValue)
  {
    mCheckbox.setToolTipValue(newToolTipValue);
  }

  public void requestFocus()
  {
    // Focus goes to the inner checkbox, which is also where addFocusListener registers focus
    // listeners.
    mCheckbox.requestFocus();
  }

  public void addAnyEventListener(AnyEventListener l)
  {
    mCheckbox.addAnyEventListener(l);
  }
  

  public void removeAnyEventListener(AnyEventListener l)
  {
    mCheckbox.removeAnyEventListener(l);
  }

	public void addFocusListener(FocusListener listener)
	{
    // Listeners are attached to the checkbox rather than the container, so they receive the events
    // it generates.
    mCheckbox.addFocusListener(listener);
	}

	public void removeFocusListener(FocusListener listener)
	{
    mCheckbox.removeFocusListener(listener);
	}

	public void addKeyListener(KeyListener listener)
	{
    mCheckbox.addKeyListener(listener);
	}

	public void removeKeyListener(KeyListener listener)
	{
    mCheckbox.removeKeyListener(listener);
	}

	public void addMouseListener(MouseListener listener)
	{
    mCheckbox.addMouseListener(listener);
	}

	public void removeMouseListener(MouseListener listener)
	{
    mCheckbox.removeMouseListener(listener);
	}

	public void addMouseMotionListener(MouseMotionListener listener)
	{
    mCheckbox.addMouseMotionListener(listener);
	}

	public void removeMouseMotionListener(MouseMotionListener listener)
	{
    mCheckbox.removeMouseMotionListener(listener);
	}

	protected String getDefaultName()
	{
		// The instance number is appended to the base class name, so the third checkbox created
		// gets that name with 2 appended.
		return (getBaseClassName() + String.valueOf(mInstance));
	}

  public void setName(String value)
  {
    super.setName(value);
    
    // mCheckbox is still null while the superclass constructor runs, so a setName call made then
    // names only the container.
    if (mCheckbox != null)
    {
      mCheckbox.setName(value);
    }
  }


}
