/*
 * Stand-in for oracle.ewt.painter.NullPainter, outside code that no package registry serves:
 * a painter and border that paints nothing and takes no room.
 */
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

public class NullPainter extends BorderPainter
{
  public NullPainter()
  {
  }

  public static NullPainter getPainter()
  {
    return _sInstance;
  }

  public ImmInsets getInsets(PaintContext paintContext)
  {
    return ImmInsets.getEmptyInsets();
  }

  public void paint(PaintContext paintContext, Graphics g,
                    int x, int y, int width, int height)
  {
  }

  public int getRepaintFlags(PaintContext paintContext)
  {
    return 0;
  }

  private static final NullPainter _sInstance = new NullPainter();
}
