/*
 * Describes one property by name, Java type and access mask; the gettable and settable flags are
 * bits read from the mask.
 */
package oracle.forms.properties;

public class PropertyInfo {
	public PropertyInfo(String name, Class type, PropertyMask mask) {
		mName = name;
		mType = type;
		mMask = mask;
	}

	public String getName() {
		return mName;
	}

	public Class getType() {
		return mType;
	}

	public boolean isSettable() {
		// True when the mask's ID shares any bit with SETTABLE's ID; a null mask throws
		// NullPointerException here.
		return (mMask.toID() & PropertyMask.SETTABLE.toID()) != 0;
	}

	public boolean isGettable() {
		return (mMask.toID() & PropertyMask.GETTABLE.toID()) != 0;
	}

	public String toString() {
		return "Name = " + mName + "    Type = " + mType.getName() + "    Gettable = " + isGettable()
				+ "    Settable = " + isSettable();
	}

	private String mName;

	private Class mType;

	private PropertyMask mMask;
}
