/*
 * Stand-in for oracle.ewt.util.LocaleUtils, outside code that no package registry serves:
 * reading directions of locales, from java.awt.ComponentOrientation.
 */
package oracle.ewt.util;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

public final class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /**
   * Returns 1 (left to right) or 2 (right to left) for the locale; a null
   * locale means the default locale.
   */
  public static int getReadingDirectionForLocale(Locale locale)
  {
    if (locale == null)
      locale = Locale.getDefault();

    return ComponentOrientation.getOrientation(locale).isLeftToRight() ? 1 : 2;
  }

  /**
   * Returns the alignment that follows a reading direction: 1 (left) for
   * left to right, 2 (right) for right to left; any other direction is
   * that of the default locale.
   */
  public static int getAlignmentForReadingDirection(int readingDirection)
  {
    if ((readingDirection != 1) && (readingDirection != 2))
      readingDirection = getReadingDirectionForLocale(null);

    return (readingDirection == 2) ? 2 : 1;
  }

  /**
   * Returns the component's locale, or the default locale when the
   * component has none yet (no locale and no parent).
   */
  public static Locale getDefaultableLocale(Component component)
  {
    try
    {
      if (component != null)
        return component.getLocale();
    }
    catch (IllegalComponentStateException e)
    {
      // no locale of its own and no parent yet
    }

    return Locale.getDefault();
  }
}
