package oracle.ewt;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Dictionary;

import oracle.ewt.border.Border;
import oracle.ewt.border.BorderManager;
import oracle.ewt.dnd.Autoscroll;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;

/**
 * The EwtComponent is the base class for all components in the
 * EWT package.
 * 
 * It provides several "extensions" to normal <code>LWComponent</code>
 * behavior.
 * <ul>
 * <li>It supports a scrollable canvas
 * <li>It maintains scroll insets
 * <li>It supports proxied scroll configuration
 * <li>It supports autoscrolling
 * </ul>
 * 
 * @see oracle.ewt.lwAWT.LWComponent
 * @see oracle.ewt.painter.BorderPainter
 */
public class EwtComponent extends LWComponent
  implements Scrollable
           , Autoscroll
{
  private static final int    _CURRENT_SCROLL_INSET = -1;
  private static Class        _sEventDispatchThreadClass = null;

  private BorderPainter   _borderPainter;
  private ImmInsets   _scrollInsets = ImmInsets.getEmptyInsets();
  private transient Rectangle          _canvasRect;
  private Painter                      _canvasFill;
  private transient BorderAdaptor      _borderAdaptor;
  private transient boolean            _needsRevalidate;


  // ---- BEGIN CONSTRUCTION ---------------------------------------------

  /**
   * Constructs an EwtComponent that uses the default border painter.
   */
  public EwtComponent()
  {
    // The canvas rectangle is created only if the component is scrollable at construction; later
    // code that touches it assumes this scrollability does not change.
    if (isHScrollable() || isVScrollable())
    {
      _canvasRect = new Rectangle();
    }

    // Make sure the border painter is up to date
    setBorderPainter(DEFAULT_BORDERPAINTER);
  }

  // ---- END CONSTRUCTION -----------------------------------------------


  // ---- BEGIN PUBLIC INTERFACE -----------------------------------------

  /**
   * Sets the current BorderPainter.
   * <p>
   * If the specified value differs from the current value,
   * the component is invalidated and repainted.
   *
   * @param borderPainter the new BorderPainter.
   */
  public void setBorderPainter(BorderPainter borderPainter)
  {
    if (borderPainter != _borderPainter)
    {
      _borderPainter = borderPainter;
      BorderAdaptor adaptor = _borderAdaptor;
      // When the painter passed in is this component's own adaptor, it is left connected; any
      // other painter disconnects the adaptor's border first.
      if (borderPainter != adaptor)
      {
        if (adaptor != null)
        {
          // Automagically disconnect our adaptor
          adaptor.setBorder(null);
        }

        invalidate();
        repaint();
      }
    }
  }

  /**
   * Sets the current border.
   * <p>
   * If the specified border differs from the current border,
   * the component is invalidated and repainted.
   * 
   * @param border the new border.
   */
  final public void setBorder(Border border)
  {
    BorderAdaptor adaptor = _getBorderAdaptor();
    adaptor.setBorder(border);
    // A null border clears the painter entirely rather than keeping an empty adaptor.
    setBorderPainter((border != null) ? adaptor : null);
  }

  /**
   * Returns the current BorderPainter.
   * 
   * @see #setBorderPainter
   */
  public BorderPainter getBorderPainter()
  {
    // HACK: scrollable components don't honor border
    if ((getHAdjustable() != null) || (getVAdjustable() != null))
    {
      return null;
    }

    // Install the single shared default BorderPainter if needed
    if (_borderPainter == DEFAULT_BORDERPAINTER)
    {
      return super.getBorderPainter();
    }

    return _borderPainter;
  }

  /**
   * Returns the current border.
   * @see #setBorder
   */
  final public Border getBorder()
  {
    // Only a border assigned through setBorder() is reported here;
    // the default border painter's border is not considered.
    return _getBorderAdaptor().getBorder();
  }

  /**
   * Sets the current Painter used to fill the canvas area.
   * @see #getCanvasFill
   */
  public void setCanvasFill(Painter canvasFill)
  {
    _canvasFill = canvasFill;
    repaint();
  }

  /**
   * Returns the current Painter used to fill the canvas area.
   * @see #setCanvasFill
   */
  public Painter getCanvasFill()
  {
    return _canvasFill;
  }

  /**
   * Invalidates the component canvas such that the next validation
   * or painting operation will lay out the component again.
   * @see #layoutCanvas
   */
  final public void invalidateCanvas()
  {
    // If it's not valid and not showing, odds are pretty good
    // it's not in our hierarchy at all -- so avoid doing
    // unnecessary work.
    if (!isValid() && !isShowing())
    {
      return;
    }

    _needsRevalidate = true;   // this will cause validate () or paint () to invalidate

    repaint();
  }

  /**
   * Repaints the component canvas by repainting the inner insets
   * of the component.
   */
  final public void repaintCanvas()
  {
    // Repaint interior -- saves us some math
    repaintInterior();
  }

  /**
   * Repaints the specified region of the component canvas.
   * This region is specified in <i>canvas</i> coordinates.
   */
  final public void repaintCanvas(int x, int y, int width, int height)
  {
    // Offset to interior coords, propagate to interior region
    repaintInterior(x + getCanvasOriginX(), y + getCanvasOriginY(),
                    width,
                    height);
  }

  /**
   * Paints the component canvas immediately by invoking
   * paintImmediateInterior ().
   */
  final public void paintImmediateCanvas()
  {
    // Paint interior
    paintImmediateInterior();
  }

  /**
   * Paints the specified canvas subregion immediately.
   * 
   * This is a convenience method for <code>paintImmediateInterior(...)</code>
   * in canvas coordinates.
   * 
   * @see #paintImmediateInterior
   * @see #layoutCanvas
   */
  final public void paintImmediateCanvas(int x, int y, int width, int height)
  {
    paintImmediateInterior(x + getCanvasOriginX(),
                           y + getCanvasOriginY(),
                           width,
                           height);
  }

  /**
   * Converts an "outer" point to the canvas coordinate system.
   * @param x - x-coordinate of point in outer coordinates
   * @param y - y-coordinate of point in outer coordinates
   * @return a new <code>Point</code> that contains the converted
   *         coordinates.
   */
  final public Point convertOuterToCanvas(int x, int y)
  {
    Point pt = getCanvasOrigin();
    ImmInsets i = getBorderInsets();

    // Outer minus origin minus the left and top border insets. Example: origin (-30,0) and left
    // inset 2 turn x=10 into 38.
    pt.x = (x - pt.x - i.left);
    pt.y = (y - pt.y - i.top);

    return pt;
  }

  /**
   * Converts a "canvas" point to the outer coordinate system.
   * @param x - x-coordinate of point in canvas coordinates
   * @param y - y-coordinate of point in canvas coordinates
   * @return a new <code>Point</code> that contains the converted
   *         coordinates.
   */
  final public Point convertCanvasToOuter(int x, int y)
  {
    Point pt = getCanvasOrigin();
    ImmInsets i = getBorderInsets();

    pt.x += (x + i.left);
    pt.y += (y + i.top);

    return pt;
  }

    /**
     * Attach a horizontal Adjustable and start tracking it.
     * Not supported by default.
     *
     * @param adj a new horizontal adjustable object to attach.
     * @exception ScrollableException always thrown by this
     * implementation.
     */
    public void attachHAdjustable(Adjustable adj) throws ScrollableException
    {
      throw new ScrollableException();
    }

    /**
     * Attach a vertical Adjustable and start tracking it.
     * Not supported by default.
     *
     * @param adj a new vertical adjustable object to attach.
     * @exception ScrollableException always thrown by this
     * implementation.
     */
    public void attachVAdjustable(Adjustable adj) throws ScrollableException
    {
      throw new ScrollableException();
    }

  /**
   * Detaches the specified Adjustable from this component.
   * Not supported by default.
   */
  public void detachAdjustable(Adjustable adj) throws ScrollableException
  {
    throw new ScrollableException();
  }

  /**
   * Returns the bounds of the component canvas in canvas coordinates.
   * The canvas bounds are defined by the offset and dimensions of
   * the canvas.
   *
   * <p>Changes to the returned Rectangle object are not reflected
   * in the bounds of the canvas.
   *
   * <p>This is a convenience method for querying the origin and dimensions
   * separately.
   *
   * @see #layoutCanvas
   */
  final public Rectangle getCanvasBounds()
  {
    // Canvas bounds start from the inner size at (0,0); the stored rectangle overrides only the
    // scrollable directions.
    Rectangle r = getInnerBounds();

    r.x = 0;
    r.y = 0;

    if (_canvasRect != null)
    {
      if (isHScrollable())
      {
        r.x      = _canvasRect.x;
        r.width  = _canvasRect.width;
      }

      if (isVScrollable())
      {
        r.y      = _canvasRect.y;
        r.height = _canvasRect.height;
      }
    }

    return r;
  }

  /**
   * Returns the current offset of the component canvas.
   * Components without scrollable canvases always return Point(0,0).
   * <p>
   * Changes to the returned Point object are not reflected in the
   * offset of the canvas.
   *
   * @see #setCanvasOrigin
   */
  final public Point getCanvasOrigin()
  {
    return new Point(getCanvasOriginX(), getCanvasOriginY());
  }

  /**
   * Convenience method for <code>getCanvasOrigin().x</code>.
   */
  final public int getCanvasOriginX()
  {
    if ((_canvasRect != null) && isHScrollable())
    {
      return _canvasRect.x;
    }

    return 0;
  }

  /**
   * Convenience method for <code>getCanvasOrigin().y</code>.
   */
  final public int getCanvasOriginY()
  {
    if ((_canvasRect != null) && isVScrollable())
    {
      return _canvasRect.y;
    }

    return 0;
  }

  /**
   * Convenience method for <code>getCanvasSize().width</code>.
   */
  final public int getCanvasWidth()
  {
    if ((_canvasRect != null) && isHScrollable())
    {
      return _canvasRect.width;
    }

    return getInnerWidth();
  }

  /**
   * Convenience method for <code>getCanvasSize().height</code>.
   */
  final public int getCanvasHeight()
  {
    if ((_canvasRect != null) && isVScrollable())
    {
      return _canvasRect.height;
    }

    return getInnerHeight();
  }

  /**
   * Gets the current size of the canvas.  In a direction that is
   * not scrollable, the inner size of the component is used.
   *
   * <p>Changes to the returned Dimension object are not reflected
   * in the size of the canvas.</p>
   *
   * @see #getCanvasOrigin
   * @see #getCanvasBounds
   */
  final public Dimension getCanvasSize()
  {
    Dimension d = getInnerSize();

    if (_canvasRect != null)
    {
      if (isHScrollable()) { d.width  = _canvasRect.width; }
      if (isVScrollable()) { d.height = _canvasRect.height; }
    }

    return d;
  }


  /**
   * Render the component to a graphics context, typically
   * for the purposes of printing.
    *
    * The default implementation paints the canvas interior.
   *
   * @param pc the paint context
   * @param options the set of rendering options for printing
   * @param g the graphics context to print to.
   */
    public void printPage(PaintContext pc, Dictionary options, Graphics g)
    {
        paintCanvasInterior(g);
    }

    /**
     * Gets the document size that is used by a default printPage based printing
     * algorithm.  The default is the canvas size.
     */
    public Dimension getDocumentSize(PaintContext pc, Dictionary options)
    {
        return getCanvasSize();
    }

    /**
     * Gets the current Adjustable of the Component for the horizontal
     * scrollbar, if scrollable, or null if not.
     */
    public Adjustable getHAdjustable()
    {
      return null;
    }

    /**
     * Gets the current Adjustable of the Component for the vertical
     * scrollbar, if scrollable, or null if not.
     */
    public Adjustable getVAdjustable()
    {
      return null;
    }

    /**
     * Handle horizontal scrolling events.
     * Throws a ScrollableException if not horizontally scrollable.
     *
     * @param value a new horizontal scroll value.
     * @param relativeTo the direction of the scroll.
     */
   public void handleHScroll(int value, int relativeTo)
     throws ScrollableException
   {
     if (!isHScrollable())
     {
        throw new ScrollableException();
      }

      // The relativeTo argument is ignored; the value is treated as an absolute position and
      // mapped to an origin.
      _shiftCanvasX(getHOffsetOfValue(value));
    }

    /**
     * Handle vertical scrolling events.
     * Throws a ScrollableException if not vertically scrollable.
     *
     * @param value a new vertical scroll value.
     * @param relativeTo the direction of the scroll.
     */
   public void handleVScroll(int value, int relativeTo)
     throws ScrollableException
   {
      if (!isVScrollable())
      {
      throw new ScrollableException();
    }
      _shiftCanvasY(getVOffsetOfValue(value));
   }

  /**
   * Indicates if this component accepts horizontal scrolling.
   */
   public boolean isHScrollable()
    {
      return false;
    }

  /**
   * Indicates if this component accepts vertical scrolling.
   */
   public boolean isVScrollable()
   {
      return false;
    }

    /**
     * Sets the offset of the component canvas.
     *
     * <p>If the specified offset differs from the current offset,
     * the offset change is performed immediately.  A change in a
     * direction that is not scrollable throws a ScrollableException.
     *
     * @see #getCanvasOrigin
     */
    public void setCanvasOrigin(int xOffset, int yOffset)
      throws ScrollableException
    {
      if (xOffset != getCanvasOriginX())
      {
        if (!isHScrollable())
        {
          throw new ScrollableException();
        }

        _shiftCanvasX(xOffset);
        Adjustable adj = getHAdjustable();
        if ((adj != null) && (getProxyConfigurer() == null))
        {
          // Without a proxy, the scrollbar is kept in step with the new origin; when a proxy is
          // configured the adjustable is not updated here.
          adj.setValue(getHValueOfOffset(xOffset));
        }
      }

      if (yOffset != getCanvasOriginY())
      {
        if (!isVScrollable())
        {
          throw new ScrollableException();
        }

        _shiftCanvasY(yOffset);
        Adjustable adj = getVAdjustable();
        if ((adj != null) && (getProxyConfigurer() == null))
        {
          adj.setValue(getVValueOfOffset(yOffset));
        }
      }
    }

   /**
    * Sets the width of the left and right scroll insets.
    * The scroll insets are the portions of the left and right
    * sides of the inner bounds that are excluded from the copied
    * area when scrolling the canvas.
    *
    * @param left the width, in pixels, of the left scroll inset.
    * @param right the width, in pixels, of the right scroll inset.
    */
   public void setHScrollInsets(int left, int right)
   {
      // -1 keeps the current value for the other pair. This means -1 can never be stored as an
      // inset through these setters.
      _setScrollInsets(_CURRENT_SCROLL_INSET, left,
                        _CURRENT_SCROLL_INSET, right);
    }

  /**
   * Sets the height of the top and bottom scroll insets.
   * The scroll insets are the portions of the top and bottom
   * sides of the inner bounds that are excluded from the copied
   * area when scrolling the canvas.
   *
   * @param top the height, in pixels, of the top scroll inset.
   * @param bottom the height, in pixels, of the bottom scroll inset.
   */
    public void setVScrollInsets(int top, int bottom)
    {
      _setScrollInsets(top, _CURRENT_SCROLL_INSET,
                       bottom, _CURRENT_SCROLL_INSET);
    }

  /**
   * Retrieves the current scroll insets.
   *
   * @see #setHScrollInsets
   * @see #setVScrollInsets
   */
  public ImmInsets getScrollInsets()
  {
    return _scrollInsets;
  }

  /**
   * Clips rectangle to bounds in canvas coordinates.
   * The input rectangle must be in canvas coordinates, but will otherwise
   * be clipped to inner bounds of the component as defined by:
   * <ul>
   * <li>Ancestral clipping of rectangle
   * <li>Border insets
   * <li>Interior component size
   * <li>Current canvas offsets
   * </ul>
   */
  final public void clipCanvasToParents(Rectangle r)
  {
    ImmInsets i = getBorderInsets();

    // Refit to canvas in current interior coords
    int ox = getCanvasOriginX();
    int oy = getCanvasOriginY();
    // The rectangle is moved into interior coordinates, clipped to the parents, the border insets
    // and the inner size, and then moved back. Width and height may end up zero or negative when
    // nothing is visible.
    r.x += (ox + i.left);   // now an interior coordinate
    r.y += (oy + i.top);

    // Clip to parents
    clipToParents(r);

    if (r.x < i.left)
    {
      r.width -= (i.left - r.x);
      r.x = i.left;
    }
    if (r.y < i.top)
    {
      r.height -= (i.top - r.y);
      r.y = i.top;
    }

    Dimension interior = getInnerSize();

    int width = interior.width - (r.x - i.left);
    if (r.width > width)
    {
      r.width = width;
    }

    int height = interior.height - (r.y - i.top);
    if (r.height > height)
    {
      r.height = height;
    }

    // Refit to canvas in new canvas coords
    r.x -= ox + i.left;  // now a canvas coordinate
    r.y -= oy + i.top;
  }

  /**
   * Validates the component, invalidating it first if the canvas
   * was invalidated.
   */
  public void validate()
  {
    // A canvas invalidated through invalidateCanvas only sets a flag; this turns it into a real
    // invalidate so super.validate lays the component out again.
    if (_needsRevalidate)
    {
      invalidate();
    }
    super.validate();
  }

  /**
   * Lays out the component and its canvas.
   * 
   * @see #layoutCanvas
   */
  final public synchronized void layout()
  {
    // The flag is cleared before layout so that an invalidateCanvas raised during layoutCanvas
    // sets it again and is not lost.
    _needsRevalidate = false;
    super.layout();

    // Layout the canvas and store its size
    Dimension d = layoutCanvas();
    setCanvasSize(d.width, d.height);
  }

  /**
   * Determines whether the interior is transparent.  The interior
   * is transparent if the superclass says so and the canvas fill,
   * if any, is transparent.
   *
   * @see #isTransparent
   */
   public boolean isInteriorTransparent()
   {
      if (!super.isInteriorTransparent())
      {
         return false;
      }

      Painter p = getCanvasFill();
      if (p != null)
      {
         return p.isTransparent(getPaintContext());
      }

      return true;
   }

  /**
   * Paints the component, revalidating it first when the canvas was
   * invalidated and this is the event dispatch thread.
   *
   * @see #paintImmediate
   * @see #repaint
   */
   public void paint(Graphics g)
   {
      // Revalidating here happens only on the event dispatch thread; from any other thread the
      // flag stays set until a later validate or paint.
      if (_needsRevalidate && _isEventDispatchThread())
      {
         _needsRevalidate = false;
         invalidate();
         validate();
      }

      super.paint(g);
    }

  /**
   * Paints the component interior, not including the border.
   * 
   * By default, this method offsets the graphics, paints the canvas
   * fill and invokes <code>paintCanvasInterior()</code>.
   * 
   * It is seldom necessary to override this method.  Sub-classes
   * should focus on implementing <code>paintCanvasInterior()</code>.
   * 
   * @see #paintCanvasInterior
   */
  public void paintInterior(Graphics g)
  {
    // Offset graphics if need be
    int ox = getCanvasOriginX();
    int oy = getCanvasOriginY();
    if ((ox != 0) || (oy != 0))
    {
      // The graphics are translated back at the end of the method, so callers get them unchanged
      // unless paintCanvasInterior throws.
      g.translate(ox, oy);
    }

    // Paint canvas background
    Painter p = getCanvasFill();
    if (p != null)
    {
      // The fill covers whichever is larger in each direction, the inner area or the canvas, so no
      // unfilled area shows around a small canvas.
      Dimension size = getInnerSize();
      Dimension canvasSize = getCanvasSize();
      if (size.width < canvasSize.width)
      {
        size.width = canvasSize.width;
      }
      if (size.height < canvasSize.height)
      {
        size.height = canvasSize.height;
      }
      p.paint(getPaintContext(), g, 0, 0, size.width, size.height);
    }

    // Paint canvas
    paintCanvasInterior(g);

    // Restore graphics if need be
    if ((ox != 0) || (oy != 0))
    {
      g.translate(-ox, -oy);
    }
  }
  /**
   * ---- BEGIN Autoscroll INTERFACE --------------------------------
   */

  /**
   * Calculate the insets for the autoscroll active region: an 8 pixel
   * band along each edge in a scrollable direction.
   */
  public Insets getAutoscrollInsets()
  {
    Insets insets = new Insets(0,0,0,0);

    if (isHScrollable())
    {
      insets.left = 8;
      insets.right = 8;
    }

    if (isVScrollable())
    {
      insets.top = 8;
      insets.bottom = 8;
    }

    return insets;
  }

  /**
   * Cause the component to scroll as if the user moved the scroll bar.
   * Scrolls by one unit increment towards each edge whose autoscroll
   * region contains the location.
   */
  public void autoscroll(Point location)
  {
    Insets insets = getAutoscrollInsets();
    Dimension size = getSize();

    // Determine the horizontal edge our location relates to
    int hEdge;

    // The location is checked against an edge band of the component size, border included. Each
    // axis steps by one unit increment, and handleHScroll or handleVScroll gets the value after
    // the adjustable clamped it, with 0 meaning toward the start and 1 toward the end.
    if (location.x < insets.left) hEdge = -1;
    else if (location.x >= (size.width - insets.right)) hEdge = +1;
    else hEdge = 0;

    if (hEdge != 0)
    {
      Adjustable hAdjustable = getHAdjustable();
      if (hAdjustable != null)
      {
        int value = hAdjustable.getValue();
        int increment = hAdjustable.getUnitIncrement();

        hAdjustable.setValue(value+ (hEdge * increment));

        handleHScroll(hAdjustable.getValue(),
                      (hEdge < 0) ? 0 : 1);
      }
    }

    // Determine the vertical edge our location relates to
    int vEdge;

    if (location.y < insets.top) vEdge = -1;
    else if (location.y >= (size.height - insets.bottom)) vEdge = +1;
    else vEdge = 0;

    if (vEdge != 0)
    {
      Adjustable vAdjustable = getVAdjustable();

      if (vAdjustable != null)
      {
        int value = vAdjustable.getValue();
        int increment = vAdjustable.getUnitIncrement();

        vAdjustable.setValue(value+ (vEdge * increment));

        handleVScroll(vAdjustable.getValue(),
                      (vEdge < 0) ? 0 : 1);
      }
    }
  }

  /**
   * ---- END Autoscroll INTERFACE ----------------------------------
   */

  // ---- END PUBLIC INTERFACE -------------------------------------------

  // ---- BEGIN PROTECTED INTERFACE --------------------------------------

  /**
   * Gets a EwtComponent from which to configure scroll
   * parameters.  If not null, that component is asked for
   * scroll maxima, page sizes and offset/value translations.
   *
   * <p>By default there is no proxy configurer, and the offset/value
   * methods just negate their argument.
   */
  protected EwtComponent getProxyConfigurer()
  {
    return null;
  }

  /**
   * Paints the component canvas contents.
   *
   * Applications should not call this method directly;
   * instead, they should use methods like paintImmediateCanvas or
   * repaintCanvas to force repainting, and invalidateCanvas to
   * force a layout change.
   * 
   * @see #makeCanvasGraphics
   */
  protected void paintCanvasInterior(Graphics g)
  {
    // Subclasses should override this method.
    // This implementation does absolutely nothing.
  }

  /**
   * The event dispatch thread is recognized the first time by its class name. Once a match is
   * found, that class is cached and later checks use isInstance. A non-matching thread is never
   * cached, so the name is checked again on each such call.
   */
  private static boolean _isEventDispatchThread()
  {
    Thread t = Thread.currentThread();

    if (_sEventDispatchThreadClass == null)
    {
        Class c = t.getClass();

        // Recognize the event dispatch thread by its class name
        if ((c.getName().indexOf("EventDispatchThread") < 0)
            && (c.getName().indexOf("JMEventQueue") < 0))
        {
          return false;
        }

        _sEventDispatchThreadClass = c;
        return true;
    }
    return _sEventDispatchThreadClass.isInstance(t);
  }

  /**
   * Gets the maximum of the horizontal adjustable.
   *
   * By default this is the canvas width.
   */
  protected int getHMaximum()
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getHMaximum();
    }
    return getCanvasSize().width;
  }

  /**
   * Translates an x-offset of the canvas origin into a value
   * of the horizontal adjustable.<br>
   * By default, this method just negates the specified offset.
   */
  protected int getHValueOfOffset(int xOffset)
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getHValueOfOffset(xOffset);
    }
    return -xOffset;
  }

  /**
   * Translates a value of the horizontal adjustable into an
   * x-offset of the canvas origin.<br>
   * By default, this method just negates the specified value.
   */
  protected int getHOffsetOfValue(int value)
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getHOffsetOfValue(value);
    }
    return -value;
  }

  /**
   * Gets the maximum of the vertical adjustable.
   *
   * By default this is the canvas height.
   */
  protected int getVMaximum()
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getVMaximum();
    }
    return getCanvasSize().height;
  }

  /**
   * Translates a value of the vertical adjustable into a
   * y-offset of the canvas origin.
   * By default, this method just negates the specified value.
   */
  protected int getVOffsetOfValue(int value)
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getVOffsetOfValue(value);
    }
    return -value;
  }

  /**
   * Translates a y-offset of the canvas origin into a value
   * of the vertical adjustable.<br>
   * By default, this method just negates the specified offset.
   */
  protected int getVValueOfOffset(int yOffset)
  {
    EwtComponent configurer = getProxyConfigurer();

    if (configurer != null)
    {
      return configurer.getVValueOfOffset(yOffset);
    }
    return -yOffset;
  }

  /**
   * Performs layout of the component's canvas.
   * 
   * This method is called during every layout().
   * 
   * @return a dimension representing the effective size
   *         of the canvas
   * @see #layout
   */
  protected Dimension layoutCanvas()
  {
    return new Dimension(0, 0);
  }

  /**
   * Override of parent so the canvas origin is realigned when
   * the size changes.
   */
  public void reshape(int x, int y, int width, int height)
  {
    // Get current offsets and recenter
    if (((isHScrollable()) && (_canvasRect.width != width))
        || ((isVScrollable()) && (_canvasRect.height != height)))
    {
      ImmInsets i = getBorderInsets();
      int iw = width - i.left - i.right;
      int ih = height - i.top - i.bottom;
       _adjustCanvasOrigin(getCanvasWidth(), getCanvasHeight(), iw, ih);
    }

    // Repaint and set bounds
    super.reshape(x, y, width, height);
  }

  /**
   * Sets the size of the canvas and reconfigures the adjustables.
   */
  protected void setCanvasSize(int width, int height)
  {
    boolean changed = false;

    // _canvasRect exists only when a direction was scrollable at construction; the isHScrollable
    // and isVScrollable guards here and in reshape depend on that staying true.
    if (((isHScrollable()) && (_canvasRect.width != width))
        || ((isVScrollable()) && (_canvasRect.height != height)))
    {
      ImmInsets i = getBorderInsets();
      // The origin is realigned against the new canvas size before _canvasRect is updated, because
      // _adjustCanvasOrigin reads the old origin through getCanvasOriginX and getCanvasOriginY.
      _adjustCanvasOrigin(width, height,
                          getSize().width - i.left - i.right,
                          getSize().height - i.top - i.bottom);
    }

    if (isHScrollable())
    {
      if (_canvasRect.width != width)
      {
        _canvasRect.width = width;
        changed = true;
      }
      _configureHAdjustable();
    }

    if (isVScrollable())
    {
      if (_canvasRect.height != height)
      {
        _canvasRect.height = height;
        changed = true;
      }
      _configureVAdjustable();
    }

    if (changed)
    {
      // Repaint if the canvas fill asks for it (repaint flag 0x80)
      Painter p = getCanvasFill();
      // The canvas is repainted only when the size really changed and the fill reports repaint
      // flag 0x80.
      if ((p != null) && ((p.getRepaintFlags(getPaintContext()) & 0x80) != 0))
      {
        repaintCanvas();
      }
    }
  }

  /**
   * Translates and clips the graphics to the canvas coordinate system.
   */
  protected final void makeCanvasGraphics(Graphics g)
  {
    if (g != null)
    {
      Rectangle bounds = getInnerBounds();
      clipToParents(bounds);

      int ox = getCanvasOriginX();
      int oy = getCanvasOriginY();
      // The clip starts at -ox,-oy because after translation the visible inner area begins there
      // in canvas coordinates; clipToParents has already cut the bounds to what ancestors show.
      g.translate(bounds.x + ox, bounds.y + oy);
      g.clipRect(-ox, -oy, bounds.width, bounds.height);
    }
  }

  /**
   * Returns a graphics object in canvas coordinates, or null
   * if no graphics are available.
   */
  public final Graphics getCanvasGraphics()
  {
    Graphics g = getGraphics();
    makeCanvasGraphics(g);
    return g;
  }

  /**
   * Stores the canvas origin without scrolling or repainting.
   */
  protected final void storeCanvasOrigin(int x, int y)
  {
    // Only the stored value changes: no scrolling, repainting or adjustable update happens here,
    // and it throws NullPointerException if this component was never scrollable at construction.
    _canvasRect.x = x;
    _canvasRect.y = y;
  }

  private boolean _isContainedBy(Rectangle r1, Rectangle r2)
  {
    return ((r1.x >= r2.x)
            && (r1.y >= r2.y)
            && ((r1.x + r1.width) <= (r2.x + r2.width))
            && ((r1.y + r1.height) <= (r2.y + r2.height)));
  }

  /**
   * Indicates whether the component is damaged.  Damage is
   * not tracked, so this always returns false.
   */
  private boolean _isDamaged()
  {
    // No access to system damage.
    return false;
  }

  /**
   * When the canvas no longer reaches the inner edge, the origin is pulled back toward zero, but
   * never past zero. Example: ox=-50, cw=200, iw=180 gives 150<180, so xAdj=min(30,50)=30 and the
   * new ox is -20.
   */
  private void _adjustCanvasOrigin(int cw, int ch, int iw, int ih)
    {
    int ox = getCanvasOriginX();
    int oy = getCanvasOriginY();

    // Determine x-offset re-alignment
    int xAdj = 0;
    if (isHScrollable() && ((ox + cw) < iw))
    {
       xAdj = Math.min(iw - (ox + cw),  - ox);
    }

    // Determine y-offset re-alignment
    int yAdj = 0;
    if (isVScrollable() && ((oy + ch) < ih))
    {
       yAdj = Math.min(ih - (oy + ch),  - oy);
    }

    // Shift origin if needed
    if ((xAdj != 0) || (yAdj != 0))
    {
       // This goes through setCanvasOrigin so that the shift and the adjustable value update stay
       // together; it can throw only for a direction that is not scrollable, which the tests above
       // rule out.
       setCanvasOrigin(ox + xAdj, oy + yAdj);
        }
      }

  private void _shiftCanvasX(int xOffset)
   {
    int ox = getCanvasOriginX();
    if (xOffset == ox)
   {
    // No shift -- noop
    return;
   }

    boolean frozen = false;
    // The repaint freeze is undone in the finally block only when it was actually taken, so an
    // exception from getGraphics, copyArea or paintImmediate cannot leave repaints frozen.
    try
    {
      synchronized (_canvasRect)
      {
        // Link to interior bounds as clipped to parents
        Rectangle bounds = getInnerBounds();
        clipToParents(bounds);

        // Figure scrolling parameters
        int shift = xOffset - ox;

        // See if this is a huge shift -- then just repaint
        if (!isClippedBySibling()
            && !isTransparent()
            && !_isDamaged()
            && (Math.abs(shift) < bounds.width))
        {
          // Render accelerated graphics copy
          freezeRepaints();
          frozen = true;
          // Pending drawing is flushed before copyArea so that the copy reads the finished
          // on-screen image.
          getToolkit().sync();
          Graphics g = getGraphics();

          if (g == null)
          {
            // No graphics available -- just repaint
            _canvasRect.x = xOffset;
            repaintCanvas();
          }
          else
          {
            // Clip to scrollable scroll area
            int lInset = _scrollInsets.left;
            int rInset = _scrollInsets.right;
            int x = bounds.x + lInset;
            int y = bounds.y;
            int w = bounds.width - (lInset + rInset);
            int h = bounds.height;
            // Only the band between the left and right scroll insets is copied; the inset columns
            // stay in place and are repainted below.
            g.clipRect(x, y, w, h);

            // Copy the image
            g.copyArea(x, y, w, h, shift, 0);
            g.dispose();

            // Repaint blanked area -- order is important!!!
            Rectangle r = new Rectangle();
            r.y = bounds.y;
            r.height = bounds.height;
            // The exposed strip lies on the side the content moved away from. Example: bounds.x=0,
            // width=100, insets 0, shift=-10 gives r.x=90 and r.width=10.
            if (shift < 0)
            {
              // Blank rhs on left shift
              r.x = bounds.x + bounds.width + shift - rInset;
              r.width = - shift + rInset + lInset;
            }
            else
            {
              // Blank left side on right shift
              r.x = bounds.x + lInset;
              r.width = shift + lInset + rInset;
            }

            // Finish configuring and repaint
            _canvasRect.x = xOffset;
            // Frozen damage is shifted by the same amount as the copied pixels, so damage recorded
            // during the freeze still lines up with the content.
            shiftFrozenDamage(shift, 0);
            paintImmediate(r.x, r.y, r.width, r.height);
          }
        }
        else
        {
          _canvasRect.x = xOffset;  // keep track

          // If damaged, repaint; otherwise paint immediately
          if (_isDamaged())
          {
            repaintCanvas();
          }
          else
          {
            paintImmediateCanvas();
          }
        }
      }
    }
    finally
    {
      if (frozen)
      {
        unfreezeRepaints();
      }
    }
  }

  private void _shiftCanvasY(int yOffset)
  {
    int oy = getCanvasOriginY();
    if (yOffset == oy)
    {
      // No shift -- noop
      return;
    }

    boolean frozen = false;
    try
    {
      // The vertical shift follows the same path as _shiftCanvasX, using the top and bottom scroll
      // insets instead of left and right.
      synchronized (_canvasRect)
      {
        // Link to interior bounds as clipped to parents
        Rectangle bounds = getInnerBounds();

        clipToParents(bounds);

        // Figure scrolling parameters
        int shift = yOffset - oy;

        // See if this is a huge shift -- then just repaint
        if (!isClippedBySibling()
            && !isTransparent()
            && !_isDamaged()
            && (Math.abs(shift) < bounds.height))
        {
          // Render accelerated graphics copy
          freezeRepaints();
          frozen = true;
          getToolkit().sync();
          Graphics g = getGraphics();

          if (g == null)
          {
            // No graphics available -- just repaint
            _canvasRect.y = yOffset;
            repaintCanvas();
          }
          else
          {
            // Clip to scrollable scroll area
            int tInset = _scrollInsets.top;
            int bInset = _scrollInsets.bottom;
            int x = bounds.x;
            int y = bounds.y + tInset;
            int w = bounds.width;
            int h = bounds.height - (tInset + bInset);
            g.clipRect(x, y, w, h);

            // Copy the image
            g.copyArea(x, y, w, h, 0, shift);
            g.dispose();

            // Repaint blanked area -- order is important!!!
            Rectangle r = new Rectangle();
            r.x = bounds.x;
            r.width = bounds.width;
            if (shift < 0)
            {
              // Blank bottom on top shift
              r.y = bounds.y + bounds.height + shift - bInset;
              r.height = - shift + bInset + tInset;
            }
            else
            {
              // Blank top side on bottom shift
              r.y = bounds.y + tInset;
              r.height = shift + tInset + bInset;
            }

            // Finish configuring and repaint
            _canvasRect.y = yOffset;
            // The vertical shift moves frozen damage down or up only.
            shiftFrozenDamage(0, shift);
            paintImmediate(r.x, r.y, r.width, r.height);
          }
        }
        else
        {
          // Unlike the horizontal shift, the non-blit path here always queues a repaint rather
          // than painting immediately.
          _canvasRect.y = yOffset;  // keep track

          repaintCanvas();
        }
      }
   }
    finally
   {
      if (frozen)
   {
         unfreezeRepaints();
      }
    }
  }

  /**
   * The old value is read before the minimum, maximum and visible amount are set, because setting
   * those can clamp the current value. setValue is then called only if the wanted value differs
   * from that original value.
   */
  private void _configureAdjustable(Adjustable adj
                                    , int value
                                    , int max
                                    , int page)
  {
    int oldValue = adj.getValue();

    adj.setMinimum(0);
    adj.setMaximum(max);
    adj.setVisibleAmount(page);
    if (oldValue != value)
    {
      adj.setValue(value);
    }
    // The block increment is one less than a page, so paging keeps one unit of overlap; it is
    // never less than 1.
    adj.setBlockIncrement(page > 1 ? (page - 1) : 1);
  }

  private void _configureHAdjustable()
  {
    EwtComponent configurer = getProxyConfigurer();

    Adjustable adjustable = getHAdjustable();
    if (adjustable == null)
    {
      return;
    }

    // Read in basic metrics
    int max = getHMaximum();
    // A page never exceeds the maximum it is computed from, and the maximum is then raised to at
    // least one page.
    int page = _getColumnsPerPage(max);

    // The maximum is at least one page
    if ((max < page))
    {
      max = page;
    }

    // Fetch appropriate targets
    Rectangle canvasRect = (configurer != null)
      ? configurer.getCanvasBounds(): getCanvasBounds();
    Dimension innerSize = (configurer != null)
      ? configurer.getInnerSize(): getInnerSize();
    int value = 0;

    // If the canvas has a negative offset and has not hit
    // the end edge, then we need to re-align everything
    if (canvasRect.x < 0
        && (canvasRect.x + canvasRect.width < innerSize.width))
    {
      int xOffset = innerSize.width - canvasRect.width;

      if (xOffset > 0)
      {
        xOffset = 0;
      }
      _shiftCanvasX(xOffset);
      // Reading direction 2 is right to left
      if (getActualReadingDirection() == 2)
      {
        value = max - page;
      }
      else
      {
        value = getHValueOfOffset(xOffset);                }
      }
    else
    {
      if (getActualReadingDirection() == 2)
      {
        // In right-to-left reading, the value is moved by the change in maximum and page size, so
        // the distance from the far end is kept.
        value = adjustable.getValue()
          + (max - adjustable.getMaximum())
          + (adjustable.getVisibleAmount() - page);
      }
      else
      {
        value = adjustable.getValue();
      }
    }

    // Apply new scrollbar values
    _configureAdjustable(adjustable, value, max, page);
  }


  private void _configureVAdjustable()
  {
    EwtComponent configurer = getProxyConfigurer();

    Adjustable adjustable = getVAdjustable();
    if (adjustable == null)
    {
      return;
    }

    // Read in basic metrics
    int max = getVMaximum();
    int page = _getRowsPerPage(max);

    // The maximum is at least one page
    if (max < page)
    {
      max = page;
    }

    // Fetch appropriate targets
    Rectangle canvasRect = (configurer != null)
      ? configurer.getCanvasBounds(): getCanvasBounds();
    Dimension innerSize = (configurer != null)
      ? configurer.getInnerSize(): getInnerSize();
    int value = 0;

    // If the canvas has a negative offset and has not hit
    // the end edge, then we need to re-align everything
    if (canvasRect.y < 0
        && (canvasRect.y + canvasRect.height < innerSize.height))
    {
      int yOffset = innerSize.height - canvasRect.height;

      if (yOffset > 0)
      {
        yOffset = 0;
      }
      _shiftCanvasY(yOffset);
        value = getVValueOfOffset(yOffset);                }
    else
     {
        value = adjustable.getValue();
     }

    // Apply new scrollbar values
    _configureAdjustable(adjustable, value, max, page);
  }

  private int _getColumnsPerPage(int max)
   {
      EwtComponent configurer = getProxyConfigurer();

      if (configurer != null)
      {
         return configurer._getColumnsPerPage(max);
      }

      int innerW = getInnerSize().width;
      int canvasW = getCanvasSize().width;
      if (canvasW <= innerW)
      {
         return max;
      }
      // When there is no visible width, a page is forced to one unit.
      if (innerW <= 0)
      {
        return 1;
      }
      // This is the origin offset at which the canvas end touches the inner edge. Example:
      // innerW=100, canvasW=300 gives -200, which maps to value 200 under the default negation, so
      // columns=max-200.
      int xOffset = innerW - canvasW;

      // Determine the value that would represent this offset
      int value = getHValueOfOffset(xOffset);
      int columns = max - value;

      // A partially visible column does not count
      if ((value >= 0) && (value < max)
          && (getHOffsetOfValue(value) > xOffset))
      {
         columns--;
      }

      // Sanity check
      if (columns == 0)
      {
         columns = 1;
      }

      // Return the final page value
      return columns;
   }

  /**
   * This mirrors _getColumnsPerPage for the vertical direction.
   */
  private int _getRowsPerPage(int max)
   {
      EwtComponent configurer = getProxyConfigurer();

      if (configurer != null)
      {
         return configurer._getRowsPerPage(max);
      }

      int innerH = getInnerSize().height;
      int canvasH = getCanvasSize().height;
      if (canvasH <= innerH)
      {
         return max;
      }
      if (innerH <= 0)
      {
        return 1;
      }
      int yOffset = innerH - canvasH;

      // Determine the value that would represent this
      // offset
      int value = getVValueOfOffset(yOffset);
      int rows = max - value;

      // A partially visible row does not count
      if ((value >= 0) && (value < max)
          && (getVOffsetOfValue(value) > yOffset))
      {
         rows--;
      }

      // Sanity check
      if (rows == 0)
      {
         rows = 1;
      }

      // Return the final page value
      return rows;
   }

  private BorderAdaptor _getBorderAdaptor()
   {
      if (_borderAdaptor == null)
      {
         _borderAdaptor = new BorderAdaptor(this);
      }
      return _borderAdaptor;
    }

  /**
   * The scroll insets are replaced as a whole with a new immutable instance rather than changed in
   * place.
   */
  private void _setScrollInsets(int top, int left, int bottom, int right)
   {
      if (top == _CURRENT_SCROLL_INSET)
      {
         top = _scrollInsets.top;
      }
      if (left == _CURRENT_SCROLL_INSET)
      {
         left = _scrollInsets.left;
      }
      if (bottom == _CURRENT_SCROLL_INSET)
      {
         bottom= _scrollInsets.bottom;
      }
      if (right == _CURRENT_SCROLL_INSET)
      {
         right= _scrollInsets.right;
      }

      _scrollInsets= new ImmInsets(top, left, bottom, right);
    }

  private static class BorderAdaptor extends AbstractBorderPainter
    implements BorderManager
  {
    public BorderAdaptor(EwtComponent p)
    {
      _parent = p;
    }

    /**
     * The old border is unmanaged before the new one is managed, so a border is never managed by
     * this adaptor twice.
     */
    public void setBorder(Border b)
    {
      if (_border != b)
      {
        // Manage/unmanage
        if (_border!= null)
        {
          _border.unmanageNotify();
        }
        _border = b;
        if (b != null)
        {
          b.manageNotify(this);
        }

        // Repaint
        _parent.invalidate();
        _parent.repaint();
      }
    }

    public Border getBorder()
    {
      return _border;
    }

    // ---- BEGIN BorderManager Methods -----------------------------
    public void borderRepaintNotify()
     {
      _parent.repaint();
     }

    public void borderResizeNotify()
     {
      _parent.invalidate();
        _parent.repaint();
     }

    public Font getFont()
     {
        return _parent.getPaintContext().getPaintFont();
     }

    public Color getBorderBackground()
     {
        return _parent.getPaintContext().getPaintBackground();
     }

    public Color getBorderForeground()
     {
        return _parent.getPaintContext().getPaintForeground();
     }

    public FontMetrics getFontMetrics(Font font)
     {
        return _parent.getPaintContext().getFontMetrics(font);
     }

    // ---- END BorderManager Methods -------------------------------


    // ---- BEGIN AbstractBorderPainter Methods -----------------------------
    protected ImmInsets getOwnInsets(PaintContext pc)
    {
      // This is reached only while a border is set, because setBorder removes the adaptor as the
      // painter when the border is null.
      return new ImmInsets(this.getBorder().getInsets());
    }

    protected void paintBorder(PaintContext pc, Graphics g
                               , int x, int y
                               , int w, int h
                              )
    {
        this.getBorder().paint(g, x, y, w, h, this);
    }

    protected boolean isBorderTransparent(PaintContext pc)
    {
        return false;
    }
    // ---- END AbstractBorderPainter Methods ---------------------------

    private transient Border _border;
    private final EwtComponent _parent;
  }
}
