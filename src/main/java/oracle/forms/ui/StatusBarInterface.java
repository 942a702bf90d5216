package oracle.forms.ui;

public interface StatusBarInterface
{
}
