package oracle.forms.engine;

public interface FormsDispatcherInterface
{
}
