/*
 * Supplies Canadian French text for a set of short string keys through the standard
 * java.util.ResourceBundle lookup. One static table holds all the key/value pairs. getContents
 * hands that table to ListResourceBundle, which reads it when a lookup first needs it and then
 * answers getString or getObject calls by key. Many values are java.text.MessageFormat patterns
 * with numbered placeholders: callers fetch the pattern here and fill in the arguments afterwards.
 * The entries match those in RunformBundle_fr word for word.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the fr_CA locale because of the _fr_CA suffix on
 * the base name RunformBundle. Its parent chain runs through the fr bundle to the base bundle. A
 * key is only passed up to a parent when this table lacks it. Every key in RunformBundle_fr is
 * also present here, so none of those keys reaches that parent.
 */
public class RunformBundle_fr_CA extends ListResourceBundle
{
  /**
   * Each row has exactly two elements: an exact, case-sensitive String key and its String value. A
   * doubled apostrophe, as in l''objet, formats to a single apostrophe through MessageFormat. The
   * pattern {0,number,#######} in RELNOTE prints its number without grouping, so 92140 appears as
   * 92140. NETERR3 takes one argument: 3 gives "a tenté 3 fois". The RBACCTXT pattern with 1 and 4
   * gives "1 de 4".
   */
  private static final Object[][] sMessageStrings = { { "ACCCLS", "FRM-92000 : erreur interne : la tentative d''accès à la classe Java a échoué.\nDétails : {0}" }, { "ALT", " alt " }, { "BADARGS", "FRM-92010 : le paramètre serverArgs n'est pas défini ou est Null" }, { "BADURL", "FRM-92020 : URL {0} non valide envoyée au navigateur avec la cible {1}.\nDétails : {2}" }, { "CANCEL", "Annuler" }, { "CLSMIS", "FRM-92030 : erreur interne : échec de la recherche du nom de la classe handleClassId={0}. Absent de la base de registres ?" }, { "CLSMIS2", "FRM-92040 : erreur interne : la recherche de la classe Java a échoué.\nDétails : {0}" }, { "CONFAIL", "FRM-92050 : échec de la connexion au serveur : {0}:{1,number,#######}" }, { "CONMACH", "FRM-92060 : échec de la connexion au serveur.\nIdentification de la machine incorrecte : {0}:{1,number,#######}" }, { "CREOBJ", "FRM-92070 : erreur interne : échec de la création de l''objet Java.\nDétails : {0}" }, { "DETAILS", "Détails..." }, { "ERRCONN", "Erreur lors de la connexion au serveur" }, { "EXECFAIL", "FRM-92080 : échec de l''exécution de la commande.\n   Commande = {0} {1}\nDétails : {2}" }, { "FIND", " Rechercher" }, { "GENERIC", "FRM-92090 : une erreur inattendue s'est produite." }, { "INTEGER", "Valeur entière" }, { "INTERNAL", "FRM-93000 : erreur interne inattendue.\nDétails : {0}" }, { "JINITVER", "FRM-92095: la version d''Oracle JInitiator est trop ancienne. Installez la version {0} ou une version supérieure." }, { "LOV", "Liste de valeurs" }, { "LOVWARN", "Avertissement: si vous entrez le signe % pour voir toutes les valeurs, l'obtention de la réponse peut prendre du temps. Si vous entrez des critères pour réduire la liste, l'obtention de la réponse sera plus rapide." }, { "MULTILINE", " Multiligne" }, { "NEGRESP", "Longueur de contenu négative fournie par  {0}" }, { "NETERR", "FRM-92100 : votre connexion au serveur a été interrompue.\nCauses possibles : erreur réseau ou panne du serveur.\nVous devez rétablir votre session." }, { "NETERR2", "FRM-92101 : une erreur s'est produite lors du démarrage du serveur Forms. Cette erreur peut provenir d'une configuration non valide.\nPour plus d'informations, consultez le fichier journal du serveur Web." }, { "NETERR3", "FRM-92102 : une erreur réseau s''est produite.\nLe client Forms a tenté {0} fois de rétablir la connexion au serveur sans y parvenir.\nVérifiez la connexion réseau et réessayez ultérieurement." }, { "NETERR4", "FRM-92103 : une erreur réseau s'est produite.\n Le client Forms va maintenant tenter de rétablir la connexion au serveur.\nCliquez sur OK pour continuer ou sur Annuler pour interrompre la session Forms sans tenter de rétablir la connexion (les modifications non enregistrées seront perdues)." }, { "NORESP", "Longueur de contenu négative ou égale à zéro fournie par le serveur" }, { "OIDAUTHERR", "L'utilisateur ne dispose pas d'informations d'identification et de connexion correctes dans OID." }, { "OIDCONERR", "Erreur de configuration : connexion à OID impossible." }, { "OK", "OK" }, { "PWDMISMATCH", "FRM-92110 : non-concordance des nouveaux mots de passe. Ils doivent être identiques." }, { "RBACCTXT", "{0} de {1}" }, { "RECONN", "Reconnexion (tentative {0} sur {1})..." }, { "REGMIS", "FRM-92120 : le fichier de base de registres {0} est manquant." }, { "REGMIS2", "FRM-92130 : la base de registres est manquante ou le répartiteur saisi n''est pas valide.\nDétails : {0}" }, { "RELNOTE", "FRM-92140 : l''erreur {0,number,#######} s''est produite. Pour obtenir des informations sur cette erreur, consultez le fichier de notes sur la version relnotes." }, { "REQD", " Obligatoire" }, { "SRVAPP", "Nom d'application utilisé dans le fichier de base de registres." }, { "SRVARGS", "Ligne de commande à transmettre au serveur Runform, telle qu'acceptée par l'exécutable Forms runtime." }, { "SRVHOST", "Nom de l'hôte à contacter." }, { "SRVPORT", "Port pour contacter le serveur : valeur par défaut 9000." }, { "SSOAUTHERR", "FRM-92145 : échec de l'authentification de l'utilisateur SSO." }, { "STRING", "Valeur de chaîne" }, { "TOONEW", "FRM-92150 : la version du client WEB est trop récente." }, { "TOOOLD", "FRM-92160 : la version du client WEB est trop ancienne." }, { "VERSION", "La version Forms Applet est : {0}" }, { "MENUWINDOW", "Fenêtre" }, { "MENUCASCADE", "Cascade" }, { "MENUTILEH", "Mosaïque horizontale" }, { "MENUTILEV", "Mosaïque verticale" }, { "FIREWERR", "FRM-92170 : le pare-feu ou le serveur proxy ne répond pas." }, { "HTTP1DOT1", "FRM-92180 : des erreurs réseau ont été détectées. Elles risquent de réduire les performances.\nVotre pare-feu ou votre serveur proxy n'est peut-être pas compatible avec HTTP 1.1." }, { "MENUCASCADEKEY", "C" }, { "MENUTILEHKEY", "h" }, { "MENUTILEVKEY", "v" }, { "MENUWINDOWKEY", "F" }, { "CLIPBOARD", "L'accès au Presse-papiers système a été refusé" } };

  /**
   * This is the one method ListResourceBundle requires. It returns the static array itself, not a
   * fresh copy, so every instance of the bundle hands over the same table.
   */
  public Object[][] getContents()
  {
    // Lookups read this array when the bundle first needs its contents. If the same key were
    // placed in two rows, the lookup map would keep just one of the two values.
    return sMessageStrings;
  }
}
