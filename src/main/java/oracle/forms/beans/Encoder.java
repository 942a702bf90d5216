package oracle.forms.beans;

public interface Encoder
{
}
