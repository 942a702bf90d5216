/*
 * Immutable holder for one int mask; two instances are equal when their mask values match.
 */
package oracle.forms.engine;

class DeleteMask
{
  public final int mMask;

  public DeleteMask(int mask)
  {
    mMask = mask;
  }

  public boolean equals(DeleteMask o)
  {
    return mMask == o.mMask;
  }

  public String toString()
  {
    return new String("DeleteMask : " + String.valueOf(this.mMask));
  }
}
