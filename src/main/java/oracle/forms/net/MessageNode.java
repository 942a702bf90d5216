package oracle.forms.net;

public class MessageNode
{
}
