package oracle.forms.ui;

public class DropDownListener
{
}
