/*
 * Adapts a lightweight text component, used directly or taken from a scroll box, to the generic
 * property and listener interface of VComponentDelegate. getProperty and setProperty switch on a
 * property's numeric ID and read or write the text component for text, caret, selection, length,
 * editing and focus. Alignment, bevel and case restriction are kept in fields, and getProperty
 * returns those stored objects. IDs not handled here go to the superclass, and ALL_PROPERTIES and
 * ALL_LISTENERS combine this class's lists with the superclass's. Class objects for property and
 * listener types are loaded by name once and cached in static fields.
 */
package oracle.forms.ui.delegates;

import java.awt.Point;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.LocaleUtils;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;

/**
 * The delegate for the VCommonText component class.
 */
public class VCommonTextDelegate extends VComponentDelegate
{
  /**
   * These Class objects are cached on first use by the null-check-then-loadClass expressions. The
   * seven type classes are filled while the property table below is initialized. The two listener
   * classes are filled on the first addListener or removeListener call.
   */
  static Class alignmentClass;
  static Class borderBevelClass;
  static Class caseRestrictionClass;
  static Class integerClass;
  static Class booleanClass;
  static Class pointClass;
  static Class stringClass;
  static Class textListenerClass;
  static Class selectionListenerClass;

  /**
   * These are the properties this delegate adds to the superclass's list, each with its value type
   * and access mask. OK_TO_PASTE is the only read-only one.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("ALIGNMENT", alignmentClass == null ? (alignmentClass = loadClass("oracle.forms.properties.Alignment")) : alignmentClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("BORDER_BEVEL", borderBevelClass == null ? (borderBevelClass = loadClass("oracle.forms.properties.BorderBevel")) : borderBevelClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("CASE_FOLD", caseRestrictionClass == null ? (caseRestrictionClass = loadClass("oracle.forms.properties.CaseRestriction")) : caseRestrictionClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("CURSOR_POSITION", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("CAN_TAKE_FOCUS", booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("EDITABLE", booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("MAX_LENGTH", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("OK_TO_PASTE", booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass, PropertyMask.GETTABLE),
    new PropertyInfo("SELECTION", pointClass == null ? (pointClass = loadClass("java.awt.Point")) : pointClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE)),
    new PropertyInfo("VALUE", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, PropertyMask.addMasks(PropertyMask.GETTABLE,PropertyMask.SETTABLE))
  };

  /**
   * Listener type names added to the superclass's list when ALL_LISTENERS is requested.
   */
  private static String[] mNewListeners =
  {
    "java.awt.event.TextListener"
  };

  /* maps an alignment id to the text component's alignment */
  private static final int[] sAlignment =
  {
    3,
    1,
    2,
    0
  };

  /**
   * The text component that every property here acts on; it is set once in the constructor.
   */
  private LWCommonText mCommonText;
  /**
   * These hold the last values set for ALIGNMENT, BORDER_BEVEL and CASE_FOLD. The constructor sets
   * alignment, but bevel and case restriction stay null until first set, so getProperty returns
   * null for them before then.
   */
  private Alignment mAlignment;
  private BorderBevel mBorderBevel;
  private CaseRestriction mCaseRestriction;

  /**
   * Constructor; the owner is either the text itself or a scroll box holding it.
   */
  public VCommonTextDelegate(LWComponent pOwner)
  {
    super(pOwner);
    // An owner that is not an LWCommonText must be a ScrollBox, or the cast throws
    // ClassCastException. In that case the scroll box's content is taken as the text.
    mCommonText = (LWCommonText)(pOwner instanceof LWCommonText ? pOwner : ((ScrollBox)pOwner).getContent());
    // Clears the text's own border, because setBorderBevel puts the bevel border on the component
    // from getComponent().
    mCommonText.setBorderPainter(null);
    // Going through setProperty means mAlignment is never null after construction and START is
    // resolved against the language direction at once.
    setProperty(ID.ALIGNMENT, Alignment.START);
  }

  /**
   * Get the LWCommonText
   * @return the LWCommonText
   */
  public LWCommonText getLWCommonText()
  {
    return mCommonText;
  }

  /**
   * initializes this instance with the handler.
   */
  public void init(IHandler pIHandler)
  {
    super.init(pIHandler);
  }

  /**
   * returns the bean specific properties.
   */
  public Object getProperty(ID pID)
  {
    LWCommonText aCommonText = getLWCommonText();
    // toID gives the number used by each case label, and the trailing names tie each number to its
    // property.
    switch (pID.toID())
    {
      case 115 /* ALIGNMENT */       : return mAlignment;
      case 117 /* MAX_LENGTH */      : return VComponentDelegate.toInt(aCommonText.getMaximumChars());
      case 131 /* VALUE */           : return aCommonText.getText();
      case 152 /* BORDER_BEVEL */    : return mBorderBevel;
      case 193 /* CURSOR_POSITION */ : return VComponentDelegate.toInt(aCommonText.getCaretPosition());
      case 194 /* EDITABLE */        : return VComponentDelegate.toBoolean(aCommonText.isEditable());
      // A new Point is built on each call, with x as the selection start and y as its end, the
      // same form setProperty accepts for SELECTION.
      case 195 /* SELECTION */       : return new Point(aCommonText.getSelectionStart(), aCommonText.getSelectionEnd());
      case 199 /* CASE_FOLD */       : return mCaseRestriction;
      case 202 /* CAN_TAKE_FOCUS */  : return VComponentDelegate.toBoolean(aCommonText.isFocusable());
      case 531 /* OK_TO_PASTE */     : return handleOKToPaste(aCommonText);
      // Returns one array combining the superclass's properties with mNewProperties.
      case 511 /* ALL_PROPERTIES */  : return VComponentDelegate.concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      case 512 /* ALL_LISTENERS */   : return VComponentDelegate.concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      default                        : return super.getProperty(pID);
    }
  }

