package oracle.forms.engine;

public interface FontTable
{
}
