package oracle.forms.engine;

public interface MessageHandler
{
}
