package oracle.forms.ui;

public interface CustomListener
{
}
