/*
 * Stand-in for oracle.ewt.LookAndFeel, outside code that no package registry serves:
 * the "Generic" look (colours of java.awt.SystemColor) and the "Oracle" look (colours derived
 * from one of its colour schemes), each holding its UIDefaults.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.PaintContext;

public abstract class LookAndFeel
{
  // ---- UIDefaults keys: colours --------------------------------------------
  public static final String CONTROL                  = "control";
  public static final String CONTROL_TEXT             = "controlText";
  public static final String CONTROL_HIGHLIGHT        = "controlHighlight";
  public static final String CONTROL_LT_HIGHLIGHT     = "controlLtHighlight";
  public static final String CONTROL_SHADOW           = "controlShadow";
  public static final String CONTROL_DK_SHADOW        = "controlDkShadow";
  public static final String TEXT                     = "text";
  public static final String TEXT_TEXT                = "textText";
  public static final String TEXT_HIGHLIGHT           = "textHighlight";
  public static final String TEXT_HIGHLIGHT_TEXT      = "textHighlightText";
  /** Selection background while the component does not have the focus. */
  public static final String SECONDARY_TEXT_HIGHLIGHT = "secondaryTextHighlight";
  /** Focus mark drawn over a selected item. */
  public static final String SELECTED_FOCUS           = "selectedFocus";
  public static final String DESKTOP                  = "desktop";
  public static final String VERY_DARK_INTENSITY      = "veryDarkIntensity";
  public static final String DARK_INTENSITY           = "darkIntensity";
  public static final String NORMAL_INTENSITY         = "normalIntensity";
  public static final String LIGHT_INTENSITY          = "lightIntensity";
  /** Background of areas drawn in the dark style. */
  public static final String DARK_LOOK                = "darkLook";
  public static final String PINSTRIPE1               = "pinstripe1";
  public static final String PINSTRIPE2               = "pinstripe2";
  public static final String PINSTRIPE3               = "pinstripe3";
  public static final String PINSTRIPE4               = "pinstripe4";

  // ---- UIDefaults keys: painters ------------------------------------------
  /** Fills with the background colour of the painted component. */
  public static final String BACKGROUND_PAINTER       = "backgroundPainter";

  protected LookAndFeel(String name, ColorScheme[] colorSchemes)
  {
    _name = name;
    _colorSchemes = colorSchemes;
    _colorScheme = colorSchemes[0];
  }

  public String getName()
  {
    return _name;
  }

  public ColorScheme[] getColorSchemes()
  {
    return _colorSchemes.clone();
  }

  public ColorScheme getDefaultColorScheme()
  {
    return _colorScheme;
  }

  /**
   * Makes the scheme the one the look's colours come from.
   */
  public synchronized void setDefaultColorScheme(ColorScheme scheme)
  {
    if (scheme == null)
      throw new IllegalArgumentException("null color scheme");

    _colorScheme = scheme;
    if (_defaults != null)
      installColors(_defaults, scheme);
  }

  /**
   * Returns the look's defaults; changes made to them (such as fonts put
   * in) stay for the life of the look.
   */
  public synchronized UIDefaults getDefaults()
  {
    if (_defaults == null)
    {
      UIDefaults defaults = new UIDefaults();
      installDefaults(defaults);
      installColors(defaults, _colorScheme);
      _defaults = defaults;
    }
    return _defaults;
  }

  /**
   * Returns the defaults that apply to what the paint context paints: the
   * look's defaults.
   */
  public UIDefaults getDefaults(PaintContext paintContext)
  {
    return getDefaults();
  }

  /**
   * Puts in the entries that do not depend on the colour scheme.
   */
  protected void installDefaults(UIDefaults defaults)
  {
    Font plain = new Font("Dialog", Font.PLAIN, 12);
    defaults.put("Window.font", plain);
    defaults.put("TitleBar.font", new Font("Dialog", Font.BOLD, 12));
    defaults.put("MenuBar.font", plain);
    defaults.put("PopupMenu.font", plain);

    defaults.put(BACKGROUND_PAINTER, new FGBGColorChange(FilledRectPainter.getPainter(), false));
    defaults.put("TextFieldUI", "oracle.ewt.plaf.TextUI");
  }

  /**
   * Puts in the colours, taken from the scheme.
   */
  protected abstract void installColors(UIDefaults defaults, ColorScheme scheme);

  static LookAndFeel createGeneric()
  {
    return new Generic();
  }

  static LookAndFeel createOracle()
  {
    return new Oracle();
  }

  private static Color _mix(Color a, Color b)
  {
    return new Color((a.getRed() + b.getRed()) / 2,
                     (a.getGreen() + b.getGreen()) / 2,
                     (a.getBlue() + b.getBlue()) / 2);
  }

  /**
   * The platform's colours, as java.awt.SystemColor gives them.
   */
  private static class Generic extends LookAndFeel
  {
    Generic()
    {
      super("Generic",
            new ColorScheme[] { new ColorScheme("Generic",
                                                SystemColor.controlDkShadow,
                                                SystemColor.controlShadow,
                                                SystemColor.control,
                                                SystemColor.controlHighlight) });
    }

    protected void installColors(UIDefaults d, ColorScheme s)
    {
      d.put(CONTROL, SystemColor.control);
      d.put(CONTROL_TEXT, SystemColor.controlText);
      d.put(CONTROL_HIGHLIGHT, SystemColor.controlHighlight);
      d.put(CONTROL_LT_HIGHLIGHT, SystemColor.controlLtHighlight);
      d.put(CONTROL_SHADOW, SystemColor.controlShadow);
      d.put(CONTROL_DK_SHADOW, SystemColor.controlDkShadow);
      d.put(TEXT, SystemColor.text);
      d.put(TEXT_TEXT, SystemColor.textText);
      d.put(TEXT_HIGHLIGHT, SystemColor.textHighlight);
      d.put(TEXT_HIGHLIGHT_TEXT, SystemColor.textHighlightText);
      d.put(SECONDARY_TEXT_HIGHLIGHT, SystemColor.controlShadow);
      d.put(SELECTED_FOCUS, SystemColor.textHighlightText);
      d.put(DESKTOP, SystemColor.desktop);

      d.put(VERY_DARK_INTENSITY, s.getVeryDarkIntensity());
      d.put(DARK_INTENSITY, s.getDarkIntensity());
      d.put(NORMAL_INTENSITY, s.getNormalIntensity());
      d.put(LIGHT_INTENSITY, s.getLightIntensity());
      d.put(DARK_LOOK, s.getDarkIntensity());
      d.put(PINSTRIPE1, s.getLightIntensity());
      d.put(PINSTRIPE2, s.getNormalIntensity());
      d.put(PINSTRIPE3, s.getDarkIntensity());
      d.put(PINSTRIPE4, s.getVeryDarkIntensity());
    }
  }

  /**
   * Colours derived from the intensities of a colour scheme.
   */
  private static class Oracle extends LookAndFeel
  {
    Oracle()
    {
      super("Oracle", new ColorScheme[]
            {
              _scheme("Teal",     0x003333, 0x336666, 0x669999, 0xD6E6E6),
              _scheme("Titanium", 0x333333, 0x666666, 0x999999, 0xE0E0E0),
              _scheme("Red",      0x660000, 0x993333, 0xCC6666, 0xF2DEDE),
              _scheme("Khaki",    0x4C4C26, 0x807F4C, 0xB2B080, 0xEDECDA),
              _scheme("Blue",     0x002050, 0x335C99, 0x6699CC, 0xDCE6F2),
              _scheme("Olive",    0x333300, 0x666633, 0x999966, 0xE6E6CC),
              _scheme("Purple",   0x330033, 0x663366, 0x996699, 0xEBDDEB),
              _scheme("BLAF",     0x003366, 0x336699, 0x6699CC, 0xF7F7E7),
              _scheme("Swan",     0x404040, 0x808080, 0xC0C0C0, 0xF2F2F2),
            });
    }

    protected void installColors(UIDefaults d, ColorScheme s)
    {
      Color veryDark = s.getVeryDarkIntensity();
      Color dark = s.getDarkIntensity();
      Color normal = s.getNormalIntensity();
      Color light = s.getLightIntensity();

      d.put(CONTROL, light);
      d.put(CONTROL_TEXT, Color.black);
      d.put(CONTROL_HIGHLIGHT, _mix(light, Color.white));
      d.put(CONTROL_LT_HIGHLIGHT, Color.white);
      d.put(CONTROL_SHADOW, dark);
      d.put(CONTROL_DK_SHADOW, veryDark);
      d.put(TEXT, Color.white);
      d.put(TEXT_TEXT, Color.black);
      d.put(TEXT_HIGHLIGHT, normal);
      d.put(TEXT_HIGHLIGHT_TEXT, Color.white);
      d.put(SECONDARY_TEXT_HIGHLIGHT, _mix(light, normal));
      d.put(SELECTED_FOCUS, light);
      d.put(DESKTOP, normal);

      d.put(VERY_DARK_INTENSITY, veryDark);
      d.put(DARK_INTENSITY, dark);
      d.put(NORMAL_INTENSITY, normal);
      d.put(LIGHT_INTENSITY, light);
      d.put(DARK_LOOK, dark);
      d.put(PINSTRIPE1, light);
      d.put(PINSTRIPE2, _mix(light, normal));
      d.put(PINSTRIPE3, normal);
      d.put(PINSTRIPE4, dark);
      d.put("groupBox", dark);
    }

    private static ColorScheme _scheme(String name, int veryDark, int dark, int normal, int light)
    {
      return new ColorScheme(name, new Color(veryDark), new Color(dark),
                             new Color(normal), new Color(light));
    }
  }

  private final String _name;
  private final ColorScheme[] _colorSchemes;
  private ColorScheme _colorScheme;
  private UIDefaults _defaults;
}
