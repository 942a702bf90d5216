package oracle.forms.handler;

import oracle.forms.properties.ID;

/**
 * A handler that hosts foreign content (a bean): the content hands values and events to it by
 * property id, and the item value can be read and written as a string.
 */
public interface Contained
{
  void setItemValue(String value);

  String getItemValue();

  /**
   * Called by the content; the id says which property the value is for.
   */
  void setProperty(ID id, Object value);
}
