package oracle.forms.net;

public class ConnectionException extends java.io.IOException
{
}
