package oracle.forms.handler;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/**
 * Handler of the item prompts of one canvas. The canvas paints them (FormCanvas.paint calls
 * onDraw) under its items. The parent (134) is the canvas. A prompt is set with
 * <UL>
 * <LI> 416 Message: entry 0 is 417 Integer prompt index (the index equal to the prompt count
 * adds a prompt); then any of 116 String text (lines split at '\n'), 135 Point top left of the
 * prompt box, 137 Point box size, 146 Integer colour-table index, 149 Integer font-table index,
 * 115 Byte alignment in the box (0 center, 1 left, 2 right, 3 or 4 start), 173 Boolean visible
 * <LI> 418 Integer removes the prompt at the index; -1 removes all
 * </UL>
 * On a right-to-left canvas the prompt boxes are mirrored and start alignment is the right edge.
 */
public class PromptListItem extends UICommon
{
  /**
   * Shared by every prompt list handler: onRegister stores the id once for the whole class.
   */
  private static int sHandlerClassId = 0;

  private FormCanvas mCanvas;
  private Vector mPrompts = new Vector();

  private static class Prompt
  {
    String mText = "";
    Point mLocation = new Point(0, 0);
    Point mSize = new Point(0, 0);
    int mColor = -1;
    int mFont = 0;
    int mAlignment = 4;
    boolean mVisible = true;

    // layout computed when drawn, until the prompt or the canvas direction changes
    boolean mDirty = true;
    /**
     * Null until the first layout; mDirty starts true, so onDraw lays a prompt out before it reads
     * these.
     */
    String[] mLines;
    int[] mX;
    int[] mY;
  }

