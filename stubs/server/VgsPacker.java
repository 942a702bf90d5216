/*
 * The stand-in server's packer for boilerplate graphics (the real server packs its forms'
 * graphics itself). It reads a plain-text description and packs it in the layout that the
 * client's oracle.graphics.vgs.ui classes (PackedTree, Group and the shapes) read: pages of at
 * most PackedTree.PAGE_SIZE bytes; an offset is page << 16 | position; byte 0 of page 0 is the
 * root's class type and the root group's record starts at offset 1; every other object is its
 * class byte followed by its record, and a record never crosses a page.
 *
 * Description, one object a line ('#' starts a comment); numbers are VG units:
 *   rect X Y W H                 roundrect X Y W H CW CH        image X Y W H INDEX
 *   arc X Y W H START END [chord] [closed]   (angles in tenths of a degree; START = END: oval)
 *   line X1 Y1 X2 Y2 [arrow=N]   polygon [closed] X,Y X,Y ...   symbol X Y SIZE INDEX
 *   text X Y "a\nb" [align=N] [font=N] [color=N]
 *   frame X Y W H [label="t"] [align=N] [offset=N] [spacing=N] [font=N] [color=N]
 *                                (the label's top lies 4 units above the frame's)
 *   group [clip] ... end
 * Attributes of every shape (colour indexes of the client's colour table): edge=C (solid edge),
 * bgedge=C, fill=C (solid fill, drawn in this back fill colour), fgfill=C, bevel=N, angle=N
 * (tenths of a degree), brush=N. The client paints a group's objects from last to first, so the
 * first line of a group is on top.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.graphics.vgs.ui.PackedTree;

public class VgsPacker
{
  private final List<ByteArrayOutputStream> mPages = new ArrayList<ByteArrayOutputStream>();
  private List<String[]> mLines;
  private int mLine;

  /** Packs the description in this file; returns the pages. */
  public static byte[][] pack(String path) throws IOException
  {
    VgsPacker packer = new VgsPacker();
    packer.mLines = new ArrayList<String[]>();
    for (String raw : Files.readAllLines(Paths.get(path)))
    {
      String s = raw.trim();
      if (s.length() > 0 && !s.startsWith("#"))
        packer.mLines.add(split(s));
    }
    packer.mPages.add(new ByteArrayOutputStream());
    packer.place(new byte[] { 2 });                       // the root's class type, at offset 0
    int root = packer.place(new byte[9]);                 // the root group's record, at offset 1
    byte[] record = packer.group(false);
    byte[] page = packer.mPages.get(0).toByteArray();
    System.arraycopy(record, 0, page, root, record.length);
    byte[][] pages = new byte[packer.mPages.size()][];
    pages[0] = page;
    for (int i = 1; i < pages.length; i++)
      pages[i] = packer.mPages.get(i).toByteArray();
    return pages;
  }

  /** Packs the objects up to 'end' (or the end); returns the group's record. */
  private byte[] group(boolean clip) throws IOException
  {
    List<Integer> kids = new ArrayList<Integer>();
    while (mLine < mLines.size())
    {
      String[] t = mLines.get(mLine++);
      if (t[0].equals("end"))
        break;
      kids.add(object(t));
    }
    Record list = new Record();
    for (int kid : kids)
      list.writeInt(kid);
    Record r = new Record();
    r.writeInt(kids.isEmpty() ? 0 : place(list.toByteArray()));
    r.writeInt(kids.size());
    r.writeByte(clip ? 1 : 0);
    return r.toByteArray();
  }

  /** Packs one object (and what it points to); returns its offset. */
  private int object(String[] t) throws IOException
  {
    String kind = t[0];
    Map<String, String> a = attributes(t, kind.equals("text") ? 3 : 0);
    Record r = new Record();
    if (kind.equals("group"))
    {
      byte[] g = group(a.containsKey("clip"));
      r.writeByte(2);
      r.write(g);
      return place(r.toByteArray());
    }
    int type = kind.equals("arc") ? 3 : kind.equals("image") ? 4 : kind.equals("line") ? 5
      : kind.equals("roundrect") ? 6 : kind.equals("polygon") ? 7 : kind.equals("rect") ? 8
      : kind.equals("text") ? 9 : kind.equals("symbol") ? 10 : kind.equals("frame") ? 11 : -1;
    if (type < 0)
      throw new IOException("unknown graphic: " + kind);
    int label = 0;
    int points = 0;
    if (kind.equals("frame") && a.containsKey("label"))
    {
      // the label is a text object of its own, pointed to by the frame
      Record text = new Record();
      text.writeByte(9);
      graphic(text, new HashMap<String, String>());
      text(text, 0, num(t, 2) - 4, a.get("label"), a);    // x is set by the frame's alignment
      label = place(text.toByteArray());
    }
    if (kind.equals("polygon"))
    {
      Record p = new Record();
      for (int i = 1; i < t.length; i++)
      {
        int comma = t[i].indexOf(',');
        if (comma > 0)
        {
          p.writeInt(Integer.parseInt(t[i].substring(0, comma)));
          p.writeInt(Integer.parseInt(t[i].substring(comma + 1)));
        }
      }
      points = p.size() > 0 ? place(p.toByteArray()) : 0;
      a.put("count", Integer.toString(p.size() / 8));
    }
    r.writeByte(type);
    graphic(r, a);
    switch (type)
    {
    case 3:
      for (int i = 1; i <= 4; i++)
        r.writeInt(num(t, i));
      r.writeShort(num(t, 5));
      r.writeShort(num(t, 6));
      r.writeByte(a.containsKey("chord") ? 1 : 0);
      r.writeByte(a.containsKey("closed") ? 1 : 0);
      break;
    case 5:
      for (int i = 1; i <= 4; i++)
        r.writeInt(num(t, i));
      r.writeByte(intAttr(a, "arrow", 0));
      break;
    case 7:
      r.writeByte(a.containsKey("closed") ? 1 : 0);
      r.writeInt(Integer.parseInt(a.get("count")));
      r.writeInt(points);
      break;
    case 9:
      text(r, num(t, 1), num(t, 2), t[3], a);
      break;
    case 10:
      r.writeInt(num(t, 1));
      r.writeInt(num(t, 2));
      r.writeInt(num(t, 3));
      r.writeShort(num(t, 4));
      break;
    default:                                              // the rectangles: 4, 6, 8, 11
      rect(r, t);
      if (type == 4)
        r.writeShort(num(t, 5));
      else if (type == 6)
      {
        r.writeInt(num(t, 5));
        r.writeInt(num(t, 6));
      }
      else if (type == 11)
      {
        r.writeInt(label);
        r.writeByte(label != 0 ? 3 : 1);                  // show the rectangle, and the text
        r.writeByte(intAttr(a, "align", 1));
        r.writeInt(intAttr(a, "offset", 0));
        r.writeInt(intAttr(a, "spacing", 0));
      }
    }
    return place(r.toByteArray());
  }

  /** Graphic's flag byte, the optional values it selects and the brush width. */
  private static void graphic(Record r, Map<String, String> a) throws IOException
  {
    int flags = (a.containsKey("angle") ? 0x01 : 0) | (a.containsKey("edge") ? 0x02 | 0x08 : 0)
      | (a.containsKey("bgedge") ? 0x04 : 0) | (a.containsKey("fgfill") ? 0x10 : 0)
      | (a.containsKey("fill") ? 0x20 | 0x40 : 0) | (a.containsKey("bevel") ? 0x80 : 0);
    r.writeByte(flags);
    if (a.containsKey("angle"))
      r.writeShort(intAttr(a, "angle", 0));
    if (a.containsKey("edge"))
      r.writeByte(intAttr(a, "edge", 0));
    if (a.containsKey("bgedge"))
      r.writeByte(intAttr(a, "bgedge", 0));
    if (a.containsKey("fgfill"))
      r.writeByte(intAttr(a, "fgfill", 0));
    if (a.containsKey("fill"))
      r.writeByte(intAttr(a, "fill", 0));
    if (a.containsKey("bevel"))
      r.writeByte(intAttr(a, "bevel", 0));
    r.writeInt(intAttr(a, "brush", 1));
  }

  /** Rect's size byte (a set bit: that value is a short) and x, y, width, height. */
  private static void rect(Record r, String[] t) throws IOException
  {
    int shorts = 0;
    for (int i = 0; i < 4; i++)
      if (num(t, i + 1) == (short)num(t, i + 1))
        shorts |= 1 << i;
    r.writeByte(shorts);
    for (int i = 0; i < 4; i++)
    {
      if ((shorts & (1 << i)) != 0)
        r.writeShort(num(t, i + 1));
      else
        r.writeInt(num(t, i + 1));
    }
  }

  private static void text(Record r, int x, int y, String s, Map<String, String> a)
    throws IOException
  {
    r.writeInt(x);
    r.writeInt(y);
    r.writeByte(intAttr(a, "align", 0));
    r.writeShort(intAttr(a, "font", 0));
    r.writeByte(intAttr(a, "color", 0));
    r.writeShort(s.length());
    r.writeChars(s);
  }

  /** Puts a record on the current page, or on a new one when it does not fit; its offset. */
  private int place(byte[] record) throws IOException
  {
    ByteArrayOutputStream page = mPages.get(mPages.size() - 1);
    if (page.size() + record.length > PackedTree.PAGE_SIZE)
    {
      page = new ByteArrayOutputStream();
      mPages.add(page);
    }
    int offset = ((mPages.size() - 1) << 16) | page.size();
    page.write(record);
    return offset;
  }

  private static int num(String[] t, int i)
  {
    return Integer.parseInt(t[i]);
  }

  private static int intAttr(Map<String, String> a, String name, int otherwise)
  {
    return a.containsKey(name) ? Integer.parseInt(a.get(name)) : otherwise;
  }

  /** name=value words, and bare words as flags; not the kind, nor the word at index text. */
  private static Map<String, String> attributes(String[] t, int text)
  {
    Map<String, String> a = new HashMap<String, String>();
    for (int i = 1; i < t.length; i++)
    {
      String w = t[i];
      if (i == text)
        continue;
      int eq = w.indexOf('=');
      if (eq > 0)
        a.put(w.substring(0, eq), w.substring(eq + 1));
      else if (Character.isLetter(w.charAt(0)))
        a.put(w, "");
    }
    return a;
  }

  /** Splits a line into words; "quoted text" (with \n and \" escapes) is one word. */
  private static String[] split(String line)
  {
    List<String> words = new ArrayList<String>();
    StringBuffer w = new StringBuffer();
    boolean quoted = false;
    for (int i = 0; i < line.length(); i++)
    {
      char c = line.charAt(i);
      if (quoted && c == '\\' && i + 1 < line.length())
        w.append(line.charAt(++i) == 'n' ? '\n' : line.charAt(i));
      else if (c == '"')
        quoted = !quoted;
      else if (c == ' ' && !quoted)
      {
        if (w.length() > 0)
          words.add(w.toString());
        w.setLength(0);
      }
      else
        w.append(c);
    }
    if (w.length() > 0)
      words.add(w.toString());
    return words.toArray(new String[words.size()]);
  }

  private static class Record extends DataOutputStream
  {
    Record()
    {
      super(new ByteArrayOutputStream());
    }

    byte[] toByteArray()
    {
      return ((ByteArrayOutputStream)out).toByteArray();
    }
  }
}
