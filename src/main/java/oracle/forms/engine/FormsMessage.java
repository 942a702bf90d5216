package oracle.forms.engine;

public class FormsMessage
{
}
