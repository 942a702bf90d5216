package oracle.forms.handler;

public class PopupHelpItem
{
}
