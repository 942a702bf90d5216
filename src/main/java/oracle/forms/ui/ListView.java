package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.laf.generic.GenericHeaderItemPainter;
import oracle.ewt.laf.oracle.OracleHeaderItemPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

public class ListView extends EwtComponent
  implements TwoDDataSourceListener, OneDDataSourceListener
{
  /**
   * Holds one Column per data column. Its size always equals mColumnCount.
   */
  private final Vector mColumns = new Vector();
  private TwoDDataSource mDataSource;
  private OneDDataSource mHeaderDataSource;
  /**
   * -1 means no row is selected. The focused row starts at 0 even with no selection.
   */
  private int mSelectedRow = -1;
  private int mFocusedRow = 0;
  private int mColumnCount = 0;
  private int mRowCount = 0;
  /**
   * The column whose right border is under the pointer, or -1. Set on mouse moves, read on drags.
   */
  private int mColumnNumber = -1;
  private Cursor mOldCursor = null;
  private Adjustable mHAdjustable;
  private Adjustable mVAdjustable;
  private int mCanvasHeight;
  private int mHeaderHeight;
  private int mRowHeight = 0;
  /**
   * Invariant: mRowWidth equals the sum of getActualColumnWidth over all columns. Every path that
   * changes a column, a width or the default width adjusts it by the difference.
   */
  private int mRowWidth = 0;
  private int mDefaultColumnWidth = 128;
  private boolean mHeaderVisible = true;
  private BorderPainter mBorderPainter;
  // Empty until updateUI sets the look's insets: the header height is read before the view is
  // shown (setFont, setHeaderVisible).
  private ImmInsets mBorderInsets = ImmInsets.getEmptyInsets();

  private Color mUserForeground           = null;
  private Color mUserBackground           = null;
  private Color mUserHeaderBackground     = null;
  private Color mUserSelectForeground     = null;
  private Color mUserSelectBackground     = null;

  private Color mSelectForeground;
  private Color mSelectBackground;
  private Color mHeaderBackground;
  private Color mSelectedFocusColor;
  private Color mDefaultForeground = SystemColor.textText;
  private Color mDefaultBackground = SystemColor.text;

  // mRowData is use to reduce new/delete in paintCells to almost 0.
  private Object[] mRowData;
  // two repaints at the same time may access mRowData
  // messing up the data. Should only be used within a
  // synchronized (mRowDataLock) block.
  private final Object mRowDataLock = new Object();
  
  private int mOldInnerWidth = 0;

  private Color mSelectNullFG;
  private Color mNormalNullFG;
  private String mNullText = null;
  private boolean mReadOnly = false;

  private final PaintContext mPaintContext = getPaintContext();

  private Font mFont;
  private FontMetrics mFontMetrics;
  private int mFontMaxAdvance;
  private int mFontMaxHeight;
  private int mFontMaxBaseLine;

  static final int OLAF_FUDGE = 5;

  private static final String ELLIPSIS = "...";

  /**
   * This constructor is equivalent to ListView(null, columnModel)
   * @see ListView#ListView(OneDDataSource, TwoDDataSource)
   */
  public ListView(TwoDDataSource columnModel)
  {
    this(null, columnModel);
  }

  /**
   * This constructor provides the ListView, a header with "column names"
   * from the given OneDDataSource and regular columns and rows from the
   * given TwoDDataSource.
   */
  public ListView(OneDDataSource headerModel, TwoDDataSource dataSource)
  {
    this.mDataSource = dataSource;
    this.mHeaderDataSource = headerModel;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.FOCUS_EVENT_MASK);
    if (this.mHeaderDataSource != null)
    {
      this.mHeaderDataSource.addDataSourceListener(this);
    }
    this.mDataSource.addDataSourceListener(this);
  }

//////////////////////////////////////////////////////////////////////////
//
// Public API for adapters
//
//////////////////////////////////////////////////////////////////////////

//
// Utility methods for Oracle
//

  public boolean isClippedBySibling()
  {
    return true;
  }

  /**
   * sets the null text; an empty string clears it
   *
   * @param nullText the text
   */
  public void setNullText(String nullText)
  {
    mNullText = nullText;
    // An empty string is cleared to null, so rows with a null cell draw nothing.
    if ("".equals(mNullText))
      mNullText = null;
    repaintInterior();
  }


  /**
   * gets the null text
   *
   * @return the text or null if no text is supplied
   */
  public String getNullText()
  {
    return mNullText;
  }

  /**
   * Sets the readonly property
   *
   * @param set If true, selection will not change
   */
  public void setReadOnly(boolean set)
  {
    if (set != mReadOnly)
    {
      mReadOnly = set;
      repaintInterior();
    }
  }

  /**
   * Sets the alignment for a column.
   *
   * @param columnNumber the column number
   * @param alignment    the column alignment
   */
  public void setColumnAlignment(int columnNumber, int alignment)
  {
    getColumn(columnNumber).alignment = alignment;
    repaintColumns(columnNumber, 1);
  }

  /**
   * Returns the number of columns.  Use this in conjunction with
   * {@link #getCellData(int, int)} to get the text contents of
   * a list.
   *
   * @see #getRowCount
   */
  public final int getColumnCount()
  {
    return mColumnCount;
  }

  /**
   * Returns the number of rows.  Use this in conjunction with
   * {@link #getCellData(int, int)} to get the text contents of
   * a list.
   *
   * @see #getColumnCount
   */
  public final int getRowCount()
  {
    return mRowCount;
  }


  /**
   * Returns the data contained within this ListView for the given
   * cell.  This is fine for when the data is a String already.
   *
   * @param columnNumber the index for the column
   * @param row the row
   * @return the data
   */
  final public String getCellData(int columnNumber, int row)
  {
    Object obj;
    obj = mDataSource.getData(columnNumber, row);
    if (null == obj) return null;
    return obj.toString();
  }

  /**
   * Returns the data contained within this ListView for the given
   * header. Internally, the header has colum numbers! 
   * @param columnNumber the index for the column
   * @return the data
   */
  final public String getHeaderData(int columnNumber)
  {
    Object obj;
    obj = mHeaderDataSource.getData(columnNumber);
    if (null == obj) return null;
    return obj.toString();
  }

  /**
   * Returns a reference to the <code>TwoDDataSource</code>
   * for the cell contents.
   */
  final public TwoDDataSource getDataSource()
  {
    return mDataSource;
  }


  /**
   * Sets the row to have the focus.
   *
   * @param focusRow the new row to focus on
   * @see #getFocusedRow
   */
  public void setFocusedRow(int focusRow)
  {
    if (focusRow != mFocusedRow)
    {
      int oldFocusRow = mFocusedRow;
      mFocusedRow = focusRow;
      freezeRepaints(); // Should have no visual effect here, but...
      try {
          repaintRows(oldFocusRow, 1);
          repaintRows(focusRow, 1);
      } finally {
          unfreezeRepaints();
      }
      AccessibleContext ac = accessAccessibleContext();
      if (ac != null)
      {
        // getAccessibleChild returns null for out-of-range rows, including -1.
        fireAccessiblePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,
                                     oldFocusRow >= 0 ?
                                     ac.getAccessibleChild(oldFocusRow) : null,
                                     focusRow >= 0 ?
                                     ac.getAccessibleChild(focusRow) : null);
      }
    } /* if this is a new row */
  }

  /**
   * Sets the row to be selected.
   *
   * @param selectedRow the row number
   * @see #getSelectedRow
   */
  public void setSelectedRow(int selectedRow)
  {
    int oldSelectedRow;

    if (selectedRow != mSelectedRow)
    {
      oldSelectedRow = mSelectedRow;
      mSelectedRow = selectedRow;
      freezeRepaints(); // Should have no visual effect here, but....
      try {
          repaintRows(oldSelectedRow, 1);
          repaintRows(selectedRow, 1);
      } finally {
          unfreezeRepaints();
      }
      // The same FALSE-to-TRUE pair is fired on every change, whatever the rows are.
      fireAccessiblePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                                   Boolean.FALSE, Boolean.TRUE);
    } /* if the new selection is different */
  }

  /**
   * Implementation of OneDDataSourceListener interface -- repaints
   * the header.
   */
  public void itemsAdded(OneDDataSourceEvent e)
  {
    repaintHeader();
  }

  /**
   * Implementation of OneDDataSourceListener interface -- repaints
   * the header.
   */
  public void itemsRemoved(OneDDataSourceEvent e)
  {
    repaintHeader();
  }

  /**
   * Implementation of OneDDataSourceListener interface -- repaints
   * the header.
   */
  public void invalidateItems(OneDDataSourceEvent e)
  {
    repaintHeader();
  }

  private void repaintHeader()
  {
    repaintInterior(0, 0, getInnerWidth(), mHeaderHeight);
  }

  /**
   * Returns the insets used around the contents of each column.
   *
   * @return ImmInsets
   */
  public ImmInsets getColumnInsets()
  {
    return mBorderInsets;
  }

