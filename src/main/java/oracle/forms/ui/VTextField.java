package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.forms.engine.Main;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTextFieldDelegate;
import oracle.graphics.vgs.ui.Text;

/**
* <p>Class which expands the base LWTextField and allows for a secured
* text functionality to be implemented on the UI.</p>
**/

public class VTextField extends LWTextField implements IView
{
  /**
   * Text field view that can mask its text as asterisks and paints underline and overstrike
   * itself.
   */
  private static final char PASSWORD_CHAR = '*';
  private static int sInstanceCounter;
  /**
   * The display filters are static and so shared by every text field.
   */
  private static CharEchoFilter sPasswordDisplayFilter;
  private static IdentityDisplayFilter sNewlineDisplayFilter;
  private IView mDelegate;
  private int mInstance;
  private boolean mSecure = false;
  private int mFontStyle;
  private Main mApplet;

  public VTextField()
  {
    this.mDelegate = new VTextFieldDelegate(this);
    // Installs the newline filter straight away, since mSecure is still false at this point.
    init();  // for setting pwdfilter if required...
    this.mInstance = sInstanceCounter++;
  }

  /**
  * Sets the font style used for underline and overstrike painting
  */
  public void setStyle(int style)
  {
    this.mFontStyle = style;
  };

  /**
   * Cuts selection onto component clipboard. In case of secure
   * text beeps. Integrated with checking of error cases.
   */
  public void cut()
  {
      // Secure text never reaches the clipboard; the user only hears a beep.
      if (mSecure) {
          Toolkit.getDefaultToolkit().beep();
      } else {
          try {
              super.cut();
          } catch (IllegalStateException ex) {
              // An IllegalStateException means the clipboard is unavailable; mApplet is only set
              // in init(IHandler), so an error before that call throws here.
              boolean isLoggable = mApplet.isAlertDialogDisabled();
              Container parent = getParent();
              ClipboardErrorUtils cbfn = ClipboardErrorUtils.getInstance(parent);
              cbfn.displayMessage(parent, isLoggable);
          }
      }
  }

  /**
   * Copies text from component into component clipboard. In case of secure
   * text beeps. Integrated with checking of error cases.
   */
  public void copy()
  {
      if (mSecure) {
          Toolkit.getDefaultToolkit().beep();
      } else {
          try {
              super.copy();
          } catch (IllegalStateException ex) {
              boolean isLoggable = mApplet.isAlertDialogDisabled();
              Container parent = getParent();
              ClipboardErrorUtils cbfn = ClipboardErrorUtils.getInstance(parent);
              cbfn.displayMessage(parent, isLoggable);
          }
      }
  }

  /**
  * <p>Sets this textfield's state to secure display mode.
  * If <i>boolean = true</i>, then any text shall be displayed as
  * the asterisk symbol. Else, any displayed text will be normal.</p>
  *
  * @param secured - the required state.
  */
  public void setTextSecure(boolean secured)
  {
    this.mSecure = secured;
    // The display filter is switched at once, so the existing text re-renders masked or plain.
    init();
  }

  /**
  * Returns whether this textfield is in a secured state.
  *
  * @return boolean
  */
  public boolean isTextSecure()
  {
    return this.mSecure;
  }

  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }

  protected void paintCanvasInterior(Graphics g)
  {
   super.paintCanvasInterior(g);
   // paint underline and overstrike
   String displayString = getDisplayStringFilter().convertString(getText());
   FontMetrics fm = g.getFontMetrics();
   // Centres the text line vertically. Example: inner height 20, font height 14, ascent 11 gives 3
   // + 11 = 14.
   int y = (getInnerHeight() - fm.getHeight()) / 2 + fm.getAscent();
   Text.drawUnderlineOverstrike(g, displayString, getAlignmentOffset(), y, mFontStyle);
  }

  // horizontal offset of the displayed text according to the actual alignment
  private int getAlignmentOffset()
  {
   int alignmentOffset = 0;
   int actualAlignment = getActualAlignment();
   // Alignment 1 means left-aligned text starting at offset 0; alignment 3 means centred, where
   // half the free space is used.
   if (actualAlignment != 1)
   {
    String displayString = getDisplayStringFilter().convertString(getText());
    int w = (displayString != null) ?
    getFontMetrics(getFont()).stringWidth(displayString) : 0;
    // Example: inner width 100 with text 40 wide gives 100 - 2 - 40 = 58, or 29 when centred; the
    // final + 1 makes it 59 or 30.
    alignmentOffset = getInnerWidth() - 1 - 1 - w;
    if (actualAlignment == 3)
    {
     alignmentOffset >>= 1;
    }
    if (alignmentOffset < 0)
    {
     alignmentOffset = 0;
    }
   }
   return alignmentOffset + 1;
  }

  private void init()
  {
    if (this.mSecure)
    {
      super.setDisplayStringFilter(getPasswordDisplayFilter());
      // Input methods are turned off for secure fields, and the non-secure branch never turns them
      // back on.
      enableInputMethods(false);
    }
    else
    {
      super.setDisplayStringFilter(getNewlineDisplayFilter());
    }
  }

