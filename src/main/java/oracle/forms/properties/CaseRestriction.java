package oracle.forms.properties;

public class CaseRestriction
{
}
