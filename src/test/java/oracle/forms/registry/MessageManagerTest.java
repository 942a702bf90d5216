/*
 * Reads messages of the RunformBundle through MessageManager. A locale with no bundle of its own
 * gets the base text. German and French texts put the first argument in their placeholder. An
 * unknown key gives a string naming the key and the bundle.
 */
package oracle.forms.registry;

import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageManagerTest
{
  @Test
  public void localisedMessageAndFallbackToBaseBundle()
  {
    // ResourceBundle lookup tries the default locale before the base bundle, so the default is
    // fixed to English for the Japanese fallback and restored in finally.
    Locale saved = Locale.getDefault();
    Locale.setDefault(Locale.ENGLISH);
    try
    {
      MessageManager manager = new MessageManager("oracle.forms.engine.RunformBundle");
      assertEquals("FRM-92010: serverArgs parameter is either not set or null",
                   manager.getMessage("BADARGS", new Locale("ja")));
      String german = manager.getMessage("ACCCLS", Locale.GERMAN, "x", null, null);
      assertEquals("FRM-92000: Interner Fehler: Auf Java-Klasse konnte nicht zugegriffen werden.\n"
                   + "Vollständige Details: x", german);
      assertEquals("missing resource NOSUCHKEY in oracle.forms.engine.RunformBundle",
                   manager.getMessage("NOSUCHKEY", Locale.GERMAN));
    }
    finally
    {
      Locale.setDefault(saved);
    }
  }

  @Test
  public void frenchApostrophesWithAndWithoutPlaceholders()
  {
    MessageManager manager = new MessageManager("oracle.forms.engine.RunformBundle");
    // asked for with an argument, but the value has no placeholder: it stands as it is
    assertEquals("FRM-92145 : échec de l'authentification de l'utilisateur SSO.",
                 manager.getMessage("SSOAUTHERR", Locale.FRENCH, "cfs", null, null));
    // This value has a placeholder, so it goes through formatting, where a single quote is a
    // quoting character in MessageFormat. The expected text requires the apostrophe in l'objet to
    // come out as one plain character.
    assertEquals("FRM-92070 : erreur interne : échec de la création de l'objet Java.\n"
                 + "Détails : x", manager.getMessage("CREOBJ", Locale.FRENCH, "x", null, null));
  }
}