  /**
   * sets the bean specific properties.
   */
  public boolean setProperty(ID pID, Object pValue)
  {
    LWCommonText aCommonText = getLWCommonText();
    switch (pID.toID())
    {
      case 131 /* VALUE */           : aCommonText.setText((String)pValue);
                                       aCommonText.invalidateCanvas();
                                       return true;
      case 152 /* BORDER_BEVEL */    : setBorderBevel(aCommonText, pValue);
                                       return true;
      // A null value selects the whole text. Otherwise both ends are capped at the text length, so
      // with text "abc" a Point(1, 10) becomes select(1, 3). Only the upper bound is capped.
      case 195 /* SELECTION */       : if (pValue == null)
                                         aCommonText.selectAll();
                                       else
                                       {
                                         int aLength = aCommonText.getText().length();
                                         aCommonText.select(Math.min(aLength, ((Point)pValue).x), Math.min(aLength, ((Point)pValue).y));
                                       }
                                       return true;
      // The caret is capped at the text length the same way: with five characters, a requested
      // position of 8 becomes 5.
      case 193 /* CURSOR_POSITION */ : aCommonText.setCaretPosition(Math.min(aCommonText.getText().length(), VComponentDelegate.toInt(pValue)));
                                       return true;
      case 117 /* MAX_LENGTH */      : aCommonText.setMaximumChars(VComponentDelegate.toInt(pValue));
                                       return true;
      case 194 /* EDITABLE */        : aCommonText.setEditable(VComponentDelegate.toBoolean(pValue));
                                       return true;
      // The restriction's id picks a filter from the shared sFilter table, so the value must be
      // non-null and its id must fall within that table.
      case 199 /* CASE_FOLD */       : mCaseRestriction = (CaseRestriction)pValue;
                                       aCommonText.setValueStringFilter(VComponentDelegate.sFilter[mCaseRestriction.toID()]);
                                       return true;
      // The Alignment object is kept for getProperty, and only its numeric id is passed on to be
      // resolved and mapped.
      case 115 /* ALIGNMENT */       : mAlignment = (Alignment)pValue;
                                       setTextAlignment(mAlignment.toID());
                                       return true;
      case 202 /* CAN_TAKE_FOCUS */  : aCommonText.setFocusable(VComponentDelegate.toBoolean(pValue));
                                       return true;
      // Unknown ids go to the superclass, whose return value reports whether it handled them.
      default                        : return super.setProperty(pID, pValue);
    }
  }

  /**
   * Add a listener.
   */
  public void addListener(Class pListener, EventListener pEventListener)
  {
    // The listener class is compared by identity against the cached Class objects, which are
    // loaded on first use. Text and selection listeners go to the text component, and any other
    // type goes to the superclass. The casts assume pEventListener matches pListener.
    if (pListener == (textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass))
      getLWCommonText().addTextListener((TextListener)pEventListener);
    else if (pListener == (selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass))
      getLWCommonText().addSelectionListener((SelectionListener)pEventListener);
    else
      super.addListener(pListener, pEventListener);
  }

  /**
   * Remove a listener.
   */
  public void removeListener(Class pListener, EventListener pEventListener)
  {
    // Matches addListener, so a listener must be removed with the same Class it was added with to
    // reach the same target.
    if (pListener == (textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass))
      getLWCommonText().removeTextListener((TextListener)pEventListener);
    else if (pListener == (selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass))
      getLWCommonText().removeSelectionListener((SelectionListener)pEventListener);
    else
      super.removeListener(pListener, pEventListener);
  }

  /**
   * specifically handles the BORDER_BEVEL property.
   */
  public void setBorderBevel(EwtComponent pCommonText, Object pValue)
  {
    // The value must be a non-null BorderBevel. Its id indexes the shared sBorder table, and the
    // painter found there is set on the component returned by getComponent().
    mBorderBevel = (BorderBevel)pValue;
    BorderPainter aBorder = VComponentDelegate.sBorder[mBorderBevel.toID()];
    ((EwtComponent)getComponent()).setBorderPainter(aBorder);
  }

  /**
   * Set the text alignment; START (4) is resolved from the language direction.
   */
  protected void setTextAlignment(int pAlignment)
  {
    LWComponent aCommonText = getLWCommonText();
    // Only START (4) needs resolving. Any other id is used directly as an index into sAlignment,
    // so it must be from 0 to 3.
    if (pAlignment == 4)
    {
      // An explicit language direction decides the edge. Otherwise the reading direction
      // LocaleUtils reports for a null locale decides, where 2 gives RIGHT and anything else gives
      // LEFT.
      switch (pAlignment)
      {
        // start is the right edge (RIGHT, 2) right to left and the left edge (LEFT, 1) otherwise
        case 4  : if (getDirection() == LanguageDirection.RIGHT_TO_LEFT)
                    pAlignment = 2;
                  else if (getDirection() == LanguageDirection.LEFT_TO_RIGHT)
                    pAlignment = 1;
                  else
                    pAlignment = LocaleUtils.getReadingDirectionForLocale(null) == 2 ? 2 : 1;
                  break;
      }
    }
    // For example, START in a left-to-right form resolves to 1, and sAlignment[1], which is 1, is
    // passed to setAlignment.
    aCommonText.setAlignment(sAlignment[pAlignment]);
  }

  /**
   * Turns a class name into its Class object for the caching fields above.
   */
  static Class loadClass(String pClassName)
  {
    try
    {
      return Class.forName(pClassName);
    }
    catch (ClassNotFoundException e)
    {
      // The checked ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so
      // static initializers and listener methods can call this without declaring it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
