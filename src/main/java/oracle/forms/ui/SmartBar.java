package oracle.forms.ui;

public class SmartBar
{
}
