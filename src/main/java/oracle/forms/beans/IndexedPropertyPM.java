package oracle.forms.beans;

import java.beans.IndexedPropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * IndexedPropertyPM is a MethodHelperPM which takes an index
 */
public class IndexedPropertyPM extends MethodHelperPM {

  private Method mRead = null;
  private Method mWrite = null;
  /**
   * Supplies the element index for each read or write.
   */
  private PropertyManager mIndexPM=null;
  public IndexedPropertyPM(BeanManager owner, IndexedPropertyDescriptor desc,PropertyManager indexPM,Class propClass) {
    super(owner,propClass);
    mIndexPM=indexPM;
    mRead = desc.getIndexedReadMethod();
    mWrite = desc.getIndexedWriteMethod();
  }

  public Object getProperty() {
    // A null index reaches the indexed getter as a null argument, unlike setProperty.
    Object[] args=new Object[1];
    // need to get index from the index property manager
    args[0]= (Integer) mIndexPM.getProperty();
    if (invokeMethod(mRead,args)) {
      return getResult();
    } else {
      return null;
    }
  }

  public boolean setProperty(Object val) {
    // need to get index from the index property manager
    Integer index=(Integer) mIndexPM.getProperty();
    // A missing index falls back to element 0, so a write lands on the first element.
    if(index==null) {
      // make it 0 in case index is not sent correctly,
      // so that an exception is not thrown
      index=new Integer(0);
    }
    Object args[] = new Object[2];
    args[0]=index;
    args[1] = val;
    return invokeMethod(mWrite, args);
  }
}
