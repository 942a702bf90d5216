package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese messages for the Forms engine. ResourceBundle picks this class by its name
 * suffix, so the class name must stay RunformBundle_pt_BR. Keys missing here fall back to the
 * parent bundle for pt, then the base RunformBundle, if those exist.
 */
public class RunformBundle_pt_BR extends ListResourceBundle
{
	private static final Object[][] sMessageStrings ={
	    {"ACCCLS", "FRM-92000: Erro Interno: Falha ao acessar Classe Java.\nDetalhes Completos: {0}"},
		{"ALT", " alt "}, // Space's are for formatting
		{"BADARGS", "FRM-92010: par\u00e2metro serverArgs n\u00e3o foi definido ou \u00e9 nulo"},
		{"BADURL", "FRM-92020: URL inv\u00e1lido {0} enviado ao browser com o destino {1}\nDetalhes Completos: {2}"},
		{"CANCEL", "Cancelar"},
        {"CLSMIS", "FRM-92030: Erro Interno: Falha ao localizar nome de classe para handleClassId={0}. N\u00e3o encontrado no registro?"},
		{"CLSMIS2", "FRM-92040: Erro Interno: Falha ao localizar Classe Java.\nDetalhes Completos: {0}"},
		{"CONFAIL", "FRM-92050: Falha ao estabelecer conex\u00e3o com o Servidor: {0}:{1,number,#######}"},
		{"CONMACH", "FRM-92060: Falha ao estabelecer conex\u00e3o com o Servidor.\nEspecifica\u00e7\u00e3o de m\u00e1quina incorreta: {0}:{1,number,#######}"},
        {"CREOBJ", "FRM-92070: Erro Interno: Falha ao criar Objeto Java.\nDetalhes Completos: {0}"},
		{"DETAILS", "Detalhes..."},
        {"ERRCONN","Erro na conex\u00e3o ao servidor"},
        {"EXECFAIL", "FRM-92080: Falha ao executar comando .\n   Comando = {0} {1}\nDetalhes Completos: {2}"},
		{"FIND", " Localizar"},
		{"GENERIC", "FRM-92090: Ocorreu um erro inesperado."},
		{"INTEGER", "Valor inteiro"},
        {"INTERNAL", "FRM-93000: Erro interno inesperado.\nDetalhes : {0}"},
        {"JINITVER", "FRM-92095: Vers\u00e3o do Oracle JInitiator \u00e9 muito antiga. Instale a vers\u00e3o {0} ou outra mais recente."},
		{"LOV", "Lista de Valores"},
		{"LOVWARN", "Advert\u00eancia: A utiliza\u00e7\u00e3o de % para ver todos os valores pode levar muito tempo. Se voc\u00ea utilizar crit\u00e9rios que reduzam a lista, a opera\u00e7\u00e3o poder\u00e1 ser significativamente mais r\u00e1pida."},
		{"MULTILINE", " Multilinha"},
		{"NEGRESP", "Tamanho de conte\u00fado negativo de {0}" },
        {"NETERR", "FRM-92100: Sua conex\u00e3o com o Servidor foi interrompida.\nIsso pode ser resultado de um erro na rede ou de uma falha no Servidor.\nVoc\u00ea precisar\u00e1 restabelecer a sess\u00e3o."},
        {"NETERR2", "FRM-92101: Houve uma falha no Forms Server durante a inicializa\u00e7\u00e3o. Isso pode ter acontecido em decorr\u00eancia de uma configura\u00e7\u00e3o inv\u00e1lida.\n" +
                    "Verifique o arquivo de log do servidor Web para obter detalhes."} ,
        {"NETERR3","FRM-92102: Ocorreu um erro de rede.\n" +
                   "O Forms Client tentou restabelecer sua conex\u00e3o com o Servidor {0} vez(es) sem \u00eaxito.\nVerifique a conex\u00e3o com a rede e tente novamente mais tarde."},
        {"NETERR4","FRM-92103: Ocorreu um erro de rede.\n O Forms Client tentar\u00e1 agora restabelecer sua conex\u00e3o com o Servidor.\n" +
                    "Pressione OK para continuar ou Cancelar caso deseje terminar sua sess\u00e3o com Forms sem tentar se reconectar (as altera\u00e7\u00f5es n\u00e3o salvas ser\u00e3o perdidas)."} ,
        {"NORESP", "Tamanho de conte\u00fado negativo ou zero do servidor" },
        {"OIDAUTHERR", "O usu\u00e1rio n\u00e3o tem as credenciais apropriadas configuradas em OID"},
        {"OIDCONERR","Erro de configura\u00e7\u00e3o: n\u00e3o \u00e9 poss\u00edvel estabelecer conex\u00e3o \u00e0 OID"},
		{"OK", "OK"},
        {"PWDMISMATCH", "FRM-92110: As novas senhas n\u00e3o coincidem. Torne-as id\u00eanticas."},
		{"RBACCTXT", "{0} de {1}"},
		{"RECONN", "Reconectando (tentativa {0} de {1})..."},
        {"REGMIS", "FRM-92120: Arquivo de registro {0} n\u00e3o encontrado."},
        {"REGMIS2", "FRM-92130: Registro n\u00e3o encontrado ou cont\u00e9m uma entrada inv\u00e1lida para o Dispatcher.\nDetalhes Completos: {0}"},
        {"RELNOTE", "FRM-92140: Erro {0,number,#######} ocorreu. Consulte o arquivo de notas da release (relnotes) para obter informa\u00e7\u00f5es sobre esse erro."},
		{"REQD", " Obrigat\u00f3rio"},
		{"SRVAPP", "Nome da aplica\u00e7\u00e3o usado no arquivo de registro."},
		{"SRVARGS", "A linha de comandos a ser especificada para o servidor Runform, exatamente como \u00e9 aceita pelo execut\u00e1vel do Forms Runtime."},
		{"SRVHOST", "Nome do host a ser contactado."},
		{"SRVPORT", "Porta para contactar o Servidor; default 9000."},
		{"SSOAUTHERR","FRM-92145: Falha de Autentica\u00e7\u00e3o de Usu\u00e1rio SSO."},
		{"STRING", "Valor da string"},
		{"TOONEW", "FRM-92150: Vers\u00e3o de Client WEB muito recente."},
		{"TOOOLD", "FRM-92160: Vers\u00e3o de Cliente WEB muito antiga."},
		{"VERSION", "Vers\u00e3o do Forms Applet \u00e9 : {0}"},
        {"MENUWINDOW", "Janela"},
        {"MENUCASCADE", "Em Cascata"},
        {"MENUTILEH", "Lado a Lado Horizontalmente"},
        {"MENUTILEV", "Lado a Lado Verticalmente"},
        {"FIREWERR", "FRM-92170: Firewall ou servidor proxy n\u00e3o est\u00e1 respondendo."},
        {"HTTP1DOT1", "FRM-92180: Detectamos erros de rede que afetar\u00e3o o desempenho de forma adversa .\n" +
        		      "Talvez o seu firewall ou servidor proxy n\u00e3o seja compat\u00edvel com o HTTP 1.1."},
        {"MENUCASCADEKEY","C"},
        {"MENUTILEHKEY","H"},
        {"MENUTILEVKEY","V"},
        {"MENUWINDOWKEY","W"},
        {"CLIPBOARD","Acesso \u00e0 \u00c1rea de Transfer\u00eancia do Sistema Negado"}
	};


	/**
	 * ListResourceBundle calls this once and copies the rows into its own lookup map, so later
	 * changes to the array are not seen by that bundle instance. The shared static array is
	 * returned directly, which means a caller could still change it in place.
	 */
	public Object[][] getContents()
	{
		return sMessageStrings;
	}
}
