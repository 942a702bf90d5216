package oracle.forms.properties;

public class LanguageDirection
{
}
