package oracle.forms.engine;

public interface FormsMessageListener
{
}
