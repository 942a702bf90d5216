package oracle.forms.net;

public class EncryptedInputStream extends java.io.InputStream
{
}
