/*
 * Stand-in for oracle.i18n.util.LocaleMapper, outside code that no package registry serves:
 * maps Oracle NLS language, territory and character set names to java.util.Locale and to
 * java.nio.charset.Charset names through a small table of the common NLS names.
 */
package oracle.i18n.util;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleMapper
{
  private static final Map<String, String> sLanguages = new HashMap<String, String>();
  private static final Map<String, String> sTerritories = new HashMap<String, String>();
  private static final Map<String, String> sCharsets = new HashMap<String, String>();

  static
  {
    String[] languages = {
      "AMERICAN", "en", "ENGLISH", "en", "GERMAN", "de", "GERMAN DIN", "de", "FRENCH", "fr",
      "CANADIAN FRENCH", "fr", "SPANISH", "es", "LATIN AMERICAN SPANISH", "es",
      "MEXICAN SPANISH", "es", "CATALAN", "ca", "ITALIAN", "it", "PORTUGUESE", "pt",
      "BRAZILIAN PORTUGUESE", "pt", "DUTCH", "nl", "SWEDISH", "sv", "NORWEGIAN", "no",
      "DANISH", "da", "FINNISH", "fi", "ICELANDIC", "is", "POLISH", "pl", "CZECH", "cs",
      "SLOVAK", "sk", "HUNGARIAN", "hu", "ROMANIAN", "ro", "SLOVENIAN", "sl", "CROATIAN", "hr",
      "RUSSIAN", "ru", "UKRAINIAN", "uk", "BULGARIAN", "bg", "GREEK", "el", "TURKISH", "tr",
      "JAPANESE", "ja", "KOREAN", "ko", "SIMPLIFIED CHINESE", "zh", "TRADITIONAL CHINESE", "zh",
      "THAI", "th",
      // right-to-left languages
      "ARABIC", "ar", "EGYPTIAN", "ar", "HEBREW", "he"
    };
    String[] territories = {
      "AMERICA", "US", "UNITED KINGDOM", "GB", "IRELAND", "IE", "CANADA", "CA",
      "AUSTRALIA", "AU", "INDIA", "IN", "GERMANY", "DE", "AUSTRIA", "AT", "SWITZERLAND", "CH",
      "FRANCE", "FR", "BELGIUM", "BE", "LUXEMBOURG", "LU", "SPAIN", "ES", "CATALONIA", "ES",
      "MEXICO", "MX", "ARGENTINA", "AR", "ITALY", "IT", "PORTUGAL", "PT", "BRAZIL", "BR",
      "THE NETHERLANDS", "NL", "SWEDEN", "SE", "NORWAY", "NO", "DENMARK", "DK", "FINLAND", "FI",
      "ICELAND", "IS", "POLAND", "PL", "CZECH REPUBLIC", "CZ", "SLOVAKIA", "SK", "HUNGARY", "HU",
      "ROMANIA", "RO", "SLOVENIA", "SI", "CROATIA", "HR", "RUSSIA", "RU", "CIS", "RU",
      "UKRAINE", "UA", "BULGARIA", "BG", "GREECE", "GR", "TURKEY", "TR", "JAPAN", "JP",
      "KOREA", "KR", "CHINA", "CN", "TAIWAN", "TW", "HONG KONG", "HK", "THAILAND", "TH",
      "ISRAEL", "IL", "EGYPT", "EG", "SAUDI ARABIA", "SA", "UNITED ARAB EMIRATES", "AE",
      "ALGERIA", "DZ", "MOROCCO", "MA", "JORDAN", "JO", "KUWAIT", "KW", "LEBANON", "LB"
    };
    String[] charsets = {
      "US7ASCII", "US-ASCII", "WE8ISO8859P1", "ISO-8859-1", "WE8ISO8859P15", "ISO-8859-15",
      "WE8MSWIN1252", "windows-1252", "WE8PC850", "IBM850", "US8PC437", "IBM437",
      "UTF8", "UTF-8", "AL32UTF8", "UTF-8", "AL16UTF16", "UTF-16",
      "EE8ISO8859P2", "ISO-8859-2", "EE8MSWIN1250", "windows-1250",
      "CL8ISO8859P5", "ISO-8859-5", "CL8MSWIN1251", "windows-1251", "CL8KOI8R", "KOI8-R",
      "EL8ISO8859P7", "ISO-8859-7", "EL8MSWIN1253", "windows-1253",
      "WE8ISO8859P9", "ISO-8859-9", "TR8MSWIN1254", "windows-1254",
      "IW8ISO8859P8", "ISO-8859-8", "IW8MSWIN1255", "windows-1255",
      "AR8ISO8859P6", "ISO-8859-6", "AR8MSWIN1256", "windows-1256",
      "JA16SJIS", "Shift_JIS", "JA16EUC", "EUC-JP", "KO16KSC5601", "EUC-KR",
      "KO16MSWIN949", "x-windows-949", "ZHS16GBK", "GBK", "ZHS16CGB231280", "GB2312",
      "ZHS32GB18030", "GB18030", "ZHT16BIG5", "Big5", "ZHT16MSWIN950", "x-windows-950",
      "ZHT16HKSCS", "Big5-HKSCS", "TH8TISASCII", "TIS-620"
    };
    fill(sLanguages, languages);
    fill(sTerritories, territories);
    fill(sCharsets, charsets);
  }

  private static void fill(Map<String, String> map, String[] pairs)
  {
    for (int i = 0; i < pairs.length; i += 2)
      map.put(pairs[i], pairs[i + 1]);
  }

  private LocaleMapper()
  {
  }

  /**
   * Java locale for an NLS language and territory (e.g. AMERICAN, AMERICA gives en_US). An
   * unknown language gives the default locale's language; an unknown territory gives no country.
   */
  public static Locale getJavaLocale(String language, String territory)
  {
    String lang = (language == null) ? null : sLanguages.get(language.trim().toUpperCase(Locale.ROOT));
    if (lang == null)
      lang = Locale.getDefault().getLanguage();
    String country = (territory == null) ? null : sTerritories.get(territory.trim().toUpperCase(Locale.ROOT));
    return new Locale(lang, (country == null) ? "" : country);
  }

  /**
   * Java charset name for an NLS character set name (e.g. WE8ISO8859P1 gives ISO-8859-1), or null
   * when the name is unknown or this JDK has no such charset. Runform passes 1 as the kind of
   * name to map; this stand-in maps NLS names only, whatever the kind.
   */
  public static String getJavaCharacterSet(int kind, String nlsCharset)
  {
    if (nlsCharset == null)
      return null;
    String name = sCharsets.get(nlsCharset.trim().toUpperCase(Locale.ROOT));
    if (name == null || !Charset.isSupported(name))
      return null;
    return Charset.forName(name).name();
  }
}