//================================================================================
// IView contract implementation below
//================================================================================

  /**
  * Stores the handler's applet and initialises the delegate
  */
  public void init(IHandler ifvc)
  {
    this.mApplet = ifvc.getApplet();
    this.mDelegate.init(ifvc);
  }

  /**
  * Does nothing.
  */
  public void destroy()
  {
  }

  /**
  * Cascades the call to the delegate
  * @return Object
  */
  public Object getProperty(ID propertyID)
  {
    return this.mDelegate.getProperty(propertyID);
  }

  /**
  * Cascades the call to the delegate
  * @return boolean
  */
  public boolean setProperty(ID propertyID, Object value)
  {
    return this.mDelegate.setProperty(propertyID, value);
  }


  /**
  * Cascades the call to the delegate
  */
  public void addListener(Class listenerType, EventListener listener)
  {
   mDelegate.addListener(listenerType, listener);
  }

  /**
  * Cascades the call to the delegate
  */
  public void removeListener(Class listenerType, EventListener listener)
  {
   mDelegate.removeListener(listenerType, listener);
  }

  /**
  * Cascades the call to the delegate
  */
  public void repaint(Rectangle aoi)
  {
    mDelegate.repaint(aoi);
  }

  /**
  * Overriding implementation to call super.
  * NOTE: As this is not for Layouts, we ignore the layoutConstraint parameter!
  */
  public void add(Object componentOrText, int layoutConstraint)
  {
    // The argument must be a Component; the layout constraint is dropped.
    super.add((Component)componentOrText);
  }

  /**
  * Removes the given component via the super call.
  */
  public void remove(Object componentOrIndex)
  {
    super.remove((Component)componentOrIndex);
  }

  /**
  * Does nothing.
  */
  public void removeAll()
  {
  }

  // ------------------------------- displayFilters --------------------------------

  private static CharEchoFilter getPasswordDisplayFilter()
  {
    if (sPasswordDisplayFilter == null)
    {
      sPasswordDisplayFilter = new CharEchoFilter(PASSWORD_CHAR);
    }
    return sPasswordDisplayFilter;
  }

  /**
   * Not static, unlike the password getter, because NewlineDisplayFilter is an inner class and
   * needs an enclosing instance.
   */
  private IdentityDisplayFilter getNewlineDisplayFilter()
  {
    if (sNewlineDisplayFilter == null)
    {
      sNewlineDisplayFilter = new NewlineDisplayFilter();
    }
    return sNewlineDisplayFilter;
  }

  private class NewlineDisplayFilter extends IdentityDisplayFilter
  {
   public String convertString(String inString)
   {
    // Text without any CR or LF is returned as the same object, with no copying.
    if (inString.indexOf('\n') == -1 && inString.indexOf('\r') == -1)
      return inString;

    StringBuffer stringBuffer = new StringBuffer();
    StringCharacterIterator charIterator = new StringCharacterIterator(inString);
    char c = charIterator.current();
    while (c != CharacterIterator.DONE)
    {
     // CR and LF are removed rather than replaced, so "a\r\nb" displays as "ab".
     if (c != '\n' && c != '\r')
      stringBuffer.append(c);
     c = charIterator.next();
    }
    return stringBuffer.toString();
   }
  }
}
