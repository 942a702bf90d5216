package oracle.forms.properties;

public class ImageScrollPolicy
{
}
