package oracle.forms.handler;

public class TreeItem
{
}
