/*
 * Stand-in for oracle.bali.share.collection.StringKey, outside code that no package registry serves:
 * a named key for tables such as the UI defaults; two keys with the same name are equal.
 */
package oracle.bali.share.collection;

public class StringKey
{
  private final String _name;

  public StringKey(String name)
  {
    _name = name;
  }

  public boolean equals(Object o)
  {
    return (o instanceof StringKey) && _name.equals(((StringKey)o)._name);
  }

  public int hashCode()
  {
    return _name.hashCode();
  }

  public String toString()
  {
    return _name;
  }
}