//////////////////////////////////////////////////////////////////////////
//
// begin Public API implementation
//
//////////////////////////////////////////////////////////////////////////

  /**
   * Returns the row that has the keyboard focus.
   */
  public final int getFocusedRow()
  {
    return mFocusedRow;
  }

  /**
   * Returns the selected row number, or -1 if none of the rows
   * is selected.
   */
  public final int getSelectedRow()
  {
    return mSelectedRow;
  }


  /**
   * Sets the default foreground color of the row
   *
   * @param foreground the color of the text
   */
  public void setForeground(Color foreground)
  {
    mUserForeground = foreground;
    updateForeground(getUIDefaults());
    // The null-text color is a blend of foreground and background, so it is recomputed whenever
    // either changes.
    mNormalNullFG = blendColors(getForeground(), getBackground());
    repaintInterior();
  }

  /**
   * Sets the default background color of the row
   *
   * @param background the color of the background
   */
  public void setBackground(Color background)
  {
    mUserBackground = background;
    updateBackground(getUIDefaults());
    mNormalNullFG = blendColors(getForeground(), getBackground());
    repaintInterior();
  }

  public Color getForeground()
  {
    Color result;
    result = super.getForeground();
    if (result == null)
      result = mDefaultForeground;
    return result;
  }

  /**
   * Returns the default background color of the row
   */
  public Color getBackground()
  {
    Color result;
    result = super.getBackground();
    if (result == null)
      result = mDefaultBackground;
    return result;
  }

  /**
   * Sets the background color for the header row.  Passing null
   * restores the look and feel default.
   *
   * @param headerBackground the color of the background
   */
  public void setHeaderBackground(Color headerBackground)
  {
    mUserHeaderBackground = headerBackground;
    if (headerBackground != null)
      mHeaderBackground = mUserHeaderBackground;
    else
    {
      UIDefaults defs;
      defs = getLookAndFeel().getDefaults(mPaintContext);
      mHeaderBackground = defs.getColor(LookAndFeel.CONTROL);
    }

  }

  /**
   * The foreground color for the selected rows
   *
   * @param foreground the color of the text
   */
  public void setSelectForeground(Color foreground)
  {
    mUserSelectForeground = foreground;
    updateSelectForeground(getUIDefaults());
    mSelectNullFG = blendColors(mSelectForeground, mSelectBackground);
    repaintRows(mSelectedRow, 1);
  }


  /**
   * The background color for the selected rows
   *
   * @param background the color of the background
   */
  public void setSelectBackground(Color background)
  {
    mUserSelectBackground = background;
    updateSelectBackground(getUIDefaults());
    mSelectNullFG = blendColors(mSelectForeground, mSelectBackground);
    repaintRows(mSelectedRow, 1);
  }

  /**
   * Set the first row visible.
   *
   * @param firstRow the first row to be visible
   */
  public void setFirstRowOnScreen(int firstRow)
  {
    setCanvasOrigin(getCanvasOriginX(), -firstRow * mRowHeight);
  }

  /**
   * Creates a color that is an average of the two parameters
   */
  private static Color blendColors(Color firstColor, Color secondColor)
  {
    // Channels are averaged: black and white give (127, 127, 127). Both colors must be non-null.
    int r = (firstColor.getRed() + secondColor.getRed()) / 2;
    int b = (firstColor.getBlue() + secondColor.getBlue()) / 2;
    int g = (firstColor.getGreen() + secondColor.getGreen()) / 2;
    return new Color(r, g, b);
  }

  /**
   * Returns a Rectangle that can entirely encompass the cells that
   * are visible on the screen
   */
  final public Rectangle getExposedCells()
  {
    // There is no row height before font metrics exist, and pixelsToCells divides by it.
    if (mRowHeight <= 0)
      return new Rectangle();
    Point offset;
    Dimension bounds;
    ImmInsets scrollInsets;

    offset = getCanvasOrigin();
    bounds = getInnerSize();
    scrollInsets = getScrollInsets();

    // The visible body is converted to canvas coordinates by subtracting the origin.
    return pixelsToCells(scrollInsets.left - offset.x,
                         scrollInsets.top - offset.y,
                         bounds.width - scrollInsets.left - scrollInsets.right,
                         bounds.height - scrollInsets.top - scrollInsets.bottom);
  }


  /**
   * Returns a boolean indicating whether or not the row is "visible"
   * on the screen
   */
  final public boolean isRowExposed(int rowNum)
  {
    Rectangle exposed = getExposedCells();
    return ( rowNum >= exposed.y && rowNum < exposed.y + exposed.height );
  }

  /**
   * Sets the width of a column.  The width is specified in pixels,
   * and does <I>not</I> account for column insets or scroll insets.
   *
   * @param columnNumber the number of the column
   * @param width        the width of the column in pixels
   * @see #setDefaultColumnWidth
   * @see #getColumnWidth
   */
  public void setColumnWidth(int columnNumber, int width)
  {
      // The old actual width is subtracted before storing and the new one added after, keeping
      // mRowWidth in step. A negative width reverts the column to the default.
      freezeRepaints();
      try {
        // Change canvas width.
        mRowWidth -= getActualColumnWidth(columnNumber);
        getColumn(columnNumber).width = width;
        mRowWidth += getActualColumnWidth(columnNumber);
        invalidateCanvas();
      } finally {
          unfreezeRepaints();
      }
  }
  /**
   * Returns the value of the column object associated
   * with the given index
   */
  private Column getColumn(int column)
  {
    return (Column) mColumns.elementAt(column);
  }


  /**
   * Returns the width of a column.  The width is specified in pixels,
   * and does <I>not</I> account for column insets or scroll insets.
   *
   * @param columnNumber the number of the column
   * @see #setColumnWidth
   * @see #getDefaultColumnWidth
   */
  final public int getColumnWidth(int columnNumber)
  {
    return getColumn(columnNumber).width;
  }

  /**
   * This method returns the actual width of the column.  If
   * getColumnWidth returns a negative value, the default column
   * width is used.
   */
  final public int getActualColumnWidth(int columnNumber)
  {
    int defaultWidth;
    defaultWidth = getColumnWidth(columnNumber);
    if (defaultWidth < 0)
      defaultWidth = getDefaultColumnWidth();
    return defaultWidth;
  }

  /**
   * Sets the width used for a column if the <CODE>setColumnWidth
   * </CODE> method is never called for that column.  The width is
   * specified in pixels, and does <I>not</I> account for column insets
   * or scroll insets.
   *
   * @param width the width of the column in pixels
   * @see #getDefaultColumnWidth
   * @see #setColumnWidth
   */
  public void setDefaultColumnWidth(int width)
  {
    // Negative widths become 0, and an unchanged width returns early. Only columns with a negative
    // stored width follow the default: with two such columns, going from 128 to 100 gives delta
    // -28 and mRowWidth drops by 56.
    width = Math.max(width, 0);
    int delta = width - mDefaultColumnWidth;
    if (delta == 0)
      return;
    mDefaultColumnWidth = width;

    // Tweak canvas width if the default width is in effect for any columns.
    for (int column = 0; column < mColumnCount; ++ column)
    {
      if (getColumn(column).width < 0)
        mRowWidth += delta;
    }
    invalidateCanvas();
  }


  /**
   * Returns the width used for a column if the <CODE>setColumnWidth
   * </CODE> method is never called for that column.  The width is
   * specified in pixels, and does <I>not</I> account for column insets
   * or scroll insets.
   *
   * @see #setDefaultColumnWidth
   * @see #getColumnWidth
   */
  public int getDefaultColumnWidth()
  {
    return mDefaultColumnWidth;
  }

  public void setFont(Font font)
  {
      freezeRepaints();
      try {
        Font previousFont = mFont;
        super.setFont(font);
        updateFontMetrics();
        if (previousFont != mFont)
          invalidateCanvas();
      } finally {
          unfreezeRepaints();
      }
  }


  public final void setVScrollInsets(int top, int bottom)
  {
    throw new IllegalArgumentException("Don't call me!");
  }

  /**
   * Indicates whether or not to display the header
   */
  public void setHeaderVisible(boolean visible)
  {
    mHeaderVisible = visible;
    updateCanvasHeight();
  }

  private void updateCanvasHeight()
  {
    int origCanvasHeight = mCanvasHeight;
    int origHeaderHeight = mHeaderHeight;

    if (mHeaderVisible)
    {
      mHeaderHeight = mFontMaxHeight + mBorderInsets.top + mBorderInsets.bottom;
    }
    else
    {
      mHeaderHeight = 0;
    }

    // mCanvasHeight is always rows times row height, plus that remainder, plus the header. The
    // canvas is invalidated only if it or the header height changed.
    mCanvasHeight = mRowHeight * mRowCount;
    // Extra space at end for display of paritial rows.
    if (mRowHeight > 0)
      mCanvasHeight += Math.max(0, getInnerHeight() - mHeaderHeight) % mRowHeight;
    mCanvasHeight += mHeaderHeight;

    if (mCanvasHeight != origCanvasHeight ||
        mHeaderHeight != origHeaderHeight)
      invalidateCanvas();
  }



