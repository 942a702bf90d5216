/*
 * Supplies Turkish text for the same client messages, labels and menu entries, keyed by the same
 * names in the same order as the Swedish table. ResourceBundle calls getContents and answers
 * getString by key, falls back to a parent bundle when a key is absent, and throws
 * MissingResourceException when no bundle has it. Messages with braces are MessageFormat patterns,
 * where a doubled apostrophe prints as one, so Sınıfı''na appears as Sınıfı'na, while a lone
 * apostrophe would start a quoted section.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for Turkish locales because the _tr suffix matches the language
 * code tr. It needs to stay public and keep its implicit no-argument constructor so ResourceBundle
 * can instantiate it.
 */
public class RunformBundle_tr extends ListResourceBundle {
	/**
	 * Keys are the lookup names used by callers and stay unchanged across translations; only the
	 * second element of each pair is translated. Placeholder numbers must keep their meaning even
	 * when word order changes, as in NETERR3, where {0} is the failed-attempt count placed inside
	 * the sentence. {1,number,#######} prints a port such as 9000 without a group separator. The
	 * single letters under the names ending in KEY each occur in the matching menu label, for
	 * example B in Basamakla.
	 */
	private static final Object[][] sMessageStrings = {
		{ "ACCCLS", "FRM-92000: Dahili Hata: Java Sınıfı''na erişilemedi.\nTam Detay: {0}" },
		{ "ALT", " alt "},
		{ "BADARGS", "FRM-92010: serverArgs parametresi ayarlanmamış veya boş" },
		{ "BADURL", "FRM-92020: Geçersiz {0} URL''si {1} hedefiyle gözatıcıya gönderildi\n" +
			    "Tam Detay: {2}" },
		{ "CANCEL", "İptal" },
		{ "CLSMIS", "FRM-92030: Dahili Hata: handleClassId={0} için sınıf adı bulunamadı. Kayıt defterinde eksik olabilir mi?" },
		{ "CLSMIS2", "FRM-92040: Dahili Hata: Java Sınıfı bulunamadı.\nTam Detay: {0}" },
		{ "CONFAIL", "FRM-92050: Bağlanmanın başarısız olduğu Sunucu: {0}:{1,number,#######}" },
		{ "CONMACH", "FRM-92060: Sunucuya bağlanılamadı.\nHatalı makine tanımı: {0}:{1,number,#######}" },
		{ "CREOBJ", "FRM-92070: Dahili Hata: Java Nesnesi yaratılamadı.\nTam Detay: {0}" },
		{ "DETAILS", "Detaylar..." },
		{ "ERRCONN", "Sunucuya bağlanırken hata oluştu" },
		{ "EXECFAIL", "FRM-92080: Komut yürütülemedi.\n   Komut = {0} {1}\nTam Detay: {2}" },
		{ "FIND", " Bul"},
		{ "GENERIC", "FRM-92090: Beklenmeyen hata oluştu." },
		{ "INTEGER", "Tamsayı değer" },
		{ "INTERNAL", "FRM-93000: Beklenmeyen dahili hata.\nDetaylar : {0}" },
		{ "JINITVER", "FRM-92095: Oracle JInitiator sürümü çok eski.  Lütfen {0} veya üst sürüm yükleyin." },
		{ "LOV", "Değerler Listesi" },
		{ "LOVWARN", "Uyarı: Tüm değerleri görmek için % girmek, çok zaman alabilir. Listeyi daraltmak için ölçüt girmek, hızı önemli ölçüde artıracaktır." },
		{ "MULTILINE", " Çoklu Satır" },
		{ "NEGRESP", "{0} öğesinden alınan negatif içerik uzunluğu" },
		{ "NETERR", "FRM-92100: Sunucu bağlantınız kesildi.\nBu, ağ sorununa veya Sunucu'da hataya neden olabilir.\nOturumunuzu yeniden başlatmanız gerekebilir." },
		{ "NETERR2", "FRM-92101: Forms Sunucusu başlarken hata ortaya çıktı. Bunun nedeni geçersiz konfigürasyon olabilir.\nDetaylar için lütfen web sunucusu günlük dosyasına bakın." },
		{ "NETERR3", "FRM-92102: Ağ hatası oluştu.\n" + 
                             "Forms İstemcisi''nin Sunucu''ya bağlanma denemesi {0} kez başarısız oldu.\n" +
                             "Lütfen ağ bağlantınızı denetleyip yeniden deneyin."  },
		{ "NETERR4", "FRM-92103: Ağ hatası oluştu.\n" + 
                             " Forms İstemcisi, şimdi Sunucu bağlantısını yeniden kurmayı deneyecek.\n" +
                             "Devam etmek için Tamam, Forms oturumunu yeniden bağlanmayı denemeden sonlandırmak için İptal (kaydedilmeyen değişiklikler kaybolur) düğmesine basın."  },
		{ "NORESP", "Sunucudan alınan negatif veya sıfır içerik uzunluğu" },
		{ "OIDAUTHERR", "Kullanıcı, OID'de konfigüre edilmiş uygun kimlik tanıtım bilgilerine sahip değil" },
		{ "OIDCONERR", "Konfigürasyon hatası: OID'ye bağlanılamadı", },
		{ "OK", "Tamam" },
		{ "PWDMISMATCH", "FRM-92110: Yeni parolalar eşleşmiyor. Lütfen ikisini aynı hale getirin." },
		{ "RBACCTXT", "{0} / {1}" },
                { "RECONN", "Yeniden bağlanılıyor (deneyin: {0} / {1})..." },
		{ "REGMIS", "FRM-92120: {0} kayıt defteri dosyası eksik.", },
		{ "REGMIS2", "FRM-92130: Kayıt defteri eksik veya Dağıtımcı girişi geçersiz.\nTam Detay: {0}", },
		{ "RELNOTE", "FRM-92140: {0,number,#######} hatası oluştu. Bu hata hakkında bilgi almak için sürüm notları dosyasına (relnotes) bakın.", },
		{ "REQD", " Gerekli"},
		{ "SRVAPP", "Kayıt defteri dosyasında kullanılan uygulama yazılım adı." },
		{ "SRVARGS", "Komut satırının, Forms çalışma zamanı kitaplığı öyle varsaydığı için Runform sunucusuna aktarılması gerekiyor." },
		{ "SRVHOST", "Bağlanılacak ana bilgisayarın adı." },
		{ "SRVPORT", "Sunucu'ya bağlanacak bağlantı noktası, öndeğer 9000." },
		{ "SSOAUTHERR", "FRM-92145: SSO Kullanıcı Yetki Doğrulaması başarısız." },
		{ "STRING", "Dize değeri" },
		{ "TOONEW", "FRM-92150: WEB Client Sürümü çok yeni.", },
		{ "TOOOLD", "FRM-92160: WEB Client Sürümü çok eski.", },
		{ "VERSION", "Formlar Uygulaması sürümü: {0}" },
	        { "MENUWINDOW", "Pencere"},
                { "MENUCASCADE", "Basamakla"},
		{ "MENUTILEH", "Yatay Döşe"},
	        { "MENUTILEV", "Dikey Döşe"},
		{ "FIREWERR", "FRM-92170: Güvenlik duvarı veya proxy sunucusu yanıt vermiyor." },
		{ "HTTP1DOT1", "FRM-92180: Performansı olumsuz yönde etkileyecek ağ hataları algıladık.\n" +
		        "Güvenlik duvarınız veya proxy sunucunuz HTTP 1.1 uyumlu olmayabilir." },
	        { "MENUCASCADEKEY", "B"},
		{ "MENUTILEHKEY", "Y"},
	        { "MENUTILEVKEY", "D"},
	        { "MENUWINDOWKEY", "P"},
		{"CLIPBOARD", "Sistem Panosuna Erişim Reddedildi"}



    };

    /**
     * Hands back the static array itself. ListResourceBundle copies its pairs into a lookup map on
     * first use, so the array must not be null and every key must be a String. Changes to the
     * array after that first load would not reach lookups.
     */
    public Object[][] getContents() {
        return sMessageStrings;
    }

}
