package oracle.forms.ui;

public interface IView
{
}
