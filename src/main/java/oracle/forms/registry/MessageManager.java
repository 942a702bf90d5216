package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up messages in one resource bundle family; those with {n} placeholders are formatted with
 * MessageFormat.
 */
public class MessageManager {

	private String mBundleLocation;
	private ResourceBundle mMsgBundle;

	private Locale mLastLocale;

	public MessageManager(String bundleLocation) {
		mBundleLocation = bundleLocation;
	}

	/**
	 * Packs the three arguments into an array for the general overload; null arguments stay in
	 * their positions.
	 */
	public final String getMessage(String key, Locale locale, Object arg1, Object arg2, Object arg3) {
		return getMessage(key, locale, new Object[] {
				arg1, arg2, arg3
		});
	}

	public final String getMessage(String key, Locale locale) {
		// With null args a pattern is formatted with no substitutions.
		return getMessage(key, locale, null);
	}

	/**
	 * Never throws for a bad key or format; the error is returned as the message text instead.
	 */
	public final String getMessage(String key, Locale locale, Object args[]) {

		String result = null;
		try {
			ResourceBundle bundle;

			// The bundle is cached and reloaded only when the locale changes.
			synchronized(this) {
				// A null locale throws here and is reported through the generic catch as an error
				// string.
				if ( (mMsgBundle == null) || (!locale.equals(mLastLocale) ) ) {
					mMsgBundle = ResourceBundle.getBundle(mBundleLocation, locale);
					mLastLocale = locale;
				}
				// Takes a local copy under the lock so a concurrent locale change cannot swap the
				// bundle mid-lookup.
				bundle = mMsgBundle;
			}
			// Only a value with {n} placeholders is a pattern ('' in it prints one apostrophe).
			result = bundle.getString(key);
			if (result.indexOf('{') >= 0)
				result = MessageFormat.format(result, args);
		} catch (MissingResourceException e) {
			result = "missing resource " + e.getKey() + " in " + e.getClassName();
		} catch (Exception e) {
			result = "MessageManager: key " + key + " bundle " + mBundleLocation + " exception " + e.toString();
		}
		return result;
	}

}
