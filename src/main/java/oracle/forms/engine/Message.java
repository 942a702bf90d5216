package oracle.forms.engine;

public class Message
{
}