//////////////////////////////////////////////////////////////////////////
//
// Implementation of AWT/EWT Component's pure virtual functions
//
//////////////////////////////////////////////////////////////////////////

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleListView(this);
  }

  protected Dimension layoutCanvas()
  {
    updateFontMetrics();
    // Vertical scroll insets equal the header height, so rows scroll below a fixed header. The
    // public setVScrollInsets always throws, so only this call sets them.
    super.setVScrollInsets(mHeaderHeight, 0);

    // Adjust for a possibly resized window.
    Point p = getCanvasOrigin();
    // Re-applying the origin clamps it to the new canvas and window size.
    setCanvasOrigin(p.x, p.y);

    return new Dimension(mRowWidth, mCanvasHeight);
  }

  private void updateFontMetrics()
  {
    Font f;
    f = getFont();
    // Compared by identity; metrics are recomputed only when the font object changes.
    if (f == mFont)
      return;
    mFont = f;
    mFontMetrics = getFontMetrics(mFont);
    mFontMaxAdvance = mFontMetrics.getMaxAdvance();
    mFontMaxBaseLine = mFontMetrics.getLeading() + mFontMetrics.getMaxAscent();
    mFontMaxHeight = mFontMaxBaseLine + mFontMetrics.getMaxDescent();
    // This adds one pixel of padding above and below the text.
    mRowHeight = mFontMaxHeight + 2;
    if (mVAdjustable != null && mRowHeight != 0)
      mVAdjustable.setUnitIncrement(mRowHeight);
    updateCanvasHeight();
  }
  
  protected void setCanvasSize(int width, int height)
  {
    /*
     * In RTL (reading direction 2), keep the canvas aligned with the
     * right edge of the window by moving the canvas origin when the
     * canvas width changes.
    */
    if (getActualReadingDirection() == 2)
    {
      int origCanvasWidth = getCanvasWidth();
      Point p = getCanvasOrigin();
      freezeRepaints();
      try {
          super.setCanvasSize(width, height);
          if (origCanvasWidth != width)
          {
            // Right-to-left keeps the right edge fixed. When the width grows from 300 to 400,
            // origin x -50 becomes -150.
            p.x = p.x - (width - origCanvasWidth);
            setCanvasOrigin(p.x, p.y);
          }
          else
          {
            Adjustable hSbValue = getHAdjustable();
            // With the width unchanged, only the horizontal adjustable is resynchronized with the
            // current origin.
            if ((hSbValue != null) && (getProxyConfigurer() == null))
              hSbValue.setValue(getHValueOfOffset(getCanvasOriginX()));
          }
      } finally {
          unfreezeRepaints();
      }
    }
    else
    {
      super.setCanvasSize(width, height);
      updateCanvasHeight();
    }
  }

  /**
   * Clips the rectangle in place to <code>left</code>, <code>top</code>,
   * <code>width</code> and <code>height</code> and returns it.
   */
  static Rectangle intersect(Rectangle r, int left, int top, int width, int height)
  {
    // Disjoint rectangles yield a zero or negative width or height, which Rectangle.isEmpty treats
    // as empty.
    r.x = Math.max(left, r.x);
    r.y = Math.max(top, r.y);
    int x2 = Math.min(left + width,   r.x + r.width);  // right
    int y2 = Math.min(top + height, r.y + r.height); // bottom
    r.width  = x2 - r.x;
    r.height = y2 - r.y;
    return r;
  }
  
  /**
   * Clips the target rectangle in place to the source rectangle
   * and returns it.
   */
  static Rectangle intersect(Rectangle target, Rectangle source)
  {
    return intersect(target, source.x, source.y,
                     source.width, source.height);
  }

  protected void paintCanvasInterior(Graphics g)
  {
    Shape origClip = g.getClip();

    try {
        if (origClip.getBounds().isEmpty())
          return;

        updateFontMetrics();
        g.setFont(mFont);

        int eX = getInnerWidth();
        int eY = getInnerHeight();
        ImmInsets scrollInsets = getScrollInsets();
        eX -= scrollInsets.left + scrollInsets.right;
        eY -= scrollInsets.top + scrollInsets.bottom;
        Point offset = getCanvasOrigin();

        // Paint the header, if needed
        if (mHeaderDataSource != null && scrollInsets.top > 0) {
          // First clip out the rectangle to render in
          g.clipRect(scrollInsets.left - offset.x, 0 - offset.y, eX, scrollInsets.top);
          if (!g.getClipBounds().isEmpty())
          {
            // Translating by -offset.y cancels the vertical canvas offset, so the header stays at
            // the top while rows scroll. x stays in canvas terms, so header columns follow
            // horizontal scrolling.
            g.translate(scrollInsets.left, -offset.y);
            paintHeader(g);
            g.translate(-scrollInsets.left, offset.y);
          }
          g.setClip(origClip);
        }

        // This is the visible body in canvas coordinates: inside the scroll insets, below the
        // header, shifted by the origin.
        Rectangle intersectBox = origClip.getBounds();
        intersectBox = intersect(intersectBox, scrollInsets.left - offset.x,
                                 scrollInsets.top - offset.y, eX, eY);

        Rectangle exposed = pixelsToCells(intersectBox.x, intersectBox.y,
                                          intersectBox.width, intersectBox.height);
        // pixelsToCells may reach past the last row or column, so the result is clamped to real
        // cells. When nothing remains, the result is empty.
        intersect(exposed, 0, 0, mColumnCount, mRowCount);

        if (exposed.isEmpty())
          return;

        g.clipRect(intersectBox.x, intersectBox.y,
                   intersectBox.width, intersectBox.height);
        g.translate(scrollInsets.left, scrollInsets.top);
        int endRow = exposed.y + exposed.height;  // First one too far....

        // The selection background is filled before the cells so that their text is drawn on top.
        // It spans the full row width.
        int row = mSelectedRow;
        if (exposed.y <= row && row < endRow)
        {
          g.setColor(mSelectBackground);
          g.fillRect(0, row * mRowHeight, mRowWidth,  mRowHeight);
        }

        // Paint the cells
        paintCells(g, exposed.x, exposed.y, exposed.width, exposed.height);

        // Paint the "focus" rectangle if necessary & possible
        if (hasGlobalFocus())
        {
          row = mFocusedRow;
          if (exposed.y <= row && row < endRow)
          {
            // The variables are reused as pixel corners of the focus box. The -1 keeps the right
            // and bottom lines inside the row: row 3 at height 16 spans y 48..63.
            eY = row * mRowHeight;
            eX = mRowWidth - 1;
            endRow = eY + mRowHeight - 1;
            if (mSelectedRow == mFocusedRow)
              g.setColor(mSelectedFocusColor);
            else
              g.setColor(getForeground());
            GraphicUtils.drawDottedLine(g, 0, eY, eX, eY);
            GraphicUtils.drawDottedLine(g, eX, eY, eX, endRow);
            GraphicUtils.drawDottedLine(g, eX, endRow, 0, endRow);
            GraphicUtils.drawDottedLine(g, 0, endRow, 0, eY);
          }
        }
      }
    catch (Exception e)
    {
      // Painting errors are ignored.
    }
    finally
    {
      // The caller's clip is restored after early returns and swallowed exceptions too.
      g.setClip(origClip);
    }
  }


