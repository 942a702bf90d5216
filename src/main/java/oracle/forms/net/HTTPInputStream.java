package oracle.forms.net;

public class HTTPInputStream extends java.io.InputStream
{
}
