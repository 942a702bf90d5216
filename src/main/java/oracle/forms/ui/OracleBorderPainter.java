package oracle.forms.ui;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * A Painter for drawing the Oracle border.
 */
public class OracleBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates a new OracleBorderPainter.
   */     
  public OracleBorderPainter()
  {
    this(null, 2);
  }

  /**
   * Creates a new OracleBorderPainter.
   * @param bevel  the bevel style of the border
   */     
  public OracleBorderPainter(int bevel)
  {
    this(null, bevel);
  }

  /**
   * Creates a new OracleBorderPainter.  This version of the constructor
   * creates the border around the painter component.
   *
   * @param component The Painter being put inside the border.
   * @param bevel  the bevel style of the border
   */     
  public OracleBorderPainter(
    Painter component,
    int     bevel
    )
  {
    super(component);
    _bevel = bevel;
  }

  /**
   * Get the insets desired for this painter.
   * A border needs 2 pixels on each side.
   */
  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    return _sInsets;
  }

  /**
   * Paint the border.  
   * <p>
   * This method draws the main border outline based on
   * the state of the Painted item.
   */
  protected void paintBorder(PaintContext paintContext,
                             Graphics     g,
                             int          x,
                             int          y,
                             int          width,
                             int          height)
  {
    UIDefaults defaults = paintContext.getPaintUIDefaults();
    Color      color    = g.getColor();
    Color      darkGray = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color botBord;
    Color topBord;
    Color      btnRight;
    Color      btnTop;
    Color      btnBot;

    // Look at the state of the paint and adjust the drawing to match
    // the appropriate state (focused, pressed) of the item being painted.
    int  state = paintContext.getPaintState();
    // Bit 1 of the paint state means focused and bit 4 means pressed; these match the repaint
    // flags below.
    boolean focused = ((state & 1) != 0);
    boolean pressed = ((state & 4) != 0 );

    if (pressed)
    {
      // When pressed, every colour except the right edge becomes one flat colour, the light
      // intensity if focused and the background otherwise, so the border looks sunken.
      btnRight = darkGray;
      btnTop   = focused ? defaults.getColor(LookAndFeel.LIGHT_INTENSITY)
                         : paintContext.getPaintBackground();
      btnBot   = btnTop;
      botBord  = btnTop;
      topBord  = btnTop;

    }
    else
    {
      botBord = defaults.getColor( LookAndFeel.NORMAL_INTENSITY );
      topBord = defaults.getColor( LookAndFeel.DARK_INTENSITY );
      btnRight = defaults.getColor( LookAndFeel.CONTROL_LT_HIGHLIGHT);

      // When not pressed, a focused item gets a darker bottom line than an unfocused one.
      btnBot = (focused ? botBord 
                         : defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT));
    }

    // Inclusive far edges: y=0, height=20 gives botVal=19.
    int botVal = y + height - 1;
    int rightVal = x + width - 1;

    Color excolor, incolor;

    if (pressed)
    {
      // if pressed we never have an outer line with extra color
      excolor = darkGray;
      incolor = darkGray;
    }
    else
    {
      excolor = topBord;
      incolor = botBord;
    }

    // _omitInnerRight is always false, so isExcRight and isExcLeft are both false; if it were set,
    // reading direction 1 would pick the right side and any other value the left.
    boolean isExcRight = _omitInnerRight &&
      (paintContext.getReadingDirection() == 1);

    boolean isExcLeft = _omitInnerRight &&
      (paintContext.getReadingDirection() != 1);

    // (1) Outer Frame    ...

    if (_bevel == 1)
      g.setColor(btnRight);
    else if ((_bevel == 2) || (_bevel == 3))
      g.setColor(darkGray);

    // Corners are left open; single-pixel lines below fill them so the frame looks rounded.
    g.drawLine(x + 1, y, rightVal - 2, y); // top
    g.drawLine(x , y + 1,  x, botVal - 2); // left

    g.setColor(darkGray);
    g.drawLine(rightVal - 1,     y + 1, rightVal - 1, y + 1);

    g.setColor(incolor);
    g.drawLine(x + 1, botVal - 1,      x + 1,       botVal - 1);
   
    if (!isExcRight)
    {
      g.setColor(botBord);
      g.drawLine(rightVal - 2,     y + 2, rightVal - 2, y + 2);
    }

    if (pressed)
    {
      g.setColor(darkGray);
      // A pressed item gets dark diagonal corners at the bottom left and top right.
      g.drawLine(x    , botVal - 1,  x + 1, botVal);     // bottom left
      g.drawLine(rightVal - 1, y,  rightVal, y + 1); // top right
    }

    // (2) Border Frame

    g.setColor(excolor);
    g.drawLine(x + 1, y + 1, x + 1, y + 1);

    // For bevel 3 neither branch runs, so the top and left lines keep excolor from above.
    if (_bevel == 1)
      g.setColor(btnBot);
    else if (_bevel == 2)
      g.setColor(topBord);

    g.drawLine(x + 2,     y + 1, rightVal - 2, y + 1); // top

    if (!isExcLeft)
      g.drawLine(x + 1 , y + 2,  x + 1,       botVal - 2); // left
      
    // This colour is overwritten straight away by btnBot.
    g.setColor(topBord);
    g.setColor(btnBot);
    g.drawLine((isExcLeft ? x + 3 : x + 2),
               botVal - 1,
               (isExcRight ? rightVal - 3 : rightVal - 2),
               botVal - 1); // bottom

    if (!isExcRight)
      g.drawLine(rightVal - 1, y + 2,  rightVal - 1, botVal - 2); // right

    g.setColor(btnBot);
    if (!isExcRight)
      g.drawLine(rightVal - 2, botVal - 2, rightVal - 2, botVal - 2);

    if (!isExcLeft)
    {
      g.drawLine(x + 2, y + 2,       x + 2,       y + 2); // top left
      g.drawLine(x + 2, botVal - 2,  x + 2,       botVal - 2); // bot left
    }

    // Bevel 1 and 3 use a dark outer bottom and right edge; bevel 2 uses a light one. Any other
    // bevel keeps btnBot.
    if (_bevel == 3)
      g.setColor(darkGray);
    else if (_bevel == 1)
      g.setColor(darkGray);
    else if (_bevel == 2)
      g.setColor(btnRight);

    g.drawLine(x + 2, botVal, // bot
               rightVal - 1, botVal);

    g.drawLine(rightVal, y + 2, // right
               rightVal, botVal - 1);

    g.setColor(btnRight); // bot right
    g.drawLine(rightVal - 1, botVal - 1 , rightVal - 1, botVal - 1);
    
    g.setColor(color);
  }


  /**
   * Overrides Painter.getRepaintFlags() to add the flags in
   * PaintContext that affect the painting of this border.
   *
   * @return int of the flags any type of in PaintContext that
   *   will affect painting
   */
  public int getRepaintFlags(PaintContext pc)
  {
    // Repaints on focus (1) and pressed (4) changes, which paintBorder reads, as well as on flags
    // 0x80 and 0x400.
    return super.getRepaintFlags(pc)|
      1 |
      4 |
      0x80 |
      0x400;
  }

  /**
   * Override the method from parent to 
   * answer true.
   */
  protected boolean isBorderTransparent(PaintContext paintContext)
  {
    // Transparent because the corner pixels are never drawn.
    return true;
  }

  private static final ImmInsets _sInsets =
    new ImmInsets(2, 2, 2, 2);

  private boolean          _omitInnerRight = false;
  private int        _bevel;
}
