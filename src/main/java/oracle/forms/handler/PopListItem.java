package oracle.forms.handler;

public class PopListItem
{
}
