package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.ExtendedFrame;

/**
 * Handles all events pertaining to Text Item
 */
public class TextFieldItem
    extends TextComponentItem
{


    /**  Handler class ID*/
    private static int          sHandlerClassId = 0;

    /** Flag determine if LWTextField is LOV enabled*/
    private boolean             mHasLovButton   = false;

    /** Accessible description*/
    private String              mAccessibleDesc = null;

    /** Flag determine if LOV button is currently displayed*/
    private boolean             mLOVButtonDisplayed = false;

    private boolean             mLostFocus = false;
    private boolean             mFieldShrunk = false;
    private static final int              FUDGE_FACTOR = 2;
    private static final int              MIN_FIELD_SIZE = 40;

    /** flag to determine if required flag has been set*/
    private boolean             mReqdFlag       = false;

    static Class                focusListenerClass;
    static Class                keyListenerClass;
    static Class                mouseListenerClass;
    static Class                textListenerClass;
    static Class                selectionListenerClass;
    static Class                mouseMotionListenerClass;
    static Class                vTextFieldClass;

    protected Class getDefaultClass()
    {
        // The class is loaded on first use and cached in a static field shared by all instances.
        return vTextFieldClass == null ? vTextFieldClass = loadClass("oracle.forms.ui.VTextField")
                                 : vTextFieldClass;
    }

  public TextFieldItem()
  {
      setHandler(this);
  }

    public synchronized void onRegister(int id)
    {
      sHandlerClassId = id;
    }

    public synchronized void onCreate(Runform runform, Message msg)
    {
      super.onCreate(runform, msg);
      //The view is the component of this handler
      setComponent ((java.awt.Component) getView());

      getView().addListener(focusListenerClass == null ? (focusListenerClass = loadClass("java.awt.event.FocusListener")) : focusListenerClass,this);
      getView().addListener(keyListenerClass == null ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass,this);
      getView().addListener(mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass,this);
      getView().addListener(textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass,this);
      getView().addListener(selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass,this);

      getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);
      onUpdate(msg);
 }

    public synchronized boolean onUpdate(int key, Object value)
    {
      boolean ack = true;
      switch(key)
      {
        case 203:
          //LOV enabled
          if(getDispatcher().useLovButtons())
          {
            //If the LOV is being disabled, remove the button now
            if(hasLovButton() && !((Boolean)value).booleanValue())
            {
              setVisibleLOVButton( false );
            }
            mHasLovButton = ((Boolean)value).booleanValue();

            // The button is shown at once only when this field already holds focus; otherwise
            // focusGained shows it later.
            if(hasLovButton() && getDispatcher().getFocusOwner() == this)
            {
              setVisibleLOVButton( true );
            }
          }
          break;
        case 514:
          //Accessible description
          ack = super.onUpdate(key, value);
          mAccessibleDesc = (String)value;
          // A new description resets the required flag, so required wording is appended only after
          // a later 513 update.
          appendAccessibilityDesc(false);
          mReqdFlag = false;
          break;
        case 513:
          //Required flag
          mReqdFlag = ((Boolean) value).booleanValue();
          appendAccessibilityDesc(mReqdFlag);
         break;
        case 194:
          //Show LOV button
          ack = super.onUpdate(key,value);
          if(hasLovButton())
            setVisibleLOVButton( ((Boolean) value).booleanValue() );

          appendAccessibilityDesc(mReqdFlag);

          break;
        case 137:
        {
          //Hide the button while the update is applied, then show it again
          boolean redisplay = false;
          // The button is shown only for an editable focused field, so only then does it need
          // hiding around the update.
          if(hasLovButton() && getDispatcher().getFocusOwner() == this
             && ((Boolean)getView().getProperty(ID.EDITABLE)).booleanValue())
          {
            setVisibleLOVButton( false);
            redisplay = true;
          }

          ack = super.onUpdate(key,value);
          if(redisplay)
            setVisibleLOVButton( true );
          break;
        }
        case 135:
          ack = super.onUpdate(key,value);
          if(hasLovButton() && getDispatcher().getFocusOwner() == this
             && ((Boolean)getView().getProperty(ID.EDITABLE)).booleanValue())
          {
            // Hiding then showing recomputes the button bounds from the field's new bounds.
            setVisibleLOVButton( false);
            setVisibleLOVButton( true );
          }
          break;
        case 197:
          //Mask the text
          getView().setProperty(ID.SECURE, (Boolean) value);
          break;
        default:
          ack = super.onUpdate(key, value);
          break;
      }
      return ack;
    }

    public synchronized void onDestroy()
    {
      if (getView() != null)
      {
        getView().removeListener(focusListenerClass == null ? (focusListenerClass = loadClass("java.awt.event.FocusListener")) : focusListenerClass,this);
        getView().removeListener(keyListenerClass == null ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass,this);
        getView().removeListener(mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass,this);
        getView().removeListener(textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass,this);
        getView().removeListener(selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass,this);
        // The mouse motion listener is removed only when mouse moves were enabled, matching how it
        // is added.
        if (isMouseMoveEnabled())
          getView().removeListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass,this);
      }
      super.onDestroy();
    }

    public void listProperties(PrintStream p, String space)
    {
    }

    public int getHandlerClassId()
    {
      return sHandlerClassId;
    }

    public final boolean hasLovButton()
    {
      return mHasLovButton;
    }

  /**
   * When lwTextField has focus need to calculate size of lov button and display
   * then pass event to parent
   *
   * @param  e FocusEvent
   */
    public void focusGained(FocusEvent e)
    {
      if(getHandler() == null)
        return;

      super.focusGained(e);
      // Cleared before showing, since setVisibleLOVButton refuses to show while mLostFocus is set.
      mLostFocus = false;

      Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
      if(hasLovButton() && editable.booleanValue())
        setVisibleLOVButton(true);
    }

    /**
     * Called on textfield focuslost. If the lov is displayed then hide it
     */
    public void focusLost(FocusEvent e)
    {
      if(getHandler() == null)
        return;

      // Set before hiding, so a show request arriving after focus left is ignored.
      mLostFocus = true;

      Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
      if(hasLovButton() && editable.booleanValue())
        setVisibleLOVButton(false);

      super.focusLost(e);
    }

    /**
     * Filters typed tab and return keys before passing the event on
     */
    public void keyTypedImpl(KeyEvent e)
    {
      // Tab is consumed here, but still passed on below; only newline and carriage return are not
      // forwarded.
      if(e.getKeyChar() == KeyEvent.VK_TAB)
      {
        //Swallow the tab character
        e.consume();
      }
      //Swallow return keys to prevent default Item perform action
      //and to prevent a new line from being entered
      if(e.getKeyChar() != '\n' && e.getKeyChar() != '\r')
        super.keyTypedImpl(e);
    }

    public void setVisibleLOVButton( boolean isVisible )
    {
      ExtendedFrame f = (ExtendedFrame)getParentWindow();
      LWTextField btn = f.getLovButtonParent();
      Container c = (Container)getView().getProperty(ID.UI_PARENT);
      Rectangle r = (Rectangle)getView().getProperty(ID.BOUNDS);

       //Get the current width of the external button
       int w = btn.getSize().width;
       Object direction = getView().getProperty(ID.LANGUAGE_DIRECTION);

      //Show the button only if this field has focus and it is not yet displayed
      if(isVisible && this == getDispatcher().getFocusOwner() && !mLOVButtonDisplayed && !mLostFocus)
      {
        Rectangle ctnrBtnBounds = btn.getBounds();
        Rectangle frameBtnBounds = f.getLovButton().getBounds();
        boolean displayed = true;

        //Resize the LOV button so we grab the heights.
        ctnrBtnBounds.height = r.height-1;
        ctnrBtnBounds.y = r.y+1;
        f.getLovButton().setBounds(frameBtnBounds.x, frameBtnBounds.y, frameBtnBounds.width, ctnrBtnBounds.height);

        //If the field passed is wide enough then try popping it in the
        //field. Else, try over the LOV button beyond the field
        if(r.width >= MIN_FIELD_SIZE)
        {
          mFieldShrunk = true;

          if(direction != LanguageDirection.RIGHT_TO_LEFT)
            //SHRUNK by its own width offset by some fudge factor.
            r.width = r.width - (w - FUDGE_FACTOR);

          Point p = new Point(r.width,r.height);
          getView().setProperty(ID.SIZE, p);

          if(direction != LanguageDirection.RIGHT_TO_LEFT)
            ctnrBtnBounds.x = r.x + r.width - FUDGE_FACTOR;
          else
          {
            ctnrBtnBounds.x = r.x;
            // In right-to-left layout the width is unchanged and the field is only repositioned at
            // its own origin; the button then sits at r.x, over the field's leading edge.
            p = new Point(r.x,r.y);
            getView().setProperty(ID.LOCATION, p);
          }

        } else
        {
         //First try to display the LOV button in the free space to the
         //right or LEFT of the field.
         Dimension simpleBrdr = c.getSize();

         if(direction != LanguageDirection.RIGHT_TO_LEFT)
           ctnrBtnBounds.x = r.x + r.width - FUDGE_FACTOR;
         else
           ctnrBtnBounds.x = r.x - w + FUDGE_FACTOR;

         Rectangle newBounds = new Rectangle(ctnrBtnBounds.x, ctnrBtnBounds.y, w, ctnrBtnBounds.height);

         // The button is not shown if it would run past the container's right edge, start left of
         // it, or overlap a visible sibling drawn above this field's branch.
         if((ctnrBtnBounds.x + w + FUDGE_FACTOR) > simpleBrdr.width || ctnrBtnBounds.x < 0 || isObscurred(newBounds))
          displayed = false;
        }

        if(displayed)
        {
          // Index 0 puts the button first in the container, so it paints above the field.
          c.add(btn,0);
          btn.setBounds(ctnrBtnBounds);
          btn.setVisible(true);
          mLOVButtonDisplayed = true;
        }

      } else if(mLOVButtonDisplayed && !isVisible)
      {
          // Hiding runs only when the button is currently displayed, so repeated hide calls do
          // nothing.
          mLOVButtonDisplayed = false;
          btn.setVisible(false);

          if(mFieldShrunk)
          {
            mFieldShrunk = false;
            if(direction != LanguageDirection.RIGHT_TO_LEFT)
              r.width = r.width + (w - FUDGE_FACTOR);

            Point p = new Point(r.width, r.height);
            getView().setProperty(ID.SIZE, p);

           if(direction == LanguageDirection.RIGHT_TO_LEFT)
           {
             p = new Point(r.x,r.y);
             getView().setProperty(ID.LOCATION, p);
           }
          }

          // The button is always removed from the container on hide, so the next show adds it
          // again at index 0.
          c.remove(btn);
      }
    }

   private boolean isObscurred(Rectangle lov)
   {
     //Get a reference to the base canvas that we painting on
     Container baseContainer = getContentView();
     //Get a reference to the parent of our textfield.
     Component horizParentContainer = (Component) getView().getProperty(ID.UI_PARENT);

     Container child = getParentContainer( horizParentContainer, baseContainer );

     //Get all the components of the base canvas
     Component components[] = baseContainer.getComponents();
     boolean obscurred = false;

     int z = 0;

     //Note: We use the parent container of the item. This is because if its a tab canvas then the item will be parented under the tabStrip inner canvas
     //which is OK to always be visible and we wouldn't want any mutually exclusive widgets (TextField, Combo) to screw out lovbutton rendering
     while(z < components.length && components[z] != child)
     {
       if(components[z].isVisible())
         if(components[z].getBounds().intersects(lov))
         {
           obscurred = true;
           break;
         }

       z++;
     }

     return obscurred;
   }

   private Container getParentContainer( Component comp, Container rootC )
   {
     Container aParent = null;
     //Get the ancestor of comp that is a direct child of rootC
     if(rootC != null && comp instanceof Container)
     {
       aParent = (Container)comp;

       // Walks up until the parent is rootC; returns null when comp does not lie under rootC, in
       // which case every sibling is checked.
       while(aParent != null && aParent.getParent() != rootC)
          aParent = aParent.getParent();
     }

     return aParent;
  }

   private void appendAccessibilityDesc(boolean reqd)
   {
    String tmpAccName = mAccessibleDesc;
    Component c = getComponent();

    Locale locale = Locale.getDefault();
    MessageManager mMgr = new MessageManager("oracle.forms.engine.RunformBundle");

    //Append Required wording
    if(reqd)
    {
      String msg = mMgr.getMessage("REQD", locale);
      // The wording is appended directly with no separator; if no description was ever set the
      // text starts with "null".
      tmpAccName = tmpAccName +  msg ;
    }

    //Append LOV wording
    Boolean editable = ((Boolean)getView().getProperty(ID.EDITABLE));

    if(getDispatcher().useLovButtons() && hasLovButton() && editable.booleanValue())
    {
      String msg = mMgr.getMessage("LOV", locale);
      tmpAccName = tmpAccName + msg;
    }

    //Set accessibility properties on the lightweight component
    if(c instanceof LWComponent)
    {
      AccessibleContext acc = ((LWComponent)c).getAccessibleContext();
      // Description and name receive the same text.
      acc.setAccessibleDescription(tmpAccName);
      acc.setAccessibleName(tmpAccName);
    }
  }

  /**
   * Returns true if the TextField width has shrunk by the width of the button
   */
  public boolean isFieldShrunk()
  {
    return mFieldShrunk;
  }

  /**
   * Returns true if the lov button is visible.
   */
  public boolean isLOVButtonDisplayed()
  {
    return mLOVButtonDisplayed;
  }
  
  static Class loadClass(String cn)
  {
    try {
      return Class.forName(cn);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Listener and view classes are required at runtime, so a missing class becomes an Error
      // instead of a checked exception.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }  
}