  public PromptListItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    onUpdate(message);
  }

  public synchronized boolean onUpdate(int property, Object value)
  {
    switch (property)
    {
    case 416:
      updatePrompt((Message)value);
      break;
    case 418:
    {
      int index = ((Integer)value).intValue();
      // Any index other than -1 that is out of range is ignored, but the canvas is still
      // repainted.
      if (index == -1)
        mPrompts.removeAllElements();
      else if (index >= 0 && index < mPrompts.size())
        mPrompts.removeElementAt(index);
      break;
    }
    default:
      return super.onUpdate(property, value);
    }
    repaintCanvas();
    return true;
  }

  private void updatePrompt(Message message)
  {
    // A message whose first entry is not the 417 index is dropped as a whole.
    if (message.size() < 1 || message.getPropertyAt(0) != 417)
      return;
    int index = ((Integer)message.getValueAt(0)).intValue();
    Prompt prompt;
    // Prompts are only appended, never left with gaps: with 3 prompts, index 3 adds a fourth and
    // index 5 is ignored.
    if (index == mPrompts.size())
    {
      prompt = new Prompt();
      mPrompts.addElement(prompt);
    }
    else if (index >= 0 && index < mPrompts.size())
    {
      prompt = (Prompt)mPrompts.elementAt(index);
    }
    else
    {
      return;
    }
    for (int i = 1; i < message.size(); i++)
    {
      Object value = message.getValueAt(i);
      switch (message.getPropertyAt(i))
      {
      case 116:
        prompt.mText = (value != null) ? (String)value : "";
        break;
      case 135:
        prompt.mLocation = (Point)value;
        break;
      case 137:
        prompt.mSize = (Point)value;
        break;
      case 146:
        prompt.mColor = ((Integer)value).intValue();
        break;
      case 149:
        prompt.mFont = ((Integer)value).intValue();
        break;
      case 115:
        prompt.mAlignment = ((Byte)value).byteValue();
        break;
      case 173:
        prompt.mVisible = ((Boolean)value).booleanValue();
        break;
      }
    }
    // Any change, even to visibility alone, makes the prompt be laid out again.
    prompt.mDirty = true;
  }

  /**
   * Attaches the prompts to their canvas.
   */
  public void doAddParent(int parentId)
  {
    // Unhooks this handler from its previous canvas before hooking it to the new one.
    if (mCanvas != null)
      mCanvas.addPromptListItem(null);
    // The parent must be a FormCanvas; any other handler fails the cast.
    mCanvas = (FormCanvas)getDispatcher().getHandler(parentId);
    mCanvas.addPromptListItem(this);
    // The new canvas can differ in width and direction, and both feed into the layout.
    dirtyAllPrompts();
    repaintCanvas();
  }

  /**
   * The canvas direction or size changed: every prompt is laid out again when next drawn.
   */
  public synchronized void dirtyAllPrompts()
  {
    for (int i = 0; i < mPrompts.size(); i++)
      ((Prompt)mPrompts.elementAt(i)).mDirty = true;
  }

  /**
   * Draws the visible prompts on the canvas.
   */
  public synchronized void onDraw(Graphics g, FormCanvas canvas)
  {
    Font oldFont = g.getFont();
    Color oldColor = g.getColor();
    for (int i = 0; i < mPrompts.size(); i++)
    {
      Prompt prompt = (Prompt)mPrompts.elementAt(i);
      // Prompts with no text are skipped, so they are never laid out.
      if (!prompt.mVisible || prompt.mText.length() == 0)
        continue;
      Font font = canvas.getFontEntry(prompt.mFont);
      if (font != null)
        g.setFont(font);
      if (prompt.mColor >= 0)
        g.setColor(canvas.getColorEntry(prompt.mColor));
      else
        g.setColor(canvas.getPanel().getForeground());
      FontMetrics fm = g.getFontMetrics();
      // The layout uses the metrics of the font set just above, so a 149 change must mark the
      // prompt dirty.
      if (prompt.mDirty)
        layout(prompt, fm, canvas);
      for (int l = 0; l < prompt.mLines.length; l++)
        g.drawString(prompt.mLines[l], prompt.mX[l], prompt.mY[l]);
    }
    // Restores the graphics state so the canvas paints its items with its own font and colour.
    g.setFont(oldFont);
    g.setColor(oldColor);
  }

  private void layout(Prompt prompt, FontMetrics fm, FormCanvas canvas)
  {
    boolean toLeft = canvas.isToLeft();
    // StringTokenizer skips empty tokens: "a\n\nb" gives 2 lines, and "\n" alone gives none.
    StringTokenizer tokens = new StringTokenizer(prompt.mText, "\n");
    int count = tokens.countTokens();
    prompt.mLines = new String[count];
    prompt.mX = new int[count];
    prompt.mY = new int[count];
    int boxX = prompt.mLocation.x;
    int boxWidth = prompt.mSize.x;
    if (toLeft)
      boxX = canvas.getSize().x - boxX - boxWidth;
    int align = prompt.mAlignment;
    // Only start alignment (3 or 4) follows the direction. An explicit left (1) stays left on a
    // right-to-left canvas.
    if (align == 3 || align == 4)
      align = toLeft ? 2 : 1;
    for (int l = 0; l < count; l++)
    {
      String line = tokens.nextToken();
      int width = fm.stringWidth(line);
      int x;
      // A right-aligned line wider than its box runs out past the box's left edge.
      if (align == 2)
        x = boxX + boxWidth - width;
      else if (align == 0)
        x = boxX + (boxWidth - width) / 2;
      else
        x = boxX;
      prompt.mLines[l] = line;
      prompt.mX[l] = x;
      prompt.mY[l] = prompt.mLocation.y + fm.getAscent() + l * fm.getHeight();
    }
    prompt.mDirty = false;
  }

  private void repaintCanvas()
  {
    if (mCanvas != null && mCanvas.getPanel() != null)
      mCanvas.getPanel().repaint();
  }

  public synchronized void onDestroy()
  {
    if (mCanvas != null && mCanvas.getPanel() != null)
    {
      // The canvas link is cleared only while the canvas still has a panel.
      mCanvas.addPromptListItem(null);
      mCanvas.getPanel().repaint();
    }
    mCanvas = null;
    mPrompts.removeAllElements();
    super.onDestroy();
  }

  public void listProperties(PrintStream out, String indent)
  {
  }
}
