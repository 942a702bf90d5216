/*
 * A small bean for the stand-in server's bean scripts (stubs/server/scripts/beans*.txt): a Swing
 * button that shows a count. The client's bean host (JavaContainer, VBean, BeanManager) finds its
 * members by introspection: the property pCount, the method mStep (arguments mStep$1, mStep$2 or
 * mStep$0 "by,label") and the listener lActionListener; a click is its event.
 */
package server;

import javax.swing.JButton;

public class CounterBean extends JButton
{
  private int mCount;

  public CounterBean()
  {
    super("Count 0");
  }

  public int getCount()
  {
    return mCount;
  }

  public void setCount(int count)
  {
    mCount = count;
    setText("Count " + count);
  }

  /** Adds to the count and names the step in the action command; returns the new count. */
  public int step(int by, String label)
  {
    setActionCommand(label);
    setCount(mCount + by);
    return mCount;
  }
}
