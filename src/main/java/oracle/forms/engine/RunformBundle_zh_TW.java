/*
 * Provides the zh_TW locale's values for the same Runform message keys, in the same order, as the
 * zh_CN bundle beside it. ResourceBundle.getBundle picks this class when the requested locale
 * matches its suffix and creates it with the no-argument constructor. ListResourceBundle then
 * loads the pairs from getContents into its own map on first lookup. Because callers pass
 * arguments by index, each translation may move placeholders within a sentence without any change
 * to calling code. Keys missing from this table resolve through the parent bundle chain.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Adds no behavior beyond supplying the table. The inherited handleGetObject answers lookups from
 * the map built out of getContents, and getKeys also reports keys from parent bundles.
 */
public class RunformBundle_zh_TW extends ListResourceBundle
{

    /**
     * Must stay public and argument-free so ResourceBundle's default loading can instantiate the
     * class by name.
     */
    public RunformBundle_zh_TW()
    {
    }

    /**
     * ListResourceBundle calls this lazily inside a synchronized one-time load and afterwards
     * serves lookups from its map, so later lookups do not come through here. A row needs a
     * non-null String key and a non-null value at indexes 0 and 1, or the load fails with an
     * exception. A repeated key is not rejected; the last row for it is kept.
     */
    public Object[][] getContents()
    {
        // Hands back the class-wide static table, shared by every instance rather than built per
        // call.
        return sMessageStrings;
    }

