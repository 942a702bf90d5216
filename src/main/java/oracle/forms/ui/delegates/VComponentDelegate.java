/*
 * Adapts one AWT Component to the IView contract: property reads and writes keyed by numeric ID
 * become calls on the wrapped component, and typed listener registrations are routed to the
 * matching AWT add or remove method. init has to run before fill changes through setProperty are
 * relied on, because it stores the gray and default background painters and fills the class-wide
 * settings read once from the handler's parameters. Background painting moves among three
 * painters: an image tiler set by BGPATTERN, which wins while present, and the gray or default
 * fill chosen by the read-only background style. Static helpers cover boxing, array joining,
 * mnemonic label stripping, case filters and clipboard paste checks.
 */
package oracle.forms.ui.delegates;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;
import java.util.Locale;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.stringFilter.IdentityStringFilter;
import oracle.ewt.util.stringFilter.LowerCaseFilter;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.ewt.util.stringFilter.UpperCaseFilter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.Property;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;

/**
 * Per-instance state (wrapped component, direction, painters) sits beside static settings shared
 * by every delegate in the JVM; the first init call writes those static flags and they then apply
 * to all instances.
 */
public class VComponentDelegate implements IView {
    /**
     * Descriptors returned by getProperty for the property-infos ID (511), each pairing a name
     * with its value type and whether it can be read, written or both. The Class objects are
     * loaded lazily into the static fields at the end of the class, so a field filled by an
     * earlier entry is reused, e.g. booleanClass is loaded for ENABLED and reused by FOCUS and
     * VISIBLE.
     */
    private static PropertyInfo[] mNewProperties = {
        new PropertyInfo("BACKGROUND"       , VComponentDelegate.colorClass == null ? VComponentDelegate.colorClass = loadClass("java.awt.Color") : VComponentDelegate.colorClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("BGPATTERN"        , VComponentDelegate.imageClass == null ? VComponentDelegate.imageClass = loadClass("java.awt.Image") : VComponentDelegate.imageClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("BOUNDS"           , VComponentDelegate.rectangleClass == null ? VComponentDelegate.rectangleClass = loadClass("java.awt.Rectangle") : VComponentDelegate.rectangleClass
            , PropertyMask.GETTABLE),
        new PropertyInfo("ENABLED"          , VComponentDelegate.booleanClass == null ? VComponentDelegate.booleanClass = loadClass("java.lang.Boolean") : VComponentDelegate.booleanClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("FOCUS"            , VComponentDelegate.booleanClass == null ? VComponentDelegate.booleanClass = loadClass("java.lang.Boolean") : VComponentDelegate.booleanClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("FONT"             , VComponentDelegate.fontClass == null ? VComponentDelegate.fontClass = loadClass("java.awt.Font") : VComponentDelegate.fontClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),

        new PropertyInfo("FOREGROUND"       , VComponentDelegate.colorClass == null ? VComponentDelegate.colorClass = loadClass("java.awt.Color") : VComponentDelegate.colorClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("LANGUAGE_DIRECTION", VComponentDelegate.languageDirectionClass == null ? VComponentDelegate.languageDirectionClass = loadClass("oracle.forms.properties.LanguageDirection") : VComponentDelegate.languageDirectionClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("LOCATION"         , VComponentDelegate.pointClass == null ? VComponentDelegate.pointClass = loadClass("java.awt.Point") : VComponentDelegate.pointClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("MNEMONIC"         , VComponentDelegate.characterClass == null ? VComponentDelegate.characterClass = loadClass("java.lang.Character") : VComponentDelegate.characterClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("SIZE"             , VComponentDelegate.pointClass == null ? VComponentDelegate.pointClass = loadClass("java.awt.Point") : VComponentDelegate.pointClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("VISIBLE"          , VComponentDelegate.booleanClass == null ? VComponentDelegate.booleanClass = loadClass("java.lang.Boolean") : VComponentDelegate.booleanClass
            , PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
        new PropertyInfo("UI_PARENT"        , VComponentDelegate.containerClass == null ? VComponentDelegate.containerClass = loadClass("java.awt.Container") : VComponentDelegate.containerClass
            , PropertyMask.GETTABLE)
    };

    /**
     * Listener type names returned for the listeners ID (512); addListener and removeListener act
     * on these same four types and ignore any other.
     */
    private static String[] mNewListeners = {
        "java.awt.event.KeyListener",
        "java.awt.event.FocusListener",
        "java.awt.event.MouseListener",
        "java.awt.event.MouseMotionListener",
    };

    /**
     * Read-only background styles: DEFAULT keeps the look-and-feel fill, GRAY installs the
     * component's own initial fill in init, and AUTOMATIC starts gray and then switches between
     * the two fills as the background color is set.
     */
    private final static int STYLE_DEFAULT = 0;
    private final static int STYLE_GRAY = 1;
    private final static int STYLE_AUTOMATIC = 2;
    /**
     * Guards the one-time parameter read in init; because the flags below are static, the handler
     * passed to the first init call decides them for every later instance.
     */
    private static boolean sInitialized = false;
    private static int sBackgroundStyle = STYLE_DEFAULT;
    private static boolean sOracleLookAndFeel = false;
    private static boolean sDisableValidateClipBoard = false;
    /**
     * Set once by the static initializer below from the default locale's reading direction; any
     * code other than 1 or 2 falls back to DEFAULT, and each new delegate starts with this value
     * in mDirection.
     */
    private static LanguageDirection sDefaultDirection;
    /**
     * Chooses between a dialog and a console message when handleOKToPaste is refused clipboard
     * access.
     */
    private static boolean sAllowAlertDialog = false;

    static {
        // 1 = left to right, 2 = right to left
        switch (LocaleUtils.getReadingDirectionForLocale(Locale.getDefault())) {
            case 1:
                sDefaultDirection = LanguageDirection.LEFT_TO_RIGHT;
                break;
            case 2:
                sDefaultDirection = LanguageDirection.RIGHT_TO_LEFT;
                break;
            default:
                sDefaultDirection = LanguageDirection.DEFAULT;
        }
    }

    private Component mComponent;
    private LWWindow mDialog;
    private AlertPane mAlert;
    /**
     * mDirectionSet stays FALSE until setDirection runs, so the first explicit direction always
     * reaches the component even when it equals this locale default.
     */
    private LanguageDirection mDirection = sDefaultDirection;
    /**
     * Last image set through BGPATTERN, returned unchanged by getProperty, while mImageFill holds
     * the tiling painter built from it.
     */
    private Image mBGPattern = null;
    private Painter mGrayFill;
    private Painter mDefaultFill;
    /**
     * The non-image fill last chosen (gray or default); BGPATTERN restores it when the pattern is
     * cleared, and BACKGROUND may replace it in AUTOMATIC style.
     */
    private Painter mCurrentFill;
    /**
     * Non-null only while a background pattern is active; during that time BACKGROUND changes
     * leave the fill alone so the pattern keeps showing.
     */
    private Painter mImageFill;
    private Boolean mDirectionSet = Boolean.FALSE;
    
    /**
     * Border painters shared by all instances, indexed 0 to 3: slot 0 paints nothing and slots 1
     * to 3 pass their index to the chosen painter class. The first init call builds them, so the
     * look-and-feel flag in effect then decides the painter class for good.
     */
    protected static BorderPainter[] sBorder = null;
    /**
     * Case filters indexed by a case-restriction value: slot 0 is null for no filtering, followed
     * by upper-case, lower-case and identity filters; getCaseFilters hands out this array itself,
     * not a copy.
     */
    protected final static StringFilter[] sFilter = {
                          null,
                          UpperCaseFilter.getStringFilter(),
                          LowerCaseFilter.getStringFilter(),
                          IdentityStringFilter.getStringFilter()
                      };


    /**
     * Only stores the component; the fills and the class-wide settings are not ready until init is
     * called.
     */
    public VComponentDelegate(Component aComponent) {
        mComponent = aComponent;
    }

    public final Component getComponent() {
        return mComponent;
    }

    /**
     * Reads the class-wide parameters once, then for this instance captures both fills and
     * installs one, then builds the shared border table if no earlier call has. Each parameter is
     * compared case-insensitively, and a missing parameter or unknown value keeps the default,
     * e.g. readOnlyBackground="Automatic" selects STYLE_AUTOMATIC while "yes" leaves
     * STYLE_DEFAULT.
     */
    public void init(IHandler handler) {
        // The flag is raised before any parameter is read, so later calls skip this block even if
        // a getParameter call throws.
        if (!sInitialized) {
            sInitialized = true;
            String readOnlyBackground = handler.getParameter("readOnlyBackground");
            if (null != readOnlyBackground) {
                if (readOnlyBackground.equalsIgnoreCase("true")) {
                    // gray background for ronly items
                    sBackgroundStyle = STYLE_GRAY;
                } else if (readOnlyBackground.equalsIgnoreCase("automatic")) {
                    sBackgroundStyle = STYLE_AUTOMATIC;
                }
            }

            String lookAndFeel = handler.getParameter("lookAndFeel");
            if (null != lookAndFeel) {
                if (lookAndFeel.equalsIgnoreCase("Oracle")) {
                    sOracleLookAndFeel = true;
                }
            }
            
            String disableValidateClipboard = handler.getParameter("disableValidateClipboard");
            if(null != disableValidateClipboard){
                if(disableValidateClipboard.equalsIgnoreCase("true")){
                    sDisableValidateClipBoard = true;
                }
            }
            
            String allowAlertClipboard = handler.getParameter("allowAlertClipboard");
            if(null != allowAlertClipboard){
                if(allowAlertClipboard.equalsIgnoreCase("true")){
                    sAllowAlertDialog = true;
                }
            }
        }

        if (mComponent instanceof LWComponent) {
            LWComponent component = (LWComponent) mComponent;
            // Order matters: getGrayFill returns the fill the component has right now, so it must
            // run before setFill below; reversed, it would capture the painter just installed
            // instead of the component's original fill.
            mGrayFill = getGrayFill();
            mDefaultFill = getDefaultFill();
            // GRAY and AUTOMATIC both start with the gray fill; only AUTOMATIC later swaps in the
            // default fill when a background color other than IView.DEFAULT_COLOR arrives.
            mCurrentFill = (sBackgroundStyle != STYLE_DEFAULT) ? mGrayFill : mDefaultFill;
            component.setFill(mCurrentFill);
        }


        // Runs once for the whole class, including when the wrapped component is not an
        // LWComponent.
        if (sBorder == null) {
            sBorder = new BorderPainter[4];
            sBorder[0] = NullPainter.getPainter();

            if (isOracleLookAndFeel()) {
                sBorder[1] = new OracleBorderPainter(1);
                sBorder[2] = new OracleBorderPainter(2);
                sBorder[3] = new OracleBorderPainter(3);
            } else {
                sBorder[1] = new GenericBorderPainter(1);
                sBorder[2] = new GenericBorderPainter(2);
                sBorder[3] = new GenericBorderPainter(3);
            }

        }
    }

    public boolean contains(int x, int y) {
        return getComponent().contains(x, y);
    }

    public void destroy() {
    }

    /**
     * Reads most values straight from the component and takes BGPATTERN and LANGUAGE_DIRECTION
     * from delegate fields; 511 and 512 return the shared descriptor and listener arrays. Any
     * other ID, FOCUS and TOOLTIP included, returns Property.UNKNOWN, which stays distinct from
     * the null BGPATTERN gives when no pattern is set.
     */
    public Object getProperty(ID aPropertyId) {
        Component component = getComponent();
        Object result = null;

        switch (aPropertyId.toID()) {
            case 126: // SIZE
                result = component.getSize();
                break;

            case 135: // LOCATION
                result = component.getLocation();
                break;

            case 134: // UI_PARENT
                result = component.getParent();
                break;

            case 140: // MNEMONIC
                // The unchecked cast means MNEMONIC needs an LWComponent; a plain AWT component
                // throws ClassCastException here.
                result = new Character(((LWComponent)component).getMnemonicChar());
                break;

            case 144: // ENABLED
                // Booleans come back as the shared Boolean constants, the same instances the FOCUS
                // case in setProperty compares against by identity.
                result = component.isEnabled() ? Boolean.TRUE : Boolean.FALSE;
                break;

            case 147: // BACKGROUND
                result = component.getBackground();
                break;

            case 148: // BGPATTERN
                result = mBGPattern;
                break;

            case 146: // FOREGROUND
                result = component.getForeground();
                break;

            case 149: // FONT
                result = component.getFont();
                break;

            case 165: // LANGUAGE_DIRECTION
                result = mDirection;
                break;

            case 153: // BOUNDS
                result = component.getBounds();
                break;

            case 173: // VISIBLE
                result = component.isVisible() ? Boolean.TRUE : Boolean.FALSE;
                break;

            case 511: // property infos
                result = mNewProperties;
                break;

            case 512: // listeners
                result = mNewListeners;
                break;

            default:
                result = Property.UNKNOWN;
                break;
        }

        return result;
    }

    /**
     * Applies a value for a numeric ID and returns true when the ID is handled here, false for any
     * other ID. Values are cast without checks to the types listed in mNewProperties, so a wrong
     * type throws ClassCastException and a null SIZE, MNEMONIC, ENABLED or VISIBLE value throws
     * NullPointerException.
     */
    public boolean setProperty(ID aPropertyId, Object aValue) {
        Component component = getComponent();
        switch (aPropertyId.toID()) {
            case 126: // SIZE
                {
                    // SIZE arrives as a Point whose x is the width and y the height, e.g.
                    // Point(120, 20) makes the component 120 wide and 20 high.
                    Point pt = (Point) aValue;
                    component.setSize(pt.x, pt.y);
                    break;
                }
            case 135: // LOCATION
                component.setLocation((Point) aValue);
                break;

            case 140: // MNEMONIC
                ((LWComponent)component).setMnemonicChar(((Character)aValue).charValue());
                break;
                
            case 144: // ENABLED
                component.setEnabled(toBoolean(aValue));
                break;

            case 147: // BACKGROUND
                {
                    Color color = (Color) aValue;
                    // In AUTOMATIC style the fill follows the color: IView.DEFAULT_COLOR, compared
                    // by identity, brings back the gray fill and any other color selects the
                    // default fill, and mCurrentFill records the choice for BGPATTERN to restore.
                    // With a pattern active this is skipped; the color itself is applied in every
                    // case.
                    if (mImageFill == null)
                        if (sBackgroundStyle == STYLE_AUTOMATIC)
                            if (component instanceof LWComponent) {
                                LWComponent lwComponent = (LWComponent)mComponent;
                                mCurrentFill = (color == IView.DEFAULT_COLOR) ? mGrayFill : mDefaultFill;
                                lwComponent.setFill(mCurrentFill);
                            }
                    component.setBackground(color);
                }
                break;

            // A non-null image replaces the fill with a tiler that repeats it across the
            // component; null drops the tiler and puts back mCurrentFill. mBGPattern is stored
            // even for a non-LWComponent, so getProperty still reports it.
            case 148: // BGPATTERN
                mBGPattern = (Image) aValue;
                if (component instanceof LWComponent) {
                    LWComponent lwComponent = (LWComponent)component;
                    if (aValue != null)
                    {
                      mImageFill = new PainterTiler(new FixedImagePainter((Image)aValue));
                      lwComponent.setFill(mImageFill);
                    } else {
                      mImageFill = null;
                      lwComponent.setFill(mCurrentFill);
                    }
                }
                break;

            case 146: // FOREGROUND
                component.setForeground((Color) aValue);
                break;

            case 149: // FONT
                component.setFont((Font) aValue);
                break;

            case 165: // LANGUAGE_DIRECTION
                // After the direction changes, ALIGNMENT is read and written back, which gives an
                // overriding getProperty and setProperty the chance to reapply alignment for the
                // new direction; this class handles neither, so here the nested call returns false
                // with no effect.
                setDirection((LanguageDirection) aValue);
                setProperty(ID.ALIGNMENT, getProperty(ID.ALIGNMENT));
                break;

            case 173: // VISIBLE
                component.setVisible(toBoolean(aValue));
                break;

            case 174: // FOCUS
                // focus only gets transferred if aValue is boolean true
                if (aValue == Boolean.TRUE) {
                    component.requestFocus();
                }
                break;

            case 410: // TOOLTIP
                // Add tooltip, if the component is a scroll box, then
                // use the contained component.

                if (component instanceof ScrollBox) {
                    // After this swap the cast below applies to the scroll box's content, which
                    // must then be an LWComponent.
                    component = ((ScrollBox)component).getContent();
                }

                ((LWComponent)component).setToolTipValue((FormsToolTip)aValue);
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Compares the requested type by identity with the four lazily loaded listener classes and
     * forwards to the matching AWT add method; any other type is ignored without error.
     * removeListener repeats the same comparisons, so a listener is only removed when passed with
     * the type it was added under.
     */
    public void addListener(Class listenerType, EventListener listener) {
        Component component = getComponent();

        if (listenerType == (keyListenerClass == null ? keyListenerClass = loadClass("java.awt.event.KeyListener") : keyListenerClass)) {
            component.addKeyListener((KeyListener) listener);
        } else if (listenerType == (focusListenerClass == null ? focusListenerClass = loadClass("java.awt.event.FocusListener") : focusListenerClass)) {
            component.addFocusListener((FocusListener) listener);
        } else if (listenerType == (mouseListenerClass == null ? mouseListenerClass = loadClass("java.awt.event.MouseListener") : mouseListenerClass)) {
            component.addMouseListener((MouseListener) listener);
        } else if (listenerType == (mouseMotionListenerClass == null ? mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener") : mouseMotionListenerClass)) {
            component.addMouseMotionListener((MouseMotionListener) listener);
        }
    }

    public void removeListener(Class listenerType, EventListener listener) {
        Component component = getComponent();

        if (listenerType == (keyListenerClass == null ? keyListenerClass = loadClass("java.awt.event.KeyListener") : keyListenerClass)) {
            component.removeKeyListener((KeyListener) listener);
        } else if (listenerType == (focusListenerClass == null ? focusListenerClass = loadClass("java.awt.event.FocusListener") : focusListenerClass)) {
            component.removeFocusListener((FocusListener) listener);
        } else if (listenerType == (mouseListenerClass == null ? mouseListenerClass = loadClass("java.awt.event.MouseListener") : mouseListenerClass)) {
            component.removeMouseListener((MouseListener) listener);
        } else if (listenerType == (mouseMotionListenerClass == null ? mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener") : mouseMotionListenerClass)) {
            component.removeMouseMotionListener((MouseMotionListener) listener);
        }
    }

    public void paint(Graphics g) {
        getComponent().paint(g);
    }

    public void repaint(Rectangle r) {
        // A null rectangle repaints the whole component; otherwise only the given area is
        // repainted.
        if (r == null) {
            getComponent().repaint();
        } else {
            getComponent().repaint(r.x, r.y, r.width, r.height);
        }
    }

    /**
     * This class keeps no child list, so add, remove and removeAll change nothing.
     */
    public void add(Object mComponentDelegate, int nLayoutConstraint) {
    }

    public void remove(Object delegate) {
    }

    public void removeAll() {
    }

    /**
     * Returns TRUE only when the item is editable and, unless the disableValidateClipboard
     * parameter turned validation off, the system clipboard holds contents the item accepts; every
     * other path returns FALSE. An IllegalStateException, which AWT clipboards throw when the
     * clipboard is unavailable, shows a dialog or prints a message depending on sAllowAlertDialog,
     * and also ends in FALSE.
     */
    public Boolean handleOKToPaste(LWCommonText item) {
      Boolean result = Boolean.FALSE;
      Clipboard clipboard;
      Transferable transferable;

      clipboard = ClipboardProxy.getSystemClipboard();
    
      try{
        if(!sDisableValidateClipBoard){
            transferable = clipboard.getContents(item);
            if ((transferable != null) && (item.isOKToPaste(transferable))) {
                if(item.isEditable())
                return Boolean.TRUE;
            }
        } else{
          // With validation off the clipboard is never read, so editability alone decides, e.g. an
          // editable item gets TRUE even when the clipboard is empty.
          if(item.isEditable())
            return Boolean.TRUE;
        }
      } catch(IllegalStateException e){
          if(sAllowAlertDialog){
            ClipboardErrorUtils.getInstance(item.getParent()).showDialog();
          } else {
            System.out.println("Access To System Clipboard Denied");
          }
      }   
            
      return Boolean.FALSE;
    }

    public final static StringFilter[] getCaseFilters() {
        return sFilter;
    }

    /**
    * Returns a new array holding the elements of both arrays; null arrays count as empty.
    */
    public static Object[] concatenate(Object[] objArray1, Object[] objArray2) {
        // The length counts only non-null arrays, e.g. lengths 2 and 3 give a 5-slot result,
        // (null, 3) gives 3 and (null, null) gives an empty array.
        int count = 0;
        int index = 0;

        if (objArray1 != null) {
            count = count + objArray1.length;
        }

        if (objArray2 != null) {
            count = count + objArray2.length;
        }

        Object[] objArray = new Object[count];

        if (objArray1 != null) {
            for (index = 0; index < objArray1.length; index++) {
                objArray[index] = objArray1[index];
            }
        }

        // index carries on from where the first loop stopped (0 when the first array is null), so
        // the second array's elements follow directly, at positions 2 to 4 in the 2 + 3 example.
        if (objArray2 != null) {
            for (int i = 0; i < objArray2.length; i++) {
                objArray[index++] = objArray2[i];
            }
        }

        return objArray;
    }
    
    /**
     * process label - strip away any ampersands for use with mnemonic
     */
    protected String processLabel(String label) {
        // A null or empty label becomes a single space before the mnemonic search, so StringUtils
        // is never handed null or an empty string.
        String lbl = label;
        if ((lbl == null) || (lbl.equals("")))
        {
          lbl = " ";      
        }

        // The mnemonic index found in the marked label is given to the component before the marker
        // is stripped; when none is found the component's mnemonic index is left as it was.
        int idx = oracle.ewt.util.StringUtils.getMnemonicIndex(lbl);
        if (idx != -1) {
            if (getComponent() instanceof LWComponent)
                ((LWComponent)getComponent()).setMnemonicIndex(idx);
        }

        return oracle.ewt.util.StringUtils.stripMnemonic(lbl);
    }

    protected final static Boolean toBoolean(boolean b) {
        return b ? Boolean.TRUE : Boolean.FALSE;
    }

    protected final static boolean toBoolean(Object o) {
        return ((Boolean) o).booleanValue();
    }

    /**
     * Casts to Byte and widens to int, so the sign is kept, e.g. a Byte of -1 gives -1.
     */
    protected final static int toByte(Object o) {
        return ((Byte) o).byteValue();
    }

    protected final static int toInt(Object o) {
        return ((Integer) o).intValue();
    }

    /**
     * Cached boxes for 0, 1 and 2: toInt(int) returns these shared instances for those values and
     * a new Integer for any other, e.g. toInt(1) twice gives the same object while toInt(5) twice
     * gives two.
     */
    private static Integer[] sSmallInts = {
        new Integer(0),
        new Integer(1),
        new Integer(2)};

    protected final static Integer toInt(int i) {
        return (i >= 0 && i < sSmallInts.length) ? sSmallInts[i] : new Integer(i);
    }

    protected void setDirection(LanguageDirection direction) {
        // Skips the update only when a direction was already set explicitly and the new one is the
        // same instance; the first call always goes through, even if it equals the default stored
        // at construction.
        if (mDirectionSet == Boolean.TRUE && direction == mDirection)
            return;
        mDirection = direction;
        mDirectionSet = Boolean.TRUE;
        Component component = getComponent();
        if (component instanceof LWComponent) {
            // 0 = default, 1 = left to right, 2 = right to left
            int readingDirection;
            // Turns the direction back into the component's numeric code, the reverse of the
            // static initializer's mapping; DEFAULT and any other value are sent as 0.
            if (direction == LanguageDirection.RIGHT_TO_LEFT) {
                readingDirection = 2;
            } else if (direction == LanguageDirection.LEFT_TO_RIGHT) {
                readingDirection = 1;
            } else {
                readingDirection = 0;
            }
            ((LWComponent)component).setReadingDirection(readingDirection);
        }
    }
    
    protected LanguageDirection getDirection() {
        return mDirection;
    }

    protected boolean isOracleLookAndFeel() {
        return sOracleLookAndFeel;
    }
    
    /**
     * Looks up the active look and feel's background painter through UIManager; init calls it once
     * per instance.
     */
    protected Painter getDefaultFill() {
        return UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
    }

    /**
     * Returns whatever fill the component holds at the moment, so it yields the original fill only
     * when called as in init, before the first setFill; the cast needs an LWComponent.
     */
    protected Painter getGrayFill() {
        return ((LWComponent)mComponent).getFill();
    }

    /**
     * Wraps a missing class in NoClassDefFoundError, an unchecked Error, so the static array
     * initializer and the listener checks need no checked-exception handling.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
    /**
     * Lazily filled Class caches for mNewProperties; they have no initializers, so the values set
     * while mNewProperties is built, which happens earlier in textual order, are not overwritten.
     */
    static Class colorClass;
    static Class imageClass;
    static Class rectangleClass;
    static Class booleanClass;
    static Class fontClass;
    static Class languageDirectionClass;
    static Class pointClass;
    static Class characterClass;
    static Class containerClass;
    
    /**
     * Filled on first use by addListener or removeListener and shared by both afterwards.
     */
    static Class keyListenerClass;
    static Class focusListenerClass;
    static Class mouseListenerClass;
    static Class mouseMotionListenerClass;
}