/**
 * Paint the header row of the ListView.  This builds up the chrome
 * for the header, then paints the strings from the headerModel onto
 * that chrome.
 */
  private void paintHeader(Graphics g)
  {
    Rectangle clip = g.getClip().getBounds();
    g.setColor(mHeaderBackground);
    // The whole clip is filled, including the area past the last column, so the filler painted
    // below sits on header color.
    g.fillRect(clip.x, clip.y, clip.width, clip.height);

    // Find the (visual) left and right boundaries of the column.
    // For RTL, we'll work from the right to the left.
    Rectangle exposed = pixelsToCells(clip.x, 0, clip.width, 1);
    // Drawing starts from the pixel edge of the first exposed column, so borders line up even when
    // the clip begins mid-column.
    Rectangle pos = cellsToPixels(exposed.x, 0, exposed.width, 1);
    boolean rightToLeft = getActualReadingDirection() == 2;
    
    int x = rightToLeft ? pos.x + pos.width : pos.x;

    g.setColor(getForeground());

    int globalAlignment = LocaleUtils.getAlignmentForReadingDirection(getActualReadingDirection());
    int y = this.mFontMaxBaseLine + mBorderInsets.top;
    Rectangle oldClip = g.getClipBounds();

    for (int i = exposed.x, last = exposed.x + exposed.width; i < last; i++)
    {
      int width = getActualColumnWidth(i);
      if (rightToLeft)
      {
        x -= width;
      }
      // Text gets the column minus its insets. The border below adds the insets back, so it always
      // covers the full column width.
      width -= mBorderInsets.left + mBorderInsets.right;
      if (width > 0)
      {
        int rowX = x + mBorderInsets.left;
        g.clipRect(rowX, 0, width, mHeaderHeight);
        try
        {
          Object obj;
          obj = mHeaderDataSource.getData(i);
          if (obj != null)
            drawString(g, getColumn(i).alignment, globalAlignment,
                       obj.toString(), rowX, y, width, mPaintContext,
                       mFontMetrics);
        }
        catch (Exception e)
        {
        }
        g.setClip(oldClip);
      }

      mBorderPainter.paint(mPaintContext, g, x, 0, width +
                           mBorderInsets.left + mBorderInsets.right,
                           mHeaderHeight);

      if (!rightToLeft)
      {
        x += width + mBorderInsets.left + mBorderInsets.right;
      }
    }

    // Fill in the remainder of the header, if any.
    if (rightToLeft)
      x = -clip.width - mBorderInsets.left - mBorderInsets.right;
    // In left-to-right, x is now the right edge of the last exposed column and the filler extends
    // past it. In right-to-left the filler spans from -(clip.width + left + right) up to exactly
    // 0.
    mBorderPainter.paint(mPaintContext, g, x, 0, clip.width + mBorderInsets.left +
                         mBorderInsets.right, mHeaderHeight);
  }