    /**
     * Placeholders are MessageFormat argument indexes. BADURL here writes {1} before {0}, so for
     * arguments (a, b, c) the text shows b before a while the caller passes them in the same
     * order. RBACCTXT likewise puts {0} before {1}, the reverse of the zh_CN bundle. RELNOTE
     * formats argument 0 with pattern #######, giving plain digits with no grouping separator, so
     * 123456 stays 123456. REQD here begins with a space, which lookup returns unchanged. The
     * single letters in the ...KEY rows repeat the parenthesized letter ending each menu label,
     * such as MENUTILEV and MENUTILEVKEY with V.
     */
    private static final Object sMessageStrings[][] = {
        {
            "ACCCLS", "FRM-92000: \u5167\u90E8\u932F\u8AA4:  \u7121\u6CD5\u5B58\u53D6 Java Class.\n\u8A73\u7D30\u8CC7\u8A0A: {0}"
        }, {
            "ALT", " alt "
        }, {
            "BADARGS", "FRM-92010: \u6C92\u6709\u8A2D\u5B9A serverArgs \u53C3\u6578\u6216\u662F\u7A7A\u503C"
        }, {
            "BADURL", "FRM-92020: \u4EE5\u76EE\u6A19 {1} \u50B3\u9001\u81F3\u700F\u89BD\u5668\u7684 URL {0} \u7121\u6548\n\u8A73\u7D30\u8CC7\u8A0A: {2}"
        }, {
            "CANCEL", "\u53D6\u6D88"
        }, {
            "CLSMIS", "FRM-92030: \u5167\u90E8\u932F\u8AA4: \u627E\u4E0D\u5230 handleClassId={0} \u7684\u985E\u5225\u540D\u7A31. \u767B\u9304\u4E2D\u5B58\u5728\u55CE?"
        }, {
            "CLSMIS2", "FRM-92040: \u5167\u90E8\u932F\u8AA4: \u627E\u4E0D\u5230 Java Class.\n\u8A73\u7D30\u8CC7\u8A0A: {0}"
        }, {
            "CONFAIL", "FRM-92050: \u7121\u6CD5\u9023\u7DDA\u4F3A\u670D\u5668: {0}:{1,number,#######}"
        }, {
            "CONMACH", "FRM-92060: \u7121\u6CD5\u9023\u7DDA\u4F3A\u670D\u5668.\n\u4E0D\u6B63\u78BA\u7684\u6A5F\u5668\u898F\u683C\u8AAA\u660E: {0}:{1,number,#######}"
        }, {
            "CREOBJ", "FRM-92070: \u5167\u90E8\u932F\u8AA4: \u7121\u6CD5\u5EFA\u7ACB Java \u7269\u4EF6.\n\u8A73\u7D30\u8CC7\u8A0A: {0}"
        }, {
            "DETAILS", "\u8A73\u7D30\u8CC7\u8A0A..."
        }, {
            "ERRCONN", "\u9023\u7DDA\u4F3A\u670D\u5668\u767C\u751F\u932F\u8AA4"
        }, {
            "EXECFAIL", "FRM-92080: \u7121\u6CD5\u57F7\u884C\u547D\u4EE4.\n   \u547D\u4EE4 = {0} {1}\n\u8A73\u7D30\u8CC7\u8A0A: {2}"
        }, {
            "FIND", " \u5C0B\u627E"
        }, {
            "GENERIC", "FRM-92090: \u767C\u751F\u672A\u9810\u671F\u7684\u932F\u8AA4."
        }, {
            "INTEGER", "\u6574\u6578\u503C"
        }, {
            "INTERNAL", "FRM-93000: \u672A\u9810\u671F\u7684\u5167\u90E8\u932F\u8AA4.\n\u8A73\u7D30\u8CC7\u8A0A : {0}"
        }, {
            "JINITVER", "FRM-92095: Oracle JInitiator \u7684\u7248\u672C\u592A\u820A.  \u8ACB\u5B89\u88DD\u7248\u672C {0} \u6216\u4EE5\u4E0A\u7684\u7248\u672C."
        }, {
            "LOV", "\u6578\u503C\u6E05\u55AE"
        }, {
            "LOVWARN", "\u8B66\u544A: \u8F38\u5165 % \u4F86\u67E5\u770B\u5168\u90E8\u7684\u503C\u8981\u82B1\u5F88\u9577\u7684\u6642\u9593. \u8F38\u5165\u53EF\u7C21\u5316\u6E05\u55AE\u7684\u6E96\u5247\u53EF\u4EE5\u5927\u5E45\u52A0\u5FEB\u901F\u5EA6."
        }, {
            "MULTILINE", " \u591A\u884C"
        }, {
            "NEGRESP", "{0} \u7684\u5167\u5BB9\u9577\u5EA6\u662F\u8CA0\u6578"
        }, {
            "NETERR", "FRM-92100: \u8207\u4F3A\u670D\u5668\u7684\u9023\u7DDA\u4E2D\u65B7.\n\u53EF\u80FD\u662F\u7DB2\u8DEF\u932F\u8AA4, \u6216\u662F\u4F3A\u670D\u5668\u5931\u6557\u9020\u6210\u7684.\n\u8ACB\u91CD\u65B0\u5EFA\u7ACB\u968E\u6BB5\u4F5C\u696D."
        }, {
            "NETERR2", "FRM-92101: Forms Server \u555F\u52D5\u6642\u5931\u6557. \u53EF\u80FD\u662F\u7121\u6548\u7684\u7D44\u614B\u9020\u6210\u7684.\n\u8ACB\u67E5\u95B1 Web \u4F3A\u670D\u5668\u65E5\u8A8C\u6A94\u77AD\u89E3\u8A73\u7D30\u8CC7\u8A0A."
        }, {
            "NETERR3", "FRM-92102: \u767C\u751F\u7DB2\u8DEF\u932F\u8AA4.\nForms \u5F9E\u5C6C\u7AEF\u5DF2\u7D93\u9023\u7E8C {0} \u6B21\u5617\u8A66\u91CD\u65B0\u5EFA\u7ACB\u5230\u4F3A\u670D\u5668\u7684\u9023\u7DDA, \u4F46\u90FD\u672A\u6210\u529F.\n\u8ACB\u6AA2\u67E5\u7DB2\u8DEF\u9023\u7DDA\u4E26\u7A0D\u5F8C\u518D\u8A66."
        }, {
            "NETERR4", "FRM-92103: \u767C\u751F\u7DB2\u8DEF\u932F\u8AA4.\n Forms \u5F9E\u5C6C\u7AEF\u5C07\u5617\u8A66\u91CD\u65B0\u5EFA\u7ACB\u5230\u4F3A\u670D\u5668\u7684\u9023\u7DDA.\n\u8ACB\u6309\u300C\u78BA\u5B9A\u300D\u6309\u9215\u7E7C\u7E8C, \u6216\u8005\u5982\u679C\u4E0D\u60F3\u5617\u8A66\u91CD\u65B0\u9023\u7DDA\u4FBF\u8981\u7D42\u6B62 Forms \u968E\u6BB5\u4F5C\u696D, \u5247\u8ACB\u6309\u300C\u53D6\u6D88\u300D\u6309\u9215 (\u672A\u5132\u5B58\u7684\u8B8A\u66F4\u5C07\u6703\u907A\u5931)."
        }, {
            "NORESP", "\u4F3A\u670D\u5668\u7684\u5167\u5BB9\u9577\u5EA6\u662F\u8CA0\u6578\u6216\u96F6"
        }, {
            "OIDAUTHERR", "\u4F7F\u7528\u8005\u5728 OID \u7684\u8B49\u660E\u8CC7\u6599\u8A2D\u5B9A\u4E0D\u6B63\u78BA "
        }, {
            "OIDCONERR", "\u7D44\u614B\u932F\u8AA4: \u7121\u6CD5\u9023\u7DDA\u5230 OID"
        }, {
            "OK", "\u78BA\u5B9A"
        }, {
            "PWDMISMATCH", "FRM-92110: \u65B0\u5BC6\u78BC\u4E0D\u76F8\u7B26. \u5FC5\u9808\u4E00\u81F4. "
        }, {
            "RBACCTXT", "{0}, \u5171 {1}"
        }, {
            "RECONN", "\u91CD\u65B0\u9023\u7DDA (\u7B2C {0} \u6B21, \u5171 {1} \u6B21)..."
        }, {
            "REGMIS", "FRM-92120: \u907A\u5931\u767B\u9304\u6A94 {0}."
        }, {
            "REGMIS2", "FRM-92130: \u53EF\u80FD\u662F\u767B\u9304\u907A\u5931\uFF0C\u6216\u662F\u5305\u542B\u7121\u6548\u7684\u5206\u914D\u5668\u8A18\u9304\u9805.\n\u8A73\u7D30\u8CC7\u8A0A: {0}"
        }, {
            "RELNOTE", "FRM-92140: \u767C\u751F\u932F\u8AA4 {0,number,#######}\uFF0C\u6709\u95DC\u6B64\u932F\u8AA4\u7684\u8A73\u7D30\u8CC7\u8A0A\uFF0C\u8ACB\u53C3\u95B1\u7248\u672C\u6CE8\u610F\u4E8B\u9805\u6A94 (relnotes). "
        }, {
            "REQD", " \u5FC5\u8981"
        }, {
            "SRVAPP", "\u4F7F\u7528\u65BC\u767B\u9304\u6A94\u7684\u61C9\u7528\u7A0B\u5F0F\u540D\u7A31."
        }, {
            "SRVARGS", "\u8981\u50B3\u9001\u7D66 Runform \u4F3A\u670D\u5668\u7684\u547D\u4EE4\u884C, Forms \u7A0B\u5F0F\u5BE6\u969B\u57F7\u884C\u57F7\u884C\u6A94\u4EA6\u63A5\u53D7\u7684\u547D\u4EE4\u884C."
        }, {
            "SRVHOST", "\u8981\u9023\u63A5\u7684\u4E3B\u6A5F\u540D\u7A31. "
        }, {
            "SRVPORT", "\u8981\u9023\u63A5\u4F3A\u670D\u5668\u7684\u9023\u63A5\u57E0, \u9810\u8A2D 9000."
        }, {
            "SSOAUTHERR", "FRM-92145: SSO \u4F7F\u7528\u8005\u8A8D\u8B49\u5931\u6557."
        }, {
            "STRING", "\u5B57\u4E32\u503C"
        }, {
            "TOONEW", "FRM-92150: WEB Client \u7248\u672C\u592A\u65B0."
        }, {
            "TOOOLD", "FRM-92160: WEB Client \u7248\u672C\u592A\u820A."
        }, {
            "VERSION", "Forms Applet \u7248\u672C\u662F : {0}"
        }, {
            "MENUWINDOW", "\u8996\u7A97(W)"
        }, {
            "MENUCASCADE", "\u91CD\u758A\u986F\u793A(C)"
        }, {
            "MENUTILEH", "\u6C34\u5E73\u6392\u5217(H)"
        }, {
            "MENUTILEV", "\u5782\u76F4\u6392\u5217(V)"
        }, {
            "FIREWERR", "FRM-92170: \u9632\u706B\u7246\u6216\u4EE3\u7406\u4F3A\u670D\u5668\u6C92\u6709\u56DE\u61C9."
        }, {
            "HTTP1DOT1", "FRM-92180: \u5075\u6E2C\u5230\u56B4\u91CD\u5F71\u97FF\u6548\u80FD\u7684\u7DB2\u8DEF\u932F\u8AA4.\n \u60A8\u7684\u9632\u706B\u7246\u6216\u4EE3\u7406\u4F3A\u670D\u5668\u53EF\u80FD\u8207 HTTP 1.1 \u4E0D\u76F8\u5BB9."
        }, {
            "MENUCASCADEKEY", "C"
        }, {
            "MENUTILEHKEY", "H"
        }, {
            "MENUTILEVKEY", "V"
        }, {
            "MENUWINDOWKEY", "W"
        }, {
            "CLIPBOARD", "\u5B58\u53D6\u7CFB\u7D71\u526A\u8CBC\u7C3F\u88AB\u62D2"
        }
    };

}
