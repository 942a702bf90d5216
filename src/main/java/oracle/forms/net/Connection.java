package oracle.forms.net;

public interface Connection
{
}