/**
 * paints the main cells
 * @param g The given graphics context
 * @param c The first column to paint
 * @param r The first row to paint
 * @param visibleColumns The number of visible columns
 * @param visibleRows The number of visible rows
 */
  private void paintCells(Graphics g, int c, int r,
                          int visibleColumns, int visibleRows)
  {
    int x, y;

    // Find the (visual) left and right boundaries of the cell.
    // For RTL, we'll work from the right to the left.
    for (x = 0, y = 0; y < c; ++ y)
    {
      x += getActualColumnWidth(y);
    }
    boolean rightToLeft = getActualReadingDirection() == 2;
    if (rightToLeft)
    {
      // In right-to-left, x becomes the right edge of column c. Each column subtracts its own
      // width before drawing, so thisX is always that column's left edge.
      x = mRowWidth - x;
    }
    
    int nullAlignment = LocaleUtils.getAlignmentForReadingDirection(getActualReadingDirection());
    Object first;
    Color foreground = getForeground();
    String nulls = mNullText;

    // Take the shared row buffer so concurrent paints don't share it.
    Object[] newArray;
    // The buffer is taken and the field nulled under the lock. A paint running at the same time
    // sees null and allocates its own array, so two paints never fill the same array. If the row
    // loop throws, the buffer is not handed back and the next paint allocates again.
    synchronized (mRowDataLock) {
        newArray = mRowData;
        mRowData = null;
    }

    // A buffer can be too short after columns were added. A longer one is fine, since only the
    // first mColumnCount slots are used.
    if (newArray == null || newArray.length < mColumnCount)
      newArray = new Object[mColumnCount];
    Shape clip = g.getClip();

    boolean anyNull;
    try {
    for (int i = r; i < r + visibleRows; ++ i)
    {
      y = i * mRowHeight;
      anyNull = false;
      // Fetch the row; if any cell is null, the null text is drawn
      // for the row instead of its cells.
      for (int z = 0; z < mColumnCount; ++ z)
      {
        newArray[z] = mDataSource.getData(z, i);
        if (newArray[z] == null)
        {
          anyNull = true;
          break;
        }
      }

      // The row is drawn only when every cell was fetched. After an early break, slots past the
      // null may still hold an earlier row's values.
      if (!anyNull)
      {
        if (i == mSelectedRow)
          g.setColor(mSelectForeground);
        else
          g.setColor(foreground);

        int thisX = x;
        int alignment;
        Column col;
        for(int j = c; j < c + visibleColumns; ++ j)
        {
            col = getColumn(j);
            int columnWidth = getActualColumnWidth(j);
            if (rightToLeft)
              thisX -= columnWidth;
            // Text is confined to the column minus its insets. A column no wider than its insets
            // draws nothing but still advances thisX.
            columnWidth -= mBorderInsets.left + mBorderInsets.right;
            if (columnWidth > 0)
            {
              thisX += mBorderInsets.left;
              alignment = col.alignment;
              // The clip runs from 0 to the bottom of the last painted row, so it limits only
              // horizontally. The vertical limit comes from the clip set by the caller.
              int clipHeight = mRowHeight * (r + visibleRows);
              g.clipRect(thisX, 0, columnWidth, clipHeight);
              first = newArray[j];
              String text = first.toString();
              if (text != null) {
                  // The baseline sits one pixel into the row. mRowHeight is the font height plus
                  // 2, which leaves one pixel above and below the text.
                  drawString(g, alignment, nullAlignment,
                             text, thisX,
                             y + mFontMaxBaseLine + 1, columnWidth,
                             mPaintContext, mFontMetrics);
              }
              g.setClip(clip);
              thisX -= mBorderInsets.left;
            }
            // After adding and then removing the left inset, thisX is back at the column's left
            // edge. Left-to-right then advances by the full column width.
            if (!rightToLeft)
              thisX += columnWidth + mBorderInsets.left + mBorderInsets.right;
        }
      }
      else if (nulls != null)
      {
        // The row's data is not displayed; draw the null text instead
        if (i == mSelectedRow)
          g.setColor(mSelectNullFG);
        else
          g.setColor(mNormalNullFG);

        // Null text spans the whole row width less one pair of insets, ignoring column boundaries.
        int drawWidth = mRowWidth - mBorderInsets.left - mBorderInsets.right;
        g.clipRect(mBorderInsets.left,  0, drawWidth, mCanvasHeight);
        drawString(g, nullAlignment, nullAlignment, nulls, mBorderInsets.left,
                   y + mFontMaxBaseLine + 1, drawWidth, mPaintContext,
                   mFontMetrics);
        g.setClip(clip);
      } /* if the row has no data and nulltext is needed */
    } /* loop through all the rows */
    } finally {
        g.setClip(clip);
    }

    /* Clean up mRowData so that other calling threads won't find old junk
     * hanging around inside it and cause "hard to find" problems.
     */
    for (int z = 0; z < mColumnCount; ++ z)
    {
      newArray[z] = null;
    }
    // Finally, make mRowData point to the new array.
    synchronized (mRowDataLock) {
        mRowData = newArray;
    }
    
  } // paintCells(...)

  public void rowsAdded(TwoDDataSourceEvent e)
  {
    int currentRow;
    int lastRowUpdated;
    currentRow = e.getRowStartIndex();
    lastRowUpdated = e.getRowCount();

    // The event's row count is the number of rows added, not an index.
    mRowCount += lastRowUpdated;
    updateCanvasHeight();
    // Rows from the first changed one to the new end are repainted, since everything below it
    // shifted.
    repaintRows(currentRow, mRowCount - currentRow);
  }

  public void rowsRemoved(TwoDDataSourceEvent e)
  {
    int currentRow;
    int lastRowUpdated;
    currentRow = e.getRowStartIndex();
    lastRowUpdated = e.getRowCount();

    mRowCount -= lastRowUpdated;
    updateCanvasHeight();
    repaintRows(currentRow, mRowCount - currentRow);
  }

  public void invalidateRows(TwoDDataSourceEvent e)
  {
    repaintRows(e.getRowStartIndex(), e.getRowCount());
  }

  public void columnsAdded(TwoDDataSourceEvent e)
  {
    int currentColumn;
    int columnLength;
    currentColumn = e.getColumnStartIndex();
    columnLength = e.getColumnCount();
    mColumnCount += columnLength;

    for (int i = 0; i < columnLength; ++ i) {
        // Inserting repeatedly at the same index is fine because all new columns are identical.
        // Each starts on the default width, matching the mRowWidth increase below.
        mColumns.insertElementAt(new Column(), currentColumn);
    }

    mRowWidth += columnLength * mDefaultColumnWidth;
    invalidateCanvas();
  }

  public void columnsRemoved(TwoDDataSourceEvent e)
  {
    int currentColumn;
    int lastColumnInRemoval;
    currentColumn = e.getColumnStartIndex();
    lastColumnInRemoval = e.getColumnCount();

    for (int i = 0; i < lastColumnInRemoval; ++ i)
    {
      // The index stays fixed because each removal shifts the next column into place. The width is
      // read before the column is removed.
      mRowWidth -= getActualColumnWidth(currentColumn);
      mColumns.removeElementAt(currentColumn);
    }
    mColumnCount -= lastColumnInRemoval;
    invalidateCanvas();
  }

  public void invalidateColumns(TwoDDataSourceEvent e)
  {
    repaintInterior();
  }

  public void invalidateCells(TwoDDataSourceEvent e)
  {
    repaintRows(e.getRowStartIndex(), e.getRowCount());
  }

