package oracle.forms.test;

public interface Test
{
}
