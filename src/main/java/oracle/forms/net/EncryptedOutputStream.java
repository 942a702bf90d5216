package oracle.forms.net;

public class EncryptedOutputStream extends java.io.OutputStream
{
}
