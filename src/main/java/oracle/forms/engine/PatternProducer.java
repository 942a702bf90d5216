/*
 * Builds and caches tiled 64x64 pixel images for named fill patterns. getPattern by name
 * binary-searches mName and passes the found position to the private getPattern. That method looks
 * up a PatternKey of index and opaque colors in mPatternList. On a miss it expands two words of
 * mBitmap into pixels and creates the image through the stored component. getProducer hands out a
 * single shared instance, so the cache is reused across callers.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;

public class PatternProducer
{
  private static PatternProducer sProducer = null;

  /**
   * Maps PatternKey to Image. Nothing in this class removes entries, so each image created stays
   * cached for the life of the producer.
   */
  private Hashtable               mPatternList = new Hashtable();
  private Component               mComponent;

  private static final int        sPatternHeight = 64;
  private static final int        sPatternWidth  = 64;

  private PatternProducer(Component comp)
  {
    mComponent = comp;
  }

  public static PatternProducer getProducer(Component comp)
  {
    // Only the component passed on the first call is kept; later calls return the same producer
    // and do not use their argument.
    if (sProducer == null)
    {
      sProducer = new PatternProducer(comp);
    }
    return sProducer;
  }

  public Image getPattern(String name, Color foreground, Color background)
  {

    int offset, startIndex, endIndex, index = 0;

    startIndex = 0;
    // The search needs mName to stay in String.compareTo order. A name's position also selects its
    // bits in mBitmap, so inserting a name means inserting its two words at the matching place.
    endIndex   = mName.length-1;
    offset     = endIndex - startIndex;


    // binary search over the sorted pattern names
    while (offset>=0)
    {
      // A name not in the list eventually makes endIndex fall below startIndex, ending the loop
      // with null. A null name makes compareTo throw NullPointerException.
      index = (startIndex + endIndex)/2;
      int compareResult = mName[index].compareTo(name);

      if (compareResult > 0)
      {
        endIndex = index-1;
      }
      else if (compareResult == 0)
      {
        return getPattern(index, foreground, background);
      }
      else
      {
        startIndex = index + 1;
      }
      offset = endIndex - startIndex;
    }

    return null;
  }


  private final Image getPattern(int patternIndex, Color foreground, Color background)
  {
    int pattern_width = 8;
    int pattern_height = 8;

    // ORing in 255 << 24 forces full alpha, so a translucent color is cached and drawn as its
    // opaque RGB.
    int fg = foreground.getRGB() | (255 << 24);
    int bg = background.getRGB() | (255 << 24);

    // The key uses the forced-opaque values, so colors differing only in alpha share one cached
    // image.
    PatternKey key = new PatternKey(patternIndex, fg, bg);
    Image pattern = (Image) mPatternList.get(key);
    if (pattern == null)
    {
      // each 8x8 pattern is stored as 64 bits in two ints and tiled 8 times in each direction
      int pix[] = new int[(pattern_width*8)*(pattern_height*8)];
      for (int y=0; y<pattern_height;y++)
      {
        for (int x=0; x<pattern_width; x++)
        {
          // The bit index runs row by row, lowest bit first: rows 0-3 come from word
          // 2*patternIndex and rows 4-7 from the next word. For example, x=3, y=5 gives index 43,
          // word 2*patternIndex+1, bit 11.
          int index = y*8+x;
          int val   = mBitmap[patternIndex*2 + index/32];

          int mask  = 1 << (index % 32 );

          int c;
          // Set bits take the foreground color and clear bits the background.
          if ((val & mask) != 0)
          {
            c = fg;
          }
          else
          {
            c = bg;
          }


          // Copies the pixel to all 64 tile positions; for example, x=3, y=5, xx=1, yy=2 writes
          // pix[(5+16)*64 + 11] = pix[1355]. The row stride pattern_width*pattern_height equals
          // the image width of 64 only while both sizes are 8.
          for (int xx=0;xx < pattern_width ;xx++)
          {
            for (int yy=0; yy < pattern_height; yy++)
            {
              pix[ (y+yy*8)*pattern_width*pattern_height + ((x+xx*8)) ] = c;
            }
          }
        }
      }

      // The pixel array is read with offset 0 and a scan line of 64, matching the row layout
      // above, and the image comes from the component kept by getProducer.
      pattern = mComponent.createImage(new MemoryImageSource(pattern_width*8,
                                                             pattern_height*8,
                                                             pix, 0, pattern_width*8));
      mPatternList.put(key, pattern);
      return pattern;
    }

    return pattern;
  }

  /**
   * Two ints per pattern, in the same order as mName; getPattern(int) reads words 2*index and
   * 2*index+1.
   */
  private int[]     mBitmap = { 575834811, 1914872357, 2088549190, -943211676, 566231812, 134745106, 67436352, 1078001412,
            -33750817, -539033347, 299909152, 268960992, 271599748, 50463752, 1084231946, 67240320, -2139062048,
            -1069522848, -2143223808, 135528448, -960069119, 0, -2007660471, 708200840, 252645135, -252645136,
            1434998050, 1434998050, 405029505, 25166208, 92819488, 1351091458, -2126371816, 405029505, 271074372,
            1145340417, 855638016, -872415232, 264725, -1441461756, 99271, -272137471, -16148881, 1872103935,
            -1719786472, 404241474, -2004351742, 67768593, 1291354, 1488196352, -1441527800, -1438613376, -1442504110,
            -1428656096, -7337726, 67735807, 16842752, 16842752, 1140855040, 1140855040, 1426072064, 1426072064,
            1426085120, 1426085120, 289673634, 289673540, 1141982225, 1141982225, 1428182272, 1426216192, 268435456,
            16777216, 1434998016, 1434998016, 1426216328, 1428182408, 1434998050, 1434998050, 1428313480, 1428313480,
            1437095306, 1437095306, 1437095338, 1435129258, 1437226410, 1437226410, -1435129259, -1437095339,
            -1437095307, -1437095307, 1073742848, 1073742848, -1428313513, -1428313483, -1434998051, -1434998051,
            -1428313481, -1426216329, -1434998017, -1434998017, -1426216193, -1428182273, -1141982226, -1141982226,
            -289673515, -289673541, -1426085121, -1426085121, -1426072065, -1426072065, -1140855041, -1140855041,
            -285212673, -285212673, -1073742849, -1073742849, -257, -257, -15658735, -15658735, -16711423, 16843009,
            -16711936, -16711936, 65280, 65280, 65280, 65280, -65281, -65281, 0, 65280, -1, -65281, 65535, 65535,
            -6747802, 1711905279, 19697122, 870860424, 1426064384, 1140851712, 287851649, 285234432, 1351100296,
            1344282656, 1728053094, 1115783490, -1426085121, -1426085121, -1042255816, 470681475, -1048377586,
            473460960, -865717351, -865717351, -1724684596, -1724684596, 571574340, 571574340, 1149767970, 1149767970,
            608344446, 1023409980, 741637566, 2109615156, 524320, 67108896, -337789313, -1092752393, -1620052231,
            -101290081, 12303291, 12303291, -16908034, -16843010, 142607392, 17826368, 684130561, -2105798640, -1, -1,
            208429313, 808896192, 67152469, -1426063602, 875886336, -134794188, 268435840, 1073742856, 1426067842,
            1143476480, -1140855041, -1140855041, -571574341, -571574341, -287458441, -287458441, 1426085120,
            1426085120, 134480385, -2143281136, 16909320, 270549120, 134785601, -2139051500, 0, 0, 571543842,
            1149798468, 538968578, 538968578, 1431655765, 1431655765, 1145324612, 1145324612, 286331153, 286331153,
            -1145324613, -1145324613, 269488144, 269488144, 50529027, 50529027, -858993460, -858993460, 1728053094,
            610122276, 1115756580, 1115756580, -1920132325, 336069642, -1566406075, 1162191522, -1431655851, 1431677610,
            1150164782, 1155723752, 686784321, 2138009583, -2075594527, 1109663247 };

  /**
   * Sorted by String.compareTo for the binary search, and the position of each name is its pattern
   * index.
   */
  private String[]     mName = {
    "arrows", "balls", "bamboo", "brick", "brickrev", "brickside", "brickside2",
    "bricksideways", "bumps", "carrot", "carrot2", "chair", "checker",
    "checker2", "corn", "crisscross", "crisscrossthin", "curves1", "dashhline",
    "diamond", "diamonddark", "diamonds", "fans", "fence", "fish", "flowers",
    "flowers2", "goldchain", "gray10", "gray13.3", "gray16.6", "gray20",
    "gray23.3", "gray25", "gray26.6", "gray3.3", "gray30", "gray33.3",
    "gray36.6", "gray40", "gray43.3", "gray46.6", "gray50", "gray53.3",
    "gray56.6", "gray6.6", "gray60", "gray63.3", "gray66.6", "gray70",
    "gray73.3", "gray75", "gray76.6", "gray80", "gray83.3", "gray86.6",
    "gray90", "gray93.3", "gray96.6", "grid", "gridthin", "hlines1", "hlines2",
    "hlines3", "hlines4", "hlines5", "hlines6", "hlines7", "hopi", "kangaroo",
    "linoleum1", "linoleum2", "linoleum3", "loops", "medbox", "medline135",
    "medline45", "multimed135", "multimed45", "multithin135", "multithin45",
    "pagodas", "plaid", "powder", "revcrissthick", "revcrissthin", "revgrid",
    "revsquares", "sandpaper", "shingles", "solid", "specs", "spikes",
    "squares", "stitching", "sweaterpattern", "thickbox", "thickline135",
    "thickline45", "thinbox", "thinline135", "thinline45", "tile1",
    "transparent", "v45waves", "vdashline", "vlines1", "vlines2", "vlines3",
    "vlines4", "vlines5", "vlines6", "vlines7", "walker", "wave45", "waves",
    "wavy", "wavy2", "weave1", "weave2", "weave3"
    };
}
