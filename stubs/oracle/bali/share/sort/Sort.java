/*
 * Stand-in for oracle.bali.share.sort.Sort, outside code that no package registry serves:
 * sorts arrays in place with a Comparator.
 */
package oracle.bali.share.sort;

public final class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts the first count entries of the array in place with a quicksort.
   */
  public static void qSort(Object[] array, int count, Comparator comparator)
  {
    if (count > 1)
      _qSort(array, 0, count - 1, comparator);
  }

  private static void _qSort(Object[] a, int lo, int hi, Comparator c)
  {
    while (lo < hi)
    {
      Object pivot = a[(lo + hi) >>> 1];
      int i = lo;
      int j = hi;
      while (i <= j)
      {
        while (c.compare(a[i], pivot) < 0)
          i++;
        while (c.compare(a[j], pivot) > 0)
          j--;
        if (i <= j)
        {
          Object t = a[i];
          a[i] = a[j];
          a[j] = t;
          i++;
          j--;
        }
      }
      // Recurse into the smaller part and loop on the larger one, so the stack stays shallow.
      if (j - lo < hi - i)
      {
        _qSort(a, lo, j, c);
        lo = i;
      }
      else
      {
        _qSort(a, i, hi, c);
        hi = j;
      }
    }
  }
}
