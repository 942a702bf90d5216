/*
 * Supplies the Korean texts for one shared set of message keys through the standard
 * ListResourceBundle lookup. ResourceBundle.getBundle picks this class for a Korean locale by the
 * _ko suffix on the base name oracle.forms.engine.RunformBundle. The base class calls getContents
 * and builds its key table from the returned pairs. Callers then fetch a text by key and, where it
 * holds placeholders, pass it to MessageFormat. A key missing here is looked up in the parent
 * bundle for the same base name, if one is found.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_ko extends ListResourceBundle
{
    /**
     * Pairs of message key and localized message text. The texts may hold
     * MessageFormat arguments such as {0}.
     */
    private static final Object[][] sMessageStrings = {
        {
            "ACCCLS", 
            "FRM-92000: \ub0b4\ubd80 \uc624\ub958: Java Class\ub97c \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed: {0}"
        }, 
        {
            "ALT", 
            " \ubcc0\uacbd "
        }, 
        {
            "BADARGS", 
            "FRM-92010: serverArgs \ub9e4\uac1c\ubcc0\uc218\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uac70\ub098 \ub110\uc785\ub2c8\ub2e4."
        }, 
        {
            "BADURL", 
            "FRM-92020: \uc0ac\uc6a9\ud560 \uc218 \uc5c6\ub294 URL {0}\uc774(\uac00) \ub300\uc0c1 {1}\uc744(\ub97c) \uc0ac\uc6a9\ud558\uc5ec \ube0c\ub77c\uc6b0\uc800\ub85c \uc804\uc1a1\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed: {2}"
        }, 
        {
            "CANCEL", 
            "\ucde8\uc18c"
        }, 
        {
            "CLSMIS", 
            "FRM-92030: \ub0b4\ubd80 \uc624\ub958: handleClassId={0} Class \uc774\ub984\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub808\uc9c0\uc2a4\ud2b8\ub9ac\uc5d0 \uc5c6\uc2b5\ub2c8\uae4c?"
        }, 
        {
            "CLSMIS2", 
            "FRM-92040: \ub0b4\ubd80 \uc624\ub958: Java Class\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed: {0}"
        }, 
        {
            "CONFAIL", 
            "FRM-92050: \uc11c\ubc84\uc5d0 \uc5f0\uacb0 \ubd88\uac00: {0}:{1,number,#######}"
        }, 
        {
            "CONMACH", 
            "FRM-92060: \uc11c\ubc84\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc798\ubabb\ub41c \ucef4\ud4e8\ud130 \uc0ac\uc591: {0}:{1,number,#######}"
        }, 
        {
            "CREOBJ", 
            "FRM-92070: \ub0b4\ubd80 \uc624\ub958: Java \uac1d\uccb4\ub97c \uc0dd\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed: {0}"
        }, 
        {
            "DETAILS", 
            "\uc0c1\uc138 \ub0b4\uc5ed..."
        }, 
        {
            "ERRCONN", 
            "\uc11c\ubc84\uc5d0 \uc811\uc18d\ud558\ub294 \uc911 \uc624\ub958 \ubc1c\uc0dd"
        }, 
        {
            "EXECFAIL", 
            "FRM-92080: \uba85\ub839\uc744 \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n   \uba85\ub839\uc5b4 = {0} {1}\n\uc0c1\uc138 \ub0b4\uc5ed: {2}"
        }, 
        {
            "FIND", 
            " \ucc3e\uae30"
        }, 
        {
            "GENERIC", 
            "FRM-92090: \uc608\uae30\uce58 \ubabb\ud55c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "INTEGER", 
            "\uc815\uc218 \uac12"
        }, 
        {
            "INTERNAL", 
            "FRM-93000: \uc608\uc0c1\uce58 \uc54a\uc740 \ub0b4\ubd80 \uc624\ub958.\n\uc138\ubd80 \uc815\ubcf4: {0}"
        }, 
        {
            "JINITVER", 
            "FRM-92095: Oracle JInitiator \ubc84\uc804\uc774 \uc774\uc804 \ubc84\uc804\uc785\ub2c8\ub2e4. {0} \ub610\ub294 \uadf8 \uc774\uc0c1\uc758 \ubc84\uc804\uc744 \uc124\uce58\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "LOV", 
            "\uac12 \ubaa9\ub85d"
        }, 
        {
            "LOVWARN", 
            "\uacbd\uace0: \ubaa8\ub4e0 \uac12\uc744 \ubcf4\uae30 \uc704\ud574 %\ub97c \uc785\ub825\ud588\uc744 \uacbd\uc6b0 \uc2dc\uac04\uc774 \uc624\ub798 \uac78\ub9b4 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ubaa9\ub85d\uc5d0 \ud45c\uc2dc\ub418\ub294 \uac12\uc744 \uc904\uc77c \uc218 \uc788\ub294 \uae30\uc900\uc744 \uc785\ub825\ud558\uba74 \ud6e8\uc52c \ube60\ub97c \uc218 \uc788\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "MULTILINE", 
            " \uc5ec\ub7ec \ud589"
        }, 
        {
            "NEGRESP", 
            "{0}\uc5d0\uc11c \uc74c\uc758 \ub0b4\uc6a9 \uae38\uc774"
        }, 
        {
            "NETERR", 
            "FRM-92100: \uc11c\ubc84\ub85c\uc758 \uc5f0\uacb0\uc774 \uc778\ud130\ub7fd\ud2b8\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc624\ub958\ub098 \uc11c\ubc84\uc0c1\uc758 \ubb38\uc81c\ub85c \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc138\uc158\uc744 \ub2e4\uc2dc \uc124\uc815\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "NETERR2", 
            "FRM-92101: Forms Server\ub97c \uc2dc\uc791\ud558\ub294 \uc911 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \ubd80\uc801\ud569\ud55c \uad6c\uc131 \ub54c\ubb38\uc77c \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\uc790\uc138\ud55c \ub0b4\uc6a9\uc740 \uc6f9 \uc11c\ubc84 \ub85c\uadf8 \ud30c\uc77c\uc744 \ucc38\uc870\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "NETERR3", 
            "FRM-92102: \ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\nForms \ud074\ub77c\uc774\uc5b8\ud2b8\ub294 \uc11c\ubc84\uc5d0 \ub300\ud55c \ud574\ub2f9 \uc811\uc18d \uc7ac\uc124\uc815\uc744 {0}\ud68c \uc2dc\ub3c4\ud588\uc73c\ub098 \uc131\uacf5\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc811\uc18d\uc744 \ud655\uc778\ud55c \ud6c4 \ub098\uc911\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "NETERR4", 
            "FRM-92103: \ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.\n Forms \ud074\ub77c\uc774\uc5b8\ud2b8\ub294 \uc9c0\uae08 \uc11c\ubc84\uc5d0 \ub300\ud55c \ud574\ub2f9 \uc811\uc18d\uc744 \uc7ac\uc124\uc815\ud569\ub2c8\ub2e4.\n\uacc4\uc18d\ud558\ub824\uba74 [\ud655\uc778]\uc744 \ub204\ub974\uace0, \uc7ac\uc811\uc18d\ud558\uc9c0 \uc54a\uace0 \ud574\ub2f9 Forms \uc138\uc158\uc744 \uc885\ub8cc\ud558\ub824\uba74 [\ucde8\uc18c]\ub97c \ub204\ub974\uc2ed\uc2dc\uc624. (\uc800\uc7a5\ub418\uc9c0 \uc54a\uc740 \ubcc0\uacbd \uc0ac\ud56d\uc740 \uc190\uc2e4\ub428)"
        }, 
        {
            "NORESP", 
            "\uc11c\ubc84\uc5d0\uc11c \uc74c\uc218 \ub610\ub294 0\uc778 \ub0b4\uc6a9 \uae38\uc774"
        }, 
        {
            "OIDAUTHERR", 
            "\uc0ac\uc6a9\uc790\uac00 OID\uc5d0 \uad6c\uc131\ub41c \uc801\uc808\ud55c \uc778\uc99d\uc11c\ub97c \uac00\uc9c0\uace0 \uc788\uc9c0 \uc54a\uc74c"
        }, 
        {
            "OIDCONERR", 
            "\uad6c\uc131 \uc624\ub958: OID\uc5d0 \uc811\uc18d\ud560 \uc218 \uc5c6\uc74c"
        }, 
        {
            "OK", 
            "\ud655\uc778"
        }, 
        {
            "PWDMISMATCH", 
            "FRM-92110: \uc0c8\ub85c\uc6b4 \uc554\ud638\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub3d9\uc77c\ud55c \uc554\ud638\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "RBACCTXT", 
            "{0} of {1}"
        }, 
        {
            "RECONN", 
            "\uc7ac\uc811\uc18d \uc911({1} \uc911 {0} \uc2dc\ub3c4)..."
        }, 
        {
            "REGMIS", 
            "FRM-92120: \ub808\uc9c0\uc2a4\ud2b8\ub9ac \ud30c\uc77c {0}\uc774(\uac00) \uc5c6\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "REGMIS2", 
            "FRM-92130: \ub808\uc9c0\uc2a4\ud2b8\ub9ac \ud30c\uc77c\uc774 \uc5c6\uac70\ub098 \uc791\uc5c5 \ud560\ub2f9\uc790\uc5d0 \ubd80\uc801\ud569\ud55c \ud56d\ubaa9\uc774 \ud3ec\ud568\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4.\n\uc0c1\uc138 \ub0b4\uc5ed: {0}"
        }, 
        {
            "RELNOTE", 
            "FRM-92140: \uc624\ub958 {0,number,#######}\uc774(\uac00) \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc790\uc138\ud55c \ub0b4\uc6a9\uc740 \ub9b4\ub9ac\uc2a4 \uc815\ubcf4 \ud30c\uc77c(relnotes)\uc744 \ucc38\uc870\ud558\uc2ed\uc2dc\uc624."
        }, 
        {
            "REQD", 
            " \ud544\uc694\ud568"
        }, 
        {
            "SRVAPP", 
            "\ub808\uc9c0\uc2a4\ud2b8\ub9ac \ud30c\uc77c\uc5d0 \uc0ac\uc6a9\ub41c \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8 \uc774\ub984\uc785\ub2c8\ub2e4."
        }, 
        {
            "SRVARGS", 
            "Runform Server\ub85c \uc804\ub2ec\ub420 Forms Runtime \uc2e4\ud589 \ubaa8\ub4c8\uc5d0\uc11c \ud5c8\uc6a9\ub41c \uba85\ub839\ud589\uc785\ub2c8\ub2e4."
        }, 
        {
            "SRVHOST", 
            "\uc5f0\uacb0\ud560 \ud638\uc2a4\ud2b8\uba85\uc785\ub2c8\ub2e4."
        }, 
        {
            "SRVPORT", 
            "\uc11c\ubc84\uc640 \ud1b5\uc2e0\ud560 \uae30\ubcf8 \ud3ec\ud2b8\ub294 9000\uc785\ub2c8\ub2e4."
        }, 
        {
            "SSOAUTHERR", 
            "FRM-92145: SSO \uc0ac\uc6a9\uc790 \uc778\uc99d\uc744 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "STRING", 
            "\ubb38\uc790\uc5f4 \uac12"
        }, 
        {
            "TOONEW", 
            "FRM-92150: \uc6f9 \ud074\ub77c\uc774\uc5b8\ud2b8\uac00 \uc11c\ubc84 \ubc84\uc804\ubcf4\ub2e4 \ucd5c\uc2e0 \ubc84\uc804\uc785\ub2c8\ub2e4."
        }, 
        {
            "TOOOLD", 
            "FRM-92160: \uc6f9 \ud074\ub77c\uc774\uc5b8\ud2b8\uac00 \uc11c\ubc84 \ubc84\uc804\ubcf4\ub2e4 \uc774\uc804 \ubc84\uc804\uc785\ub2c8\ub2e4."
        }, 
        {
            "VERSION", 
            "Forms Applet \ubc84\uc804: {0}"
        }, 
        {
            "MENUWINDOW", 
            "\ucc3d(W)"
        }, 
        {
            "MENUCASCADE", 
            "\uacc4\ub2e8\uc2dd(C)"
        }, 
        {
            "MENUTILEH", 
            "\uc218\ud3c9 \ubc14\ub451\ud310\uc2dd"
        }, 
        {
            "MENUTILEV", 
            "\uc218\uc9c1 \ubc14\ub451\ud310\uc2dd"
        }, 
        {
            "FIREWERR", 
            "FRM-92170: \ubc29\ud654\ubcbd\uc774\ub098 Proxy Server\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "HTTP1DOT1", 
            "FRM-92180: \uc131\ub2a5\uc744 \uc800\ud558\uc2dc\ud0a4\ub294 \ub124\ud2b8\uc6cc\ud06c \uc624\ub958\uac00 \ubc1c\uacac\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\ubc29\ud654\ubcbd\uc774\ub098 Proxy Server\uac00 HTTP 1.1\uacfc \ud638\ud658\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
        }, 
        {
            "MENUCASCADEKEY", 
            "C"
        }, 
        {
            "MENUTILEHKEY", 
            "H"
        }, 
        {
            "MENUTILEVKEY", 
            "V"
        }, 
        {
            "MENUWINDOWKEY", 
            "W"
        }, 
        {
            "CLIPBOARD", 
            "\uc2dc\uc2a4\ud15c \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \ub300\ud55c \uc561\uc138\uc2a4\uac00 \uac70\ubd80\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
        }
    };

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes the texts every instance of this bundle reports. The array is never reassigned,
        // so every call returns the same reference.
        return sMessageStrings;
    }
}
