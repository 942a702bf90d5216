package oracle.forms.ui;

public class DropDownEvent
{
}
