package oracle.forms.engine;

public class DeferredMessage
{
}