//////////////////////////////////////////////////////////////////////////
//
// Begin Scrollable interface implementation
//
//////////////////////////////////////////////////////////////////////////

  public void attachHAdjustable(Adjustable adjustable)
    throws ScrollableException
  {
    mHAdjustable = adjustable;
  }

  public void attachVAdjustable(Adjustable adjustable)
    throws ScrollableException
  {
    mVAdjustable = adjustable;
    if (mRowHeight != 0)
      mVAdjustable.setUnitIncrement(mRowHeight);
  }


  public void detachAdjustable(Adjustable adjustable)
    throws ScrollableException
  {
    if (mHAdjustable == adjustable)
      mHAdjustable = null;
    else
      if (mVAdjustable == adjustable)
        mVAdjustable = null;
  }


  public Adjustable getHAdjustable()
  {
    return mHAdjustable;
  }


  public Adjustable getVAdjustable()
  {
    return mVAdjustable;
  }

  public boolean isHScrollable()
  {
    return true;
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public void handleVScroll(int newValue, int action)
    throws ScrollableException
  {
    try {
        Point p = getCanvasOrigin();
        int height = getPageHeight();
        p.y = getScrollAmount(newValue, action, p.y, mRowHeight, height);
        setCanvasOrigin(p.x, p.y);
    }
    catch (Exception e)
    {
      // Bad things happen to good people....
    }
  }

  private int getPageHeight()
  {
    ImmInsets scrollInsets = getScrollInsets();
    int height = getInnerHeight() - scrollInsets.top - scrollInsets.bottom;
    // The page is rounded down to whole rows and is at least one row: a 180-pixel body with
    // 16-pixel rows gives 176. A zero row height throws ArithmeticException here, which
    // handleVScroll catches.
    height -= height % mRowHeight;
    return Math.max(mRowHeight, height);
  }

  public void handleHScroll(int newValue, int action)
    throws ScrollableException
  {
    Point p = getCanvasOrigin();
    int width = getInnerWidth();
    ImmInsets scrollInsets = getScrollInsets();
    width -= scrollInsets.left + scrollInsets.right;
    p.x = getScrollAmount(newValue, action, p.x, mFontMaxAdvance, width);
    setCanvasOrigin(p.x, p.y);
  }


  private int getScrollAmount(int newValue, int action, int currentValue,
                              int unitIncrement, int pageIncrement)
    throws ScrollableException
  {
    int result;
    switch (action)
    {
      case 0: // unit decrement
        result = currentValue - unitIncrement;
        break;

      case 1: // unit increment
        result = currentValue + unitIncrement;
        break;

      case 2: // block decrement
        result = currentValue - pageIncrement;
        break;

      case 3: // block increment
        result = currentValue + pageIncrement;
        break;

      case 4: // track
        // The canvas origin is the negative of the scroll value.
        result = - newValue;
        break;

      default:
        // Vertical scrolling swallows this exception; horizontal scrolling passes it on.
        throw new ScrollableException("Unknown scroll action: " + action);
    } /* switch statement */
    return result;

  }
  /**
   * Clamps the origin to the canvas before applying it.
   */
  public void setCanvasOrigin(int x, int y)
  {
    // Negative origins snap to the nearest whole row, and a half row rounds away from zero, so the
    // top row is never cut. With mRowHeight 16, y -23 becomes -16 and y -25 becomes -32. A
    // positive y is left to the clamp below.
    if (mRowHeight > 0 && y < 0)
      y = ((mRowHeight/2 - y) / mRowHeight) * -mRowHeight;

    /*
     * Let y be between 0 and (innerHeight - canvasHeight) which should be
     * less than or equal to zero anyway.
     */
    y = Math.min(Math.max(y, getInnerHeight() - mCanvasHeight), 0);

    /*
     * In right-to-left, realign the origin to the right edge whenever
     * the inner width changes.
     */

    int innerWidth = getInnerWidth();
    boolean rightToLeft = getActualReadingDirection() == 2;
    if (rightToLeft)
    {
      // Realign only when the inner width differs from the last call. Otherwise the requested x
      // stands, so horizontal scrolling still works in right-to-left.
      if (innerWidth != mOldInnerWidth)
        x = innerWidth - mRowWidth;
      mOldInnerWidth = innerWidth;
    }

    // min is how far left the rows may move. In left-to-right, max is 0, so rows narrower than the
    // window stay at the left edge. In right-to-left with narrow rows, max equals min, which pins
    // them to the right edge. With innerWidth 500 and mRowWidth 300, right-to-left forces x to 200
    // and left-to-right forces 0.
    int min = innerWidth - mRowWidth;
    int max = (rightToLeft && min > 0) ? min : 0;

    x = Math.min(max, Math.max(min, x));
    super.setCanvasOrigin(x, y);
  }


  private void repaintRows(int currentRow, int lastRowUpdated)
  {
    if (isVisible())
    {
      // Before a font is known the row height is not, so the whole canvas is invalidated instead.
      // The pixel y includes the header height.
      if (mFont == null)
        invalidateCanvas();
      else
        repaintCanvas(0, currentRow * mRowHeight +
                      getScrollInsets().top, mRowWidth,
                      lastRowUpdated * mRowHeight);
    }
  }

  private void repaintColumns(int column, int width)
  {
    repaintCells(column, width, 0, mRowCount);
  }


  private void repaintCells(int column, int width, int row, int height)
  {
    if (isVisible())
    {
      if (mFont == null)
        invalidateCanvas();
      else
      {
        Rectangle r = cellsToPixels(column, row, width, height);
        repaintCanvas(r.x, r.y, r.width, r.height);
      }
    }
  }


  Rectangle cellsToPixels(int column, int row, int width, int height)
  {
    int x;
    int y;
    Rectangle r;

    // x ends as the left edge of the column in logical order. y is reused below as the total width
    // of the span.
    for (x = 0, y = 0; y < column; ++ y)
    {
      x += getActualColumnWidth(y);
    }

    y = 0;

    if (width > 0)
    {
      for (int i = column; i < column + width; ++ i)
      {
        y += getActualColumnWidth(i);
      }
    }

    // Mirror for right-to-left. With widths 100 and 120, mRowWidth 220 and column 1, x = 220 - 100
    // - 120 = 0, the leftmost position on screen.
    if (getActualReadingDirection() == 2)
      x = mRowWidth - x - y;
    ImmInsets scrollInsets = getScrollInsets();

    r = new Rectangle(x + scrollInsets.left,
                      row * mRowHeight + scrollInsets.top,
                      y,
                      height * mRowHeight);
    return r;
  }


  Rectangle pixelsToCells(int x, int y, int width, int height)
  {
    int column;
    int numColumns = 0;
    int row;
    int numRows;
    Rectangle result;

    ImmInsets scrollInsets = getScrollInsets();
    x -= scrollInsets.left;
    y -= scrollInsets.top;
    // Right-to-left mirrors the span into logical coordinates. With mRowWidth 300, a span at x 0
    // of width 50 becomes logical x 250.
    if (getActualReadingDirection() == 2)
    {
      x = mRowWidth - x - width;
    }

    int pixelCounter;
    // An x past the last column leaves column equal to mColumnCount. Callers clamp the result to
    // the real cells.
    column = mColumnCount;
    for (pixelCounter = 0, numColumns = 0; numColumns < mColumnCount; ++ numColumns)
    {
      pixelCounter += getActualColumnWidth(numColumns);
      if (pixelCounter > x)
      {
        column = numColumns;
        break;
      }
    }
    // The starting column counts as one when width is positive. The loop then adds following
    // columns while the span reaches past the current right edge. With widths 100, 100, 100, x 50
    // and width 120, column 0 ends at 100, and the leftover 70 pulls in column 1, giving 2
    // columns.
    numColumns = (width <= 0) ? 0 : 1;
    for (int avail = x + width - pixelCounter, used = column + 1;
         avail > 0 && used < mColumnCount;
         avail -= getActualColumnWidth(used++), ++numColumns);

    row = y / mRowHeight;
    // The end uses the last covered pixel, y + height - 1. With mRowHeight 16, y 10 and height 30
    // cover pixels 10..39, so the result is rows 0..2 and numRows 3. mRowHeight must be non-zero
    // here.
    numRows = ((y + height - 1) / mRowHeight) - row + 1;
    result = new Rectangle(column, row, numColumns, numRows);
    return result;
  }

  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
   * Draw the string.  If there isn't enough room, the end of the
   * string is replaced by an ellipsis, or the start when the cell
   * alignment is 1 or the text reads right to left with a non-zero
   * global alignment.
   */
  static void drawString(Graphics g, int parentAlignment, // cell
                         int globalAlignment, // of canvas
                         String str,
                         int x, int y, int width,
                         PaintContext pc, FontMetrics fm)
  {
    String displayStr = StringUtils.getDisplayString(str, pc);
    int stringWidth = fm.stringWidth(displayStr);
    if (stringWidth > width)
    {
      int ellipsisWidth = fm.stringWidth(ELLIPSIS);
      if (parentAlignment != 1 &&
          (globalAlignment == 0 ||
          pc.getReadingDirection() != 2))
      {
        /* 
          XXX: measuring by advance widths might be a bad idea if any
          of the characters have ligatures
        */
        // In these alignment cases, we truncate the back half  

        int dispWidth = width - ellipsisWidth;
        // Whole characters are kept while they fit in width minus the ellipsis. The character that
        // brings the budget to zero or below is dropped. A budget of 10 with 4-pixel characters
        // keeps 2 (8 pixels). With 5-pixel characters it keeps only 1, because reaching exactly 0
        // also ends the loop.
        int lastWasted = -1;
        int maxIterations = displayStr.length();
        while( dispWidth > 0 && ++ lastWasted != maxIterations )
        {
          dispWidth -= fm.charWidth( displayStr.charAt(lastWasted));
        }
        
        // If the cell is narrower than the ellipsis, the loop never runs and lastWasted is still
        // -1. Resetting it to 0 leaves only the ellipsis.
        if ( lastWasted < 0 )
          lastWasted = 0;
        
        displayStr = displayStr.substring(0, lastWasted);
        displayStr = displayStr + ELLIPSIS;
      }
      else
      {
        // XXX: measuring by advance widths might be a bad idea if any
        // of the characters have ligatures

        // In these alignment cases, we truncate the front half
        int dispWidth = width - ellipsisWidth;
        
        // dispWidth is now the negative overshoot, and leading characters are dropped until it is
        // no longer negative. With width 30, ellipsis 9 and string 40 it starts at -19. With
        // 8-pixel characters, three are dropped (-11, -3, 5).
        dispWidth -= stringWidth;
        int numTrunc = 0;
        int maxIterations = displayStr.length();
        while( (dispWidth < 0) && ((numTrunc) != maxIterations))
        {
          dispWidth += fm.charWidth(displayStr.charAt(numTrunc++));
        }
        
        // Keep a leading direction override in front of the ellipsis
        if (displayStr.charAt(0) == '\u202d')
        {
          displayStr = "\u202d" + ELLIPSIS + displayStr.substring(numTrunc);
        }
        else
        {
          displayStr = ELLIPSIS + displayStr.substring(numTrunc);
        }
      }
    } /* if string too long to draw */
    else 
    {
      /* There's plenty of room for the string.  Draw it */
      if (parentAlignment == 0)
        parentAlignment = globalAlignment;
      switch (parentAlignment)
      {
        case 2: // right
          x = x + width - stringWidth;
          break;
        case 3: // center
          x = x + (width - stringWidth)/ 2;
          break;
        default:
            break;
      }
    }
    g.drawString(displayStr, x, y);
  }

//////////////////////////////////////////////////////////////////////////
//
// GUI Event handlers
//
//////////////////////////////////////////////////////////////////////////

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (!isEnabled() || e.isConsumed())
      return;

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        requestFocus();
        // Focus is requested even when no row can be hit yet. The row math below needs a positive
        // row height.
        if (mRowHeight <= 0)
          return;

        Point origin = e.getPoint();
        Rectangle rect = getInnerBounds();
        ImmInsets scrollInsets = getScrollInsets();
        rect.x += scrollInsets.left;
        rect.y += scrollInsets.top;
        rect.width -= scrollInsets.left + scrollInsets.right;
        rect.height -= scrollInsets.top + scrollInsets.bottom;
        // Clicks on the header or in the scroll-inset margins are ignored.
        if (!rect.contains(origin))
          return;

        // Compute the origin based on the inner bounds and canvas coord:
        Point p = getCanvasOrigin();
        // The point becomes a canvas coordinate with the top inset still included. With header 20,
        // mRowHeight 16, a click 60 pixels into the inner area and origin y -32, origin.y is 92
        // and the row is (92 - 20) / 16 = 4.
        origin.translate(scrollInsets.left - rect.x - p.x,
                         scrollInsets.top - rect.y - p.y);
        int row = (origin.y - scrollInsets.top) / mRowHeight;
        if (row < 0 || row >= mRowCount ||
            origin.x < scrollInsets.left || origin.x >= mRowWidth -
            scrollInsets.left - scrollInsets.right)
          return;
        userSetFocus(row);
        e.consume();
        break;
      default:
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    switch (e.getID())
    {
      case MouseEvent.MOUSE_MOVED:
        handleMouseMoved(e);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        handleMouseDragged(e);
        break;
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if (!isEnabled() || e.isConsumed())
      return;

    switch (e.getID())
    {
      case KeyEvent.KEY_PRESSED:
        Point origin = getCanvasOrigin();
        boolean scroll = false;
        int focus = mFocusedRow;
        int top = 0;
        int visibleRows = mRowCount;
        int bottom;
        boolean acceptEvent = false;
        ImmInsets scrollInsets = getScrollInsets();
        // Without a row height, the whole list is treated as visible from row 0, which avoids
        // dividing by zero.
        if (mRowHeight > 0)
        {
          top = getExposedCells().y;
          visibleRows = (getInnerHeight() - scrollInsets.top - scrollInsets.bottom)
                        / mRowHeight;
        }
        // bottom is the last fully visible row, never above top.
        bottom = Math.max(top + visibleRows - 1, top);

        int newFocus = focus;
        switch (e.getKeyCode())
        {
          case KeyEvent.VK_UP:
            acceptEvent = true;
            newFocus = focus - 1;
            break;
          case KeyEvent.VK_DOWN:
            acceptEvent = true;
            newFocus = focus + 1;
            break;
          case KeyEvent.VK_PAGE_UP:
            acceptEvent = true;
            // With top 20 and 10 visible rows, focus 25 moves to 20, and focus 20 moves to 11,
            // which then scrolls so that 11 is the top row. Focus on the bottom row is treated as
            // being on top, so it jumps a full page at once.
            if (focus == bottom)
              focus = top;
            if (visibleRows <= 1)
              --newFocus;
            else
              newFocus = focus == top ? top - visibleRows + 1 : top;
            break;
          case KeyEvent.VK_PAGE_DOWN:
            acceptEvent = true;
            // Mirror of page up: focus 25 moves to 29, and focus 29 moves to 38, scrolling 9 rows.
            if (visibleRows <= 1)
              ++newFocus;
            else
              newFocus = focus == bottom ? bottom + visibleRows - 1 : bottom;
            break;
          case KeyEvent.VK_HOME:
            acceptEvent = true;
            newFocus = 0;
            break;
          case KeyEvent.VK_END:
            acceptEvent = true;
            newFocus = mRowCount - 1;
            break;
          case KeyEvent.VK_LEFT:
            acceptEvent = true;
            scroll = true;
            // Left arrow moves the origin right to reveal earlier columns. setCanvasOrigin clamps
            // the result.
            origin.x += mFontMaxAdvance;
            break;
          case KeyEvent.VK_RIGHT:
            acceptEvent = true;
            scroll = true;
            origin.x -= mFontMaxAdvance;
            break;
        }
        if (acceptEvent)
          e.consume();

        if (newFocus != focus)
        {
          // Clamp to real rows. With no rows, min gives -1 and max lifts it to 0.
          newFocus = Math.min(newFocus, mRowCount - 1);
          newFocus = Math.max(newFocus, 0);
          if (newFocus < top)
          {
            origin.y += (top - newFocus) * mRowHeight;
            scroll = true;
          }
          else
            if (bottom < newFocus)
            {
              origin.y -= (newFocus - bottom) * mRowHeight;
              scroll = true;
            }
            else
              if (newFocus == bottom)
              {
                // Landing exactly on the bottom row scrolls by visibleRows - 1, so that row
                // becomes the top one. With top 20 and bottom 29, pressing down from 28 puts row
                // 29 at the top.
                origin.y += (top - bottom) * mRowHeight;
                scroll = true;
              }
        }
        freezeRepaints(); // Coalesce the various calls below
        try {
            if (scroll)
              setCanvasOrigin(origin.x, origin.y);
            userSetFocus(newFocus);
        } finally {
            unfreezeRepaints();
        }
        break;
      default:
        break;
    } /* switch event id */
  } /* process key event */


  private void handleMouseMoved(MouseEvent e)
  {
    Point p;
    p = convertOuterToCanvas(e.getX(), e.getY());
    mColumnNumber = getResizeableColumn(p.x);
    if (mColumnNumber >= 0)
    {
      // The current cursor is saved before switching. Leaving a border then restores a wait cursor
      // if that was saved; any other cursor goes back to the default.
      mOldCursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
    }
    else
    {
        Cursor defaultCursor = Cursor.getDefaultCursor();
        if (mOldCursor == Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) {
            setCursor(mOldCursor);
        } else {
            setCursor(defaultCursor);
        }
    }    
  }

  private void handleMouseDragged(MouseEvent e)
  {
    Point p = convertOuterToCanvas(e.getX(), e.getY());
    int width = 0;
    if (mColumnNumber >= 0
        && getColumn(mColumnNumber).isResizeable)
    {
      // Stored widths of the columns left of the one being resized are summed. Right-to-left
      // measures from the canvas's right edge. Widths of zero or less are not applied.
      for (int i = mColumnNumber - 1; i >= 0; i--)
      {
        width += getColumn(i).width;
      }
      if (getActualReadingDirection() == 2)
      {
        width = getCanvasWidth() - p.x - width;
      }
      else
      {
        width = p.x - width;
      }
      if (width > 0)
      {
        setColumnWidth(mColumnNumber, width);
      }
    }
    else
      return;
  }

  private int getResizeableColumn(int x)
  {
    int colSum = 0;
    int retCol = -1;
    int numCols = getColumnCount();
    for (int i = 0; i < numCols; i++)
    {
      // Column.width is summed as stored, so a column on the default width contributes -1. The
      // match must be exact to the pixel. The matched column is marked resizeable, and earlier
      // columns are cleared.
      colSum += getColumn(i).width;
      if (getActualReadingDirection() == 2)
      {
        if (colSum == getCanvasWidth() - x)
        {
          retCol = i;
          getColumn(i).isResizeable = true;
          break;
        }
      }
      else
      {
        if (colSum == x)
        {
          retCol = i;
          getColumn(i).isResizeable = true;
          break;
        }
      }
      getColumn(i).isResizeable = false;
    }
    return retCol;
  }

  private void userSetFocus(int row)
  {
    if (mFocusedRow != row)
    {
      freezeRepaints(); // avoid painting twice when it doesn't count
      try {
          if (!mReadOnly)
          {
            setSelectedRow(row);
          }
          setFocusedRow(row);
      } finally {
          unfreezeRepaints();
      }
    } /* if this is not the same row */
  }

  protected void processFocusEvent(FocusEvent event)
  {
    boolean origFocus = hasGlobalFocus();
    super.processFocusEvent(event);
    if (origFocus != hasGlobalFocus())
      repaintRows(mFocusedRow, 1);
  }

  protected void updateUI(LookAndFeel laf)
  {
    super.updateUI(laf);
    UIDefaults defs = laf.getDefaults(mPaintContext);
    // Colors the user set survive, because the update methods only overwrite unset ones.
    if (mUserForeground == null || mUserBackground == null)
    {
      updateForeground(defs);
      updateBackground(defs);
      mNormalNullFG = blendColors(getForeground(), getBackground());
    }

    if (mUserHeaderBackground == null)
      mHeaderBackground = defs.getColor(LookAndFeel.CONTROL);

    if (mUserSelectForeground   == null ||
        mUserSelectBackground   == null)
    {
      updateSelectForeground(defs);
      updateSelectBackground(defs);
      mSelectNullFG = blendColors(mSelectForeground, mSelectBackground);
    }

    mSelectedFocusColor = defs.getColor(LookAndFeel.SELECTED_FOCUS);
    if (laf.getName().equalsIgnoreCase("Oracle"))
    {
      mBorderPainter = new OracleHeaderItemPainter(true, false, false);
      mBorderInsets = mBorderPainter.getInsets(mPaintContext);
      // Widen the horizontal insets for the Oracle look and feel
      mBorderInsets = new ImmInsets(mBorderInsets.top,
                                    mBorderInsets.left + OLAF_FUDGE,
                                    mBorderInsets.bottom,
                                    mBorderInsets.right + OLAF_FUDGE);
    }
    else
    {
      mBorderPainter = new GenericHeaderItemPainter();
      mBorderInsets = mBorderPainter.getInsets(mPaintContext);
    }
    freezeRepaints(); // Coalesce the repaints below
    try {
        if (mFont == null)
          updateFontMetrics();
        // Insets must be assigned above before this call, because the header height depends on
        // them.
        updateCanvasHeight();
        repaintInterior();
    } finally {
        unfreezeRepaints();
    }
  }

  private void updateForeground(UIDefaults defs)
  {
    mDefaultForeground = defs.getColor(LookAndFeel.TEXT_TEXT);
    if (mUserForeground == null)
      super.setForeground(mDefaultForeground);
  }

  private void updateBackground(UIDefaults defs)
  {
    mDefaultBackground = defs.getColor(LookAndFeel.TEXT);
    if (mUserBackground == null)
      super.setBackground(mDefaultBackground);
  }

  private void updateSelectForeground(UIDefaults defs)
  {
    if (mUserSelectForeground == null)
      mSelectForeground = defs.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
  }

  private void updateSelectBackground(UIDefaults defs)
  {
    if (mUserSelectBackground == null)
      mSelectBackground = defs.getColor(LookAndFeel.TEXT_HIGHLIGHT);
  }

  private void fireAccessiblePropertyChange(String prop, Object old, Object now)
  {
    AccessibleContext ac = accessAccessibleContext();
    if (ac != null)
      ac.firePropertyChange(prop, old, now);
  }

//////////////////////////////////////////////////////////////////////////
//
// Inner classes
//
//////////////////////////////////////////////////////////////////////////

  private static class Column
  {
    /**
     * A width of -1 means the default width is used. Alignment 0 follows the canvas's reading
     * direction.
     */
    int width = -1;
    int alignment = 0;
    boolean isResizeable = false;
  }


  private static class AccessibleListView extends AccessibleLWComponent
    implements AccessibleSelection
  {
    private final ListView listView;

    AccessibleListView(ListView lv)
    {
      super(lv);
      listView = lv;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.LIST;
    }

    public int getAccessibleChildrenCount()
    {
      return listView.getRowCount();
    }

    public Accessible getAccessibleChild(int iIndex)
    {
      return iIndex < 0 || iIndex >= listView.getRowCount() ?
             (Accessible) null
             : (Accessible) new AccessibleListViewChild(this, iIndex);
    }

    public final AccessibleSelection getAccessibleSelection()
    {
      return this;
    }

    public final int getAccessibleSelectionCount()
    {
      // Single selection only.
      return listView.getSelectedRow() < 0 ? 0 : 1;
    }

    public final Accessible getAccessibleSelection(int iIndex)
    {
      if (iIndex != 0)
        return null;
      int iRow = listView.getSelectedRow();
      if (iRow < 0)
        return null;
      return getAccessibleChild(iRow);
    }

    public boolean isAccessibleChildSelected(int iIndex)
    {
      // The index check matters because -1 means no selection.
      return iIndex == listView.getSelectedRow() && iIndex >= 0;
    }

    public void addAccessibleSelection(int i)
    {
      listView.setSelectedRow(i);
    }

    public void removeAccessibleSelection(int i)
    {
      if (i == listView.getSelectedRow())
        listView.setSelectedRow(-1);
    }

    public void clearAccessibleSelection()
    {
      listView.setSelectedRow(-1);
    }

    public void selectAllAccessibleSelection()
    {
      // Only single selection is supported.
    }

    private static class AccessibleListViewChild extends AccessibleContext
      implements Accessible
    {
      private final int mRow;
      private final AccessibleListView owner;

      AccessibleListViewChild(AccessibleListView owner, int row)
      {
        this.owner = owner;
        mRow = row;
      }

      public AccessibleContext getAccessibleContext()
      {
        return this;
      }

      public String getAccessibleName()
      {
        int colCount;
        colCount = owner.listView.getColumnCount();
        try {
            StringBuffer rowdata = new StringBuffer();
            /*
                Come up with a string of the form

                Column Name : Cell Value 1 \t Column Name 2 : Cell Value 2
                */
            for (int i = 0; i < colCount; i++)
            {
                String headerData = owner.listView.getHeaderData(i);

                String cellData = owner.listView.getCellData(i, mRow);
                // Any missing header or cell replaces the whole name with the null text.
                if( (headerData == null) || (cellData == null))
                {
                    return owner.listView.getNullText();
                }

                rowdata.append(headerData.toString());
                rowdata.append(':');
                rowdata.append(cellData.toString());
                if( i < (colCount-1) )
                {
                    rowdata.append("\t");
                }
            }
            return rowdata.toString();
        }
        catch (Exception e)
        {
          // Without a header data source, getHeaderData throws on the null reference, and the null
          // text is returned.
          e.printStackTrace();
          return owner.listView.getNullText();
        }
      }

      public void setAccessibleName(String s)
      {
      }

      public Accessible getAccessibleParent()
      {
        return owner.listView;
      }

      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.LABEL;
      }

      public AccessibleStateSet getAccessibleStateSet()
      {
        AccessibleStateSet result = new AccessibleStateSet();

        result.add(AccessibleState.SELECTABLE);
        result.add(AccessibleState.FOCUSABLE);
        result.add(AccessibleState.TRANSIENT);
        result.add(AccessibleState.VISIBLE);
        result.add(AccessibleState.SINGLE_LINE);

        if (owner.isEnabled())
          result.add(AccessibleState.ENABLED);
        if (owner.listView.getSelectedRow() == mRow)
          result.add(AccessibleState.SELECTED);
        if (owner.listView.getFocusedRow() == mRow)
        {
          result.add(AccessibleState.ACTIVE);
          if (owner.listView.hasGlobalFocus())
            result.add(AccessibleState.FOCUSED);
        }
        // A row counts as showing only if the list is showing and the row is at least partly
        // exposed.
        if (owner.getAccessibleStateSet().contains(AccessibleState.SHOWING) &&
            owner.listView.isRowExposed(mRow))
          result.add(AccessibleState.SHOWING);
        return result;
      }

      public int getAccessibleIndexInParent()
      {
        return mRow;
      }

      public int getAccessibleChildrenCount()
      {
        return 0;
      }

      public Accessible getAccessibleChild(int i)
      {
        return null;
      }

      public Locale getLocale() throws IllegalComponentStateException
      {
        return owner.getLocale();
      }
    }
  }
}
