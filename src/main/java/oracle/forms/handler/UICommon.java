package oracle.forms.handler;

public class UICommon
{
}
