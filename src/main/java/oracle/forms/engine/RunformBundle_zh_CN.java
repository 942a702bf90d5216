/*
 * Holds the zh_CN locale's values for the Runform message keys as a fixed table of key/value
 * pairs. ResourceBundle.getBundle finds the class by its base name plus locale suffix and builds
 * it through the public no-argument constructor. ListResourceBundle then reads getContents once to
 * fill its own lookup map. Many values are MessageFormat patterns with numbered arguments that
 * callers fill in; the rest are short labels returned as they stand. Keys absent here are looked
 * up in the parent bundle chain, so this table need not cover every key of the base bundle.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; key lookup, caching, the key set and parent fallback all come
 * from ListResourceBundle. A getString call for a key found neither here nor in any parent throws
 * MissingResourceException rather than returning null.
 */
public class RunformBundle_zh_CN extends ListResourceBundle
{

    /**
     * Kept public and argument-free because ResourceBundle's default loading creates the bundle
     * reflectively by class name; without such a constructor the class could not be instantiated
     * that way.
     */
    public RunformBundle_zh_CN()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs a value, not on every lookup, and copies
     * the pairs into a hash map. Each row needs the String key at index 0 and the value at index
     * 1. A null key or value makes that load throw NullPointerException, and if a key appears
     * twice the later row wins.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance of this bundle hands back the
        // same table.
        return sMessageStrings;
    }

    /**
     * Row order does not affect lookup: keys run alphabetically up to VERSION and later ones are
     * appended, all resolved through the map. Placeholders are MessageFormat argument indexes, so
     * {0} takes the first argument wherever it sits in the text. In CONFAIL, {1,number,#######}
     * formats the second argument with a pattern that has no grouping separator, so 9000 prints as
     * 9000. Newline escapes put line breaks inside the returned text. Leading and trailing spaces,
     * as in ALT and FIND, are part of the value. Each ...KEY row repeats the parenthesized letter
     * ending its menu label, such as MENUCASCADE and MENUCASCADEKEY with C.
     */
    private static final Object sMessageStrings[][] = {
        {
            "ACCCLS", "FRM-92000: \u5185\u90E8\u9519\u8BEF: \u65E0\u6CD5\u8BBF\u95EE Java \u7C7B\u3002\n\u8BE6\u7EC6\u8D44\u6599: {0}"
        }, {
            "ALT", " alt "
        }, {
            "BADARGS", "FRM-92010: serverArgs \u53C2\u6570\u672A\u8BBE\u7F6E\u6216\u4E3A\u7A7A"
        }, {
            "BADURL", "FRM-92020: \u65E0\u6548 URL {0} \u968F\u76EE\u6807 {1} \u53D1\u9001\u5230\u6D4F\u89C8\u5668\n\u8BE6\u5C3D\u7EC6\u8282: {2}"
        }, {
            "CANCEL", "\u53D6\u6D88"
        }, {
            "CLSMIS", "FRM-92030: \u5185\u90E8\u9519\u8BEF: \u65E0\u6CD5\u627E\u5230 handleClassId={0} \u7684\u7C7B\u7684\u540D\u79F0\u3002\u662F\u5426\u5728\u6CE8\u518C\u8868\u4E2D\u7F3A\u5931?"
        }, {
            "CLSMIS2", "FRM-92040: \u5185\u90E8\u9519\u8BEF: \u65E0\u6CD5\u627E\u5230 Java \u7C7B\u3002\n\u8BE6\u7EC6\u8D44\u6599: {0}"
        }, {
            "CONFAIL", "FRM-92050: \u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25: {0}:{1,number,#######}"
        }, {
            "CONMACH", "FRM-92060: \u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25\u3002\n\u8BA1\u7B97\u673A\u8BF4\u660E\u9519\u8BEF: {0}:{1,number,#######}"
        }, {
            "CREOBJ", "FRM-92070: \u5185\u90E8\u9519\u8BEF: \u65E0\u6CD5\u521B\u5EFA Java \u5BF9\u8C61\u3002\n\u8BE6\u7EC6\u8D44\u6599: {0}"
        }, {
            "DETAILS", "\u8BE6\u7EC6\u8D44\u6599..."
        }, {
            "ERRCONN", "\u8FDE\u63A5\u670D\u52A1\u5668\u65F6\u51FA\u9519"
        }, {
            "EXECFAIL", "FRM-92080: \u65E0\u6CD5\u6267\u884C\u547D\u4EE4\u3002\n   \u547D\u4EE4 = {0} {1}\n\u8BE6\u7EC6\u8D44\u6599: {2}"
        }, {
            "FIND", " \u67E5\u627E"
        }, {
            "GENERIC", "FRM-92090: \u51FA\u73B0\u610F\u5916\u9519\u8BEF\u3002"
        }, {
            "INTEGER", "\u6574\u6570\u503C"
        }, {
            "INTERNAL", "FRM-93000: \u610F\u5916\u7684\u5185\u90E8\u9519\u8BEF\u3002\n\u8BE6\u7EC6\u8D44\u6599: {0}"
        }, {
            "JINITVER", "FRM-92095: Oracle JInitiator \u7248\u672C\u592A\u65E7\u3002\u8BF7\u5B89\u88C5\u7248\u672C {0} \u6216\u66F4\u9AD8\u7248\u672C\u3002"
        }, {
            "LOV", "\u503C\u5217\u8868"
        }, {
            "LOVWARN", "\u8B66\u544A: \u8F93\u5165 % \u4EE5\u67E5\u770B\u6240\u6709\u503C\u53EF\u80FD\u9700\u8981\u8F83\u957F\u65F6\u95F4\u3002\u8F93\u5165\u51CF\u5C11\u6E05\u5355\u7684\u6761\u4EF6\u53EF\u4EE5\u6709\u6548\u5730\u63D0\u9AD8\u901F\u5EA6\u3002"
        }, {
            "MULTILINE", " \u591A\u884C"
        }, {
            "NEGRESP", "\u6765\u81EA {0} \u7684\u5185\u5BB9\u957F\u5EA6\u4E3A\u8D1F  "
        }, {
            "NETERR", "FRM-92100: \u4E0E\u670D\u52A1\u5668\u7684\u8FDE\u63A5\u4E2D\u65AD\u3002\n\u8FD9\u53EF\u80FD\u662F\u7F51\u7EDC\u9519\u8BEF\u6216\u670D\u52A1\u5668\u4E0A\u7684\u5931\u8D25\u5BFC\u81F4\u7684\u3002\n\u9700\u8981\u91CD\u65B0\u5EFA\u7ACB\u4F1A\u8BDD\u3002"
        }, {
            "NETERR2", "FRM-92101: Forms Server \u5728\u542F\u52A8\u8FC7\u7A0B\u4E2D\u5931\u8D25\u3002\u65E0\u6548\u7684\u914D\u7F6E\u53EF\u5BFC\u81F4\u6B64\u79CD\u60C5\u51B5\u7684\u53D1\u751F\u3002\n\u8BF7\u67E5\u770B Web \u670D\u52A1\u5668\u65E5\u5FD7\u6587\u4EF6\u4EE5\u4E86\u89E3\u8BE6\u7EC6\u8D44\u6599\u3002"
        }, {
            "NETERR3", "FRM-92102: \u51FA\u73B0\u7F51\u7EDC\u9519\u8BEF\u3002\nForms Client {0} \u6B21\u5C1D\u8BD5\u91CD\u65B0\u5EFA\u7ACB\u4E0E\u670D\u52A1\u5668\u4E4B\u95F4\u7684\u8FDE\u63A5\u5747\u544A\u5931\u8D25\u3002\n\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5, \u7136\u540E\u7A0D\u5019\u518D\u8BD5\u3002"
        }, {
            "NETERR4", "FRM-92103: \u51FA\u73B0\u7F51\u7EDC\u9519\u8BEF\u3002\nForms Client \u5F53\u524D\u5C06\u5C1D\u8BD5\u91CD\u65B0\u5EFA\u7ACB\u4E0E\u670D\u52A1\u5668\u4E4B\u95F4\u7684\u8FDE\u63A5\u3002\n\u6309\u201C\u786E\u5B9A\u201D\u7EE7\u7EED; \u6216\u8005\u60A8\u5E0C\u671B\u4E2D\u6B62\u60A8\u7684 Forms \u4F1A\u8BDD\u800C\u4E0D\u5C1D\u8BD5\u91CD\u65B0\u8FDE\u63A5(\u5C06\u4E22\u5931\u672A\u4FDD\u5B58\u7684\u66F4\u6539), \u8BF7\u6309\u201C\u53D6\u6D88\u201D\u3002"
        }, {
            "NORESP", "\u6765\u81EA\u670D\u52A1\u5668\u7684\u5185\u5BB9\u957F\u5EA6\u4E3A\u8D1F\u6216\u4E3A\u96F6"
        }, {
            "OIDAUTHERR", "\u7528\u6237\u5728 OID \u4E2D\u6CA1\u6709\u5DF2\u914D\u7F6E\u7684\u9002\u5F53\u8EAB\u4EFD\u8BC1\u660E"
        }, {
            "OIDCONERR", "\u914D\u7F6E\u9519\u8BEF: \u65E0\u6CD5\u8FDE\u63A5\u5230 OID"
        }, {
            "OK", "\u786E\u5B9A"
        }, {
            "PWDMISMATCH", "FRM-92110: \u65B0\u53E3\u4EE4\u4E0D\u5339\u914D, \u8BF7\u4F7F\u5B83\u4EEC\u4E00\u81F4\u3002"
        }, {
            "RBACCTXT", "{1}\u4E2D\u7684{0}"
        }, {
            "RECONN", "\u6B63\u5728\u91CD\u65B0\u8FDE\u63A5 (\u5C1D\u8BD5\u7B2C {0} \u6B21, \u5171 {1} \u6B21)..."
        }, {
            "REGMIS", "FRM-92120: \u6CE8\u518C\u8868\u6587\u4EF6 {0} \u7F3A\u5931\u3002"
        }, {
            "REGMIS2", "FRM-92130: \u6CE8\u518C\u8868\u7F3A\u5931, \u6216\u8005\u5305\u542B\u65E0\u6548\u7684\u8C03\u5EA6\u7A0B\u5E8F\u6761\u76EE\u3002\n\u8BE6\u7EC6\u8D44\u6599: {0}"
        }, {
            "RELNOTE", "FRM-92140: \u51FA\u73B0\u9519\u8BEF {0,number,#######}\u3002\u6709\u5173\u6B64\u9519\u8BEF\u7684\u76F8\u5173\u4FE1\u606F\u8BF7\u53C2\u9605\u53D1\u884C\u8BF4\u660E\u6587\u4EF6 (relnotes)\u3002"
        }, {
            "REQD", "\u8BF7\u6C42\u7684"
        }, {
            "SRVAPP", "\u6CE8\u518C\u8868\u6587\u4EF6\u4E2D\u4F7F\u7528\u7684\u5E94\u7528\u7A0B\u5E8F\u540D\u3002"
        }, {
            "SRVARGS", "\u4F20\u8F93\u5230 Runform \u670D\u52A1\u5668\u7684\u547D\u4EE4\u884C, \u5B83\u53EF\u4EE5\u88AB Forms runtime \u6267\u884C\u7A0B\u5E8F\u63A5\u53D7\u3002"
        }, {
            "SRVHOST", "\u8981\u8054\u7CFB\u7684\u4E3B\u673A\u540D\u3002"
        }, {
            "SRVPORT", "\u8054\u7CFB\u670D\u52A1\u5668\u7684\u7AEF\u53E3, \u9ED8\u8BA4\u4E3A 9000\u3002"
        }, {
            "SSOAUTHERR", "FRM-92145: SSO \u7528\u6237\u9A8C\u8BC1\u5931\u8D25\u3002"
        }, {
            "STRING", "\u5B57\u7B26\u4E32\u503C"
        }, {
            "TOONEW", "FRM-92150: WEB \u5BA2\u6237\u673A\u7248\u672C\u592A\u65B0\u3002"
        }, {
            "TOOOLD", "FRM-92160: WEB \u5BA2\u6237\u673A\u7248\u672C\u592A\u65E7\u3002"
        }, {
            "VERSION", "Forms Applet \u7248\u672C\u4E3A: {0}"
        }, {
            "MENUWINDOW", "\u7A97\u53E3(W)"
        }, {
            "MENUCASCADE", "\u5C42\u53E0(C)"
        }, {
            "MENUTILEH", "\u6C34\u5E73\u5E73\u94FA(H)"
        }, {
            "MENUTILEV", "\u5782\u76F4\u5E73\u94FA(V)"
        }, {
            "FIREWERR", "FRM-92170: \u9632\u706B\u5899\u6216\u4EE3\u7406\u670D\u52A1\u5668\u6CA1\u6709\u54CD\u5E94\u3002"
        }, {
            "HTTP1DOT1", "FRM-92180: \u5DF2\u7ECF\u68C0\u6D4B\u5230\u4F1A\u5BF9\u6027\u80FD\u4EA7\u751F\u4E0D\u5229\u5F71\u54CD\u7684\u7F51\u7EDC\u9519\u8BEF\u3002\n\u9632\u706B\u5899\u6216\u4EE3\u7406\u670D\u52A1\u5668\u53EF\u80FD\u4E0D\u7B26\u5408 HTTP 1.1 \u6807\u51C6\u3002"
        }, {
            "MENUCASCADEKEY", "C"
        }, {
            "MENUTILEHKEY", "H"
        }, {
            "MENUTILEVKEY", "V"
        }, {
            "MENUWINDOWKEY", "W"
        }, {
            "CLIPBOARD", "\u8BBF\u95EE\u7CFB\u7EDF\u526A\u8D34\u677F\u88AB\u62D2\u7EDD"
        }
    };

}
