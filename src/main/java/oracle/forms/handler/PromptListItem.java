package oracle.forms.handler;

public class PromptListItem
{
}
