/*
 * Defines named form action constants, each a FormAction carrying a numeric ID, and keeps a static
 * table indexed by that ID so a number can be mapped back to its object. Every constructor call
 * registers the new instance in that table and grows it when needed, so custom actions created
 * later join the same lookup that getInstance reads.
 */
package oracle.forms.properties;

public class FormAction extends Property {
	/**
	 * Lookup table from ID to action. It must be declared before the constants because static
	 * initializers run in textual order and each constant's constructor writes into it. Slots with
	 * no action stay null, for example index 4.
	 */
	private static FormAction sMember[] = new FormAction[200];

	public static final FormAction FA_NEXT_FIELD = new FormAction(1);

	public static final FormAction FA_PREVIOUS_FIELD = new FormAction(2);

	public static final FormAction FA_CLEAR_FIELD = new FormAction(3);

	public static final FormAction FA_UP = new FormAction(6);

	public static final FormAction FA_DOWN = new FormAction(7);

	public static final FormAction FA_SCROLL_UP = new FormAction(12);

	public static final FormAction FA_SCROLL_DOWN = new FormAction(13);

	public static final FormAction FA_EDIT = new FormAction(22);

	public static final FormAction FA_RETURN = new FormAction(27);

	public static final FormAction FA_LIST_OF_VALUES = new FormAction(29);

	public static final FormAction FA_HELP = new FormAction(30);

	public static final FormAction FA_EXIT = new FormAction(32);

	public static final FormAction FA_SHOW_KEYS = new FormAction(35);

	public static final FormAction FA_COMMIT = new FormAction(36);

	public static final FormAction FA_NEXT_PRIMARY_KEY = new FormAction(61);

	public static final FormAction FA_CLEAR_RECORD = new FormAction(62);

	public static final FormAction FA_DELETE_RECORD = new FormAction(63);

	public static final FormAction FA_DUPLICATE_RECORD = new FormAction(64);

	public static final FormAction FA_INSERT_RECORD = new FormAction(65);

	public static final FormAction FA_NEXT_SET_OF_RECORDS = new FormAction(66);

	public static final FormAction FA_NEXT_RECORD = new FormAction(67);

	public static final FormAction FA_PREVIOUS_RECORD = new FormAction(68);

	public static final FormAction FA_CLEAR_BLOCK = new FormAction(69);

	public static final FormAction FA_BLOCK_MENU = new FormAction(70);

	public static final FormAction FA_NEXT_BLOCK = new FormAction(71);

	public static final FormAction FA_PREVIOUS_BLOCK = new FormAction(72);

	public static final FormAction FA_DUPLICATE_FIELD = new FormAction(73);

	public static final FormAction FA_CLEAR_FORM = new FormAction(74);

	public static final FormAction FA_ENTER_QUERY = new FormAction(76);

	public static final FormAction FA_EXECUTE_QUERY = new FormAction(77);

	public static final FormAction FA_DISPLAY_ERROR = new FormAction(78);

	public static final FormAction FA_PRINT = new FormAction(79);

	public static final FormAction FA_COUNT_QUERY = new FormAction(80);

	public static final FormAction FA_UPDATE_RECORD = new FormAction(81);

	public static final FormAction FA_FUNCTION_0 = new FormAction(82);

	public static final FormAction FA_FUNCTION_1 = new FormAction(83);

	public static final FormAction FA_FUNCTION_2 = new FormAction(84);

	public static final FormAction FA_FUNCTION_3 = new FormAction(85);

	public static final FormAction FA_FUNCTION_4 = new FormAction(86);

	public static final FormAction FA_FUNCTION_5 = new FormAction(87);

	public static final FormAction FA_FUNCTION_6 = new FormAction(88);

	public static final FormAction FA_FUNCTION_7 = new FormAction(89);

	public static final FormAction FA_FUNCTION_8 = new FormAction(90);

	public static final FormAction FA_FUNCTION_9 = new FormAction(91);

	public static final FormAction FA_LIST_TAB_PAGES = new FormAction(95);

