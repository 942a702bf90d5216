package oracle.forms.handler;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.util.EventObject;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ListView;

/**
 * Modal dialog that displays a table of help data and is dismissed
 * with an OK button.
 */
public class HelpDialog extends CommonDialog implements ActionListener {
    
    /**
     * Margin in pixels on all four sides of the table.
     */
    private static final int HELP_MARGIN = 10; // margins between edges of dialog and table text 
    
    private static int sHandlerClassId = 0;
    
    // button that dismisses the dialog
    private PushButton  mOKButton = null;

    // The table of help data, and the dataSources that back it
    private ListView mTable = null;
    private ArrayOneDDataSource mColumnSource = null;
    private ArrayTwoDDataSource mDataSource = null;
    private int mNumCols = 0, mNumRows = 0;
    private ScrollBox mScrollBox;
    
    public static final String DEFAULT_HELP_DLG_NAME = "Forms_Help_Dialog";
    
    // constructor
    public HelpDialog() {
        super();
        setHandler(this);
    }

    public void keyPressedImpl(KeyEvent e) {
		int virtualKeyCode = e.getKeyCode();
		// Enter closes the dialog the same way cancel does; other keys use the default handling.
		if (virtualKeyCode == KeyEvent.VK_ENTER) { // Cancel
			e.consume();
			doCancelDialog();
		} else {
			super.keyPressedImpl(e);
			return;
		}
	}
    
    /** 
     * Override default method
     * This method takes care of setting up the GUI aspects of the dialog.
     */
    public synchronized void onCreate(Runform top, Message msg) {
    	
    	msg.size();
    	
    	GridBagLayout gbl = new GridBagLayout();
    	GridBagConstraints gc = new GridBagConstraints();
        
        // button bar holding the OK button
        ButtonBar buttons = new ButtonBar();
        
    	super.onCreate(top, msg);
 
    	// Modal dialog owned by the dispatcher's frame.
    	mDialog = createDialog(top.getFrame(), true); 
    	mDialog.setTitle("Help");
    	    	
    	// Set up the dialog
    	this.getContent().setLayout(gbl);
    	setResizable(true);
    	setAutoSize(false);
    	setAutoCenter(true);
    	setComponent(mDialog);
    	
    	// Construct the table
    	
    	// First the column data source
    	mColumnSource = new ArrayOneDDataSource(null);
    	// Then the data source
    	mDataSource = new ArrayTwoDDataSource(0, 0);
    	// Now the table itself
    	mTable = new ListView(mColumnSource, mDataSource);
    	mTable.setReadOnly(true);
    	mTable.setFont(new Font("SansSerif", Font.PLAIN, 12));
    	mScrollBox = new ScrollBox(mTable, 0, 0);
    	gc.gridx = 0;
    	gc.gridy = 0;
    	gc.gridwidth = 1;
    	gc.gridheight = 1;
    	gc.insets.top =HELP_MARGIN;
    	gc.insets.bottom = HELP_MARGIN;
    	gc.insets.left = HELP_MARGIN;
    	gc.insets.right = HELP_MARGIN;
    	gc.fill = GridBagConstraints.BOTH;
    	gc.anchor = GridBagConstraints.NORTH;
    	gc.weightx = 1;
    	gc.weighty = 1;
    	// The table fills row 0 and takes all extra space.
    	gbl.setConstraints(mScrollBox, gc); // Table goes across, down

    	mOKButton = new PushButton("OK");
    	mOKButton.addActionListener(this);
    	mOKButton.addKeyListener(this);
    	buttons.add(mOKButton);
    	gc.gridx = 0;
    	gc.gridy = 1;
        gc.fill = GridBagConstraints.NONE; // don't grow
    	gc.anchor = GridBagConstraints.SOUTHEAST; // bottom right
        gc.weighty = 0; // don't grow in y direction
    	// With weighty 0 the button row stays at its natural height.
    	gbl.setConstraints(buttons, gc); // buttons go below the table
    	    	
    	mTable.addKeyListener(this);
    	
        // initialize
        onUpdate(msg);
        
        // populate
        getContent().add(mScrollBox);
        getContent().add(buttons);
        mOKButton.setDefault(true);
        setCancelButton(mOKButton);
        show();
    }
    
    /**
     * Override default method
     */
    public synchronized void onRegister(int handlerClass) {
        sHandlerClassId  = handlerClass;
    }
    
    /**
     * Override default method
     */
    public synchronized boolean onUpdate(int method, Object arg) {
        boolean result = true;
        String button = null, col = null;
        
        switch (method) {
	        case 108:
	        	col = (String) arg;
	        	if(col == null) {
	        		mTable.setHeaderVisible(false);
	        	} else {
		        	String [] header = new String[1];
		        	header[0] = col;
	        		
		        	// Header texts are inserted at the current column count, so a 108 update must
		        	// come before the 109 update for the same column.
		        	mColumnSource.addItems(mNumCols, header);
	        	}
	        	break;
	        case 109:
	        	// Adds one data column of the given width; mNumCols counts columns created this
	        	// way.
	        	mDataSource.addColumns(mNumCols, 1);
	        	mTable.setColumnWidth(mNumCols, ((Integer)arg).intValue());
	        	mNumCols++;
	        	break;
	        case 122:
	        	// Each row array needs at least mNumCols entries, or an index exception is thrown.
	        	String [] theInfo = (String[]) arg;
	        	mDataSource.addRows(mNumRows, 1);
	        	for(int i = 0; i < mNumCols; i++) 
	        		mDataSource.setData(i, mNumRows, theInfo[i]);
	        	mNumRows++;
	        	break;
            case 119:
                button = (String) arg;
                button = processLabel(button, mOKButton);
                mOKButton.setLabel(button);
                break;
            case 129:
                mDialog.setTitle((String) arg);
                if (getDispatcher().getRecordNames()) {
                    // The fixed dialog name is recorded only when the dispatcher records names.
                    super.onUpdate(539, DEFAULT_HELP_DLG_NAME);
                }
                break;
	    default:
		result = super.onUpdate(method,arg);
        }
    	
    	return result;
    }
    
    /**
     * Override default method
     */
    public synchronized void onDestroy() {
    	super.onDestroy();

        mTable = null;

        mOKButton = null;
    }
    
    /**
     * Override default method
     */
    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    public void actionPerformed(ActionEvent e) {
        sendConfirmation(e);
    }
    
    public void windowClosing(WindowEvent anEvent) {
        sendConfirmation(anEvent);
    }
    
    /**
     * Override default method, does nothing
     */
    public void listProperties(PrintStream out, String padding) {
    }
    
    /**
     * Disposes the dialog and sends a message back to the dispatcher
     * when the OK button or the dialog itself is the event source.
     */
    private void sendConfirmation(EventObject anEvent) {
        // Does nothing once detached from the dispatcher.
        if(getDispatcher()==null) return;
        
        if (anEvent.getSource() == mOKButton || 
            anEvent.getSource() == mDialog ) {

            disposeDialog();
            Message msg;
            // Tells the dispatcher the dialog was closed after it has been disposed.
            msg = new Message(getHandler(), 171, null);
            getHandler().getDispatcher().onMessage(msg, 0);
        }
    }
}