	static {
		// Clears every slot, then stores each constant at its toID() index, so after class setup
		// the table holds only these constants, each at its own ID.
		for (int i = 0; i < sMember.length; i++)
			sMember[i] = null;

		sMember[FA_NEXT_FIELD.toID()] = FA_NEXT_FIELD;
		sMember[FA_PREVIOUS_FIELD.toID()] = FA_PREVIOUS_FIELD;
		sMember[FA_CLEAR_FIELD.toID()] = FA_CLEAR_FIELD;
		sMember[FA_UP.toID()] = FA_UP;
		sMember[FA_DOWN.toID()] = FA_DOWN;
		sMember[FA_SCROLL_UP.toID()] = FA_SCROLL_UP;
		sMember[FA_SCROLL_DOWN.toID()] = FA_SCROLL_DOWN;
		sMember[FA_EDIT.toID()] = FA_EDIT;
		sMember[FA_RETURN.toID()] = FA_RETURN;
		sMember[FA_LIST_OF_VALUES.toID()] = FA_LIST_OF_VALUES;
		sMember[FA_HELP.toID()] = FA_HELP;
		sMember[FA_EXIT.toID()] = FA_EXIT;
		sMember[FA_SHOW_KEYS.toID()] = FA_SHOW_KEYS;
		sMember[FA_COMMIT.toID()] = FA_COMMIT;
		sMember[FA_NEXT_PRIMARY_KEY.toID()] = FA_NEXT_PRIMARY_KEY;
		sMember[FA_CLEAR_RECORD.toID()] = FA_CLEAR_RECORD;
		sMember[FA_DELETE_RECORD.toID()] = FA_DELETE_RECORD;
		sMember[FA_DUPLICATE_RECORD.toID()] = FA_DUPLICATE_RECORD;
		sMember[FA_INSERT_RECORD.toID()] = FA_INSERT_RECORD;
		sMember[FA_NEXT_SET_OF_RECORDS.toID()] = FA_NEXT_SET_OF_RECORDS;
		sMember[FA_NEXT_RECORD.toID()] = FA_NEXT_RECORD;
		sMember[FA_PREVIOUS_RECORD.toID()] = FA_PREVIOUS_RECORD;
		sMember[FA_CLEAR_BLOCK.toID()] = FA_CLEAR_BLOCK;
		sMember[FA_BLOCK_MENU.toID()] = FA_BLOCK_MENU;
		sMember[FA_NEXT_BLOCK.toID()] = FA_NEXT_BLOCK;
		sMember[FA_PREVIOUS_BLOCK.toID()] = FA_PREVIOUS_BLOCK;
		sMember[FA_DUPLICATE_FIELD.toID()] = FA_DUPLICATE_FIELD;
		sMember[FA_CLEAR_FORM.toID()] = FA_CLEAR_FORM;
		sMember[FA_ENTER_QUERY.toID()] = FA_ENTER_QUERY;
		sMember[FA_EXECUTE_QUERY.toID()] = FA_EXECUTE_QUERY;
		sMember[FA_DISPLAY_ERROR.toID()] = FA_DISPLAY_ERROR;
		sMember[FA_PRINT.toID()] = FA_PRINT;
		sMember[FA_COUNT_QUERY.toID()] = FA_COUNT_QUERY;
		sMember[FA_UPDATE_RECORD.toID()] = FA_UPDATE_RECORD;
		sMember[FA_FUNCTION_0.toID()] = FA_FUNCTION_0;
		sMember[FA_FUNCTION_1.toID()] = FA_FUNCTION_1;
		sMember[FA_FUNCTION_2.toID()] = FA_FUNCTION_2;
		sMember[FA_FUNCTION_3.toID()] = FA_FUNCTION_3;
		sMember[FA_FUNCTION_4.toID()] = FA_FUNCTION_4;
		sMember[FA_FUNCTION_5.toID()] = FA_FUNCTION_5;
		sMember[FA_FUNCTION_6.toID()] = FA_FUNCTION_6;
		sMember[FA_FUNCTION_7.toID()] = FA_FUNCTION_7;
		sMember[FA_FUNCTION_8.toID()] = FA_FUNCTION_8;
		sMember[FA_FUNCTION_9.toID()] = FA_FUNCTION_9;
		sMember[FA_LIST_TAB_PAGES.toID()] = FA_LIST_TAB_PAGES;
	}

	/**
	 * Registers this instance under functionID. A negative ID makes the array access throw
	 * ArrayIndexOutOfBoundsException after the superclass constructor has already run.
	 */
	public FormAction(int functionID) {
		super(functionID);
		// Grows the table to functionID + 100 slots and copies the old entries; for example ID 250
		// with 200 slots gives 350 slots, with the new ones null.
		if (functionID >= sMember.length) {
			FormAction tempMember[] = new FormAction[functionID + 100];
			for (int i = 0; i < tempMember.length; i++)
				tempMember[i] = null;

			System.arraycopy(sMember, 0, tempMember, 0, sMember.length);
			sMember = tempMember;
		}
		// A repeated ID is not rejected: a message goes to standard output and the newer instance
		// replaces the older one, so getInstance then returns the newer one.
		if (sMember[functionID] != null)
			System.out.println("Overwriting an existing function with a custom function. " + "Function id = "
					+ functionID);
		sMember[functionID] = this;
	}

	/**
	 * Returns null both for IDs outside the table and for in-range IDs with no registered action,
	 * such as 4.
	 */
	public static final FormAction getInstance(int functionID) {
		if (!isValid(functionID))
			return null;
		else
			return sMember[functionID];
	}

	/**
	 * Checks only the range against the current table length, not whether an action is registered,
	 * so isValid(4) is true while getInstance(4) is null; the range widens whenever the
	 * constructor grows the table.
	 */
	public static final boolean isValid(int functionID) {
		return 0 <= functionID && functionID < sMember.length;
	}

	/**
	 * Renders the numeric ID from toID() as decimal text rather than a constant name.
	 */
	public String toString() {
		return Integer.toString(toID());
	}

}
