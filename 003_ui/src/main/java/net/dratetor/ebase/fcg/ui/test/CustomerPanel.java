package net.dratetor.ebase.fcg.ui.test;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.panels.FcgDialog;
import net.dratetor.ebase.fcg.ui.panels.FcgPanel;

/**
 * The Customer entry panel.
 */
public class CustomerPanel extends FcgPanel
{
    // Declare the ComboBox choicelist values.
    private static final String[] COUNTRY_LIST = {"Australia", "England", "Japan", "USA"};

    // Declare the Customer data fields.
    private JTextField      myCustomerCodeField = new JTextField();
    private JTextField      myNameField         = new JTextField();
    private JTextArea       myAddressField      = new JTextArea(3, 20);
    private JTextField      myCityField         = new JTextField();
    private JTextField      myStateField        = new JTextField();
    private JTextField      myPostcodeField     = new JTextField();
    /**
     * A non-editable combo box built from a non-empty array starts with the first country
     * selected.
     */
    private JComboBox myCountryField      = new JComboBox(COUNTRY_LIST);
    private JTextField      myContactField      = new JTextField();
    private JTextField      myPhoneField        = new JTextField();
    private JTextField      myFaxField          = new JTextField();
    private JTextField      myEmailField        = new JTextField();
    Component hstrut1 = Box.createHorizontalStrut(8);
    Component hstrut2 = Box.createHorizontalStrut(8);
    JButton jButton1 = new JButton();

    /** Creates an empty Customer panel. */
    public CustomerPanel() {
        // init runs before jbInit, so the labelled items are added before jbInit changes the
        // layout.
        super();
        init();
    	// If jbInit fails, the trace is printed and the panel keeps only what init added.
    	try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    }

    // The initialization routine gets called from the constructor.
    private void init()
    {
        // Items appear in the order they are added.
        setBorder(BorderFactory.createEtchedBorder());
        addItem("Customer Code", myCustomerCodeField);
        addItem("Name",          myNameField);
        // The address area wraps into a vertical scrollbar only, with no horizontal scrolling.
        addItem("Address",       new JScrollPane(myAddressField, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
        addItem("City",          myCityField);
        addItem("State",         myStateField);
        addItem("Postcode",      myPostcodeField);
        addItem("Country",       myCountryField);
        addItem("Contact",       myContactField);
        addItem("Phone",         myPhoneField);
        addItem("Fax",           myFaxField);
        addItem("Email",         myEmailField);
        
    }

    // This method retrieves the data from the panel, and returns the results in
    // a CustomerData object.
    public CustomerData getCustomerData()
    {
        // A new object is returned on each call, so later edits in the panel do not change it.
        CustomerData customerData = new CustomerData();

        // Get the Customer data from the fields.
        customerData.myCustomerCode = myCustomerCodeField.getText();
        customerData.myName         = myNameField.getText();
        customerData.myAddress      = myAddressField.getText();
        customerData.myCity         = myCityField.getText();
        customerData.myState        = myStateField.getText();
        customerData.myPostcode     = myPostcodeField.getText();
        // Gives null when the selection has been cleared.
        Object country              = myCountryField.getSelectedItem();
        customerData.myCountry      = country == null ? null : country.toString();
        customerData.myContact      = myContactField.getText();
        customerData.myPhone        = myPhoneField.getText();
        customerData.myFax          = myFaxField.getText();
        customerData.myEmail        = myEmailField.getText();

        return customerData;
    }


    /** Sets the Customer data in the panel.
        @see #getCustomerData()
    */
    public void setCustomerData(CustomerData customerData)
    {
        // Set the Customer data in the fields.
        myCustomerCodeField.setText(customerData.myCustomerCode);
        // A null field clears its text component, so reading the panel back gives "" rather than
        // null.
        myNameField.setText(customerData.myName);
        myAddressField.setText(customerData.myAddress);
        myCityField.setText(customerData.myCity);
        myStateField.setText(customerData.myState);
        myPostcodeField.setText(customerData.myPostcode);
        // A non-editable combo box ignores a value that is not in COUNTRY_LIST and keeps its
        // current selection.
        myCountryField.setSelectedItem(customerData.myCountry);
        myContactField.setText(customerData.myContact);
        myPhoneField.setText(customerData.myPhone);
        myFaxField.setText(customerData.myFax);
        myEmailField.setText(customerData.myEmail);
    }


    // This static method creates a Customer panel inside a dialog frame. After
    // creating it, the routine retrieves the Customer data from the panel and
    // prints it to the system console.
    public static void main(String[] args)
    {
        // Create the panel and dialog.
        CustomerPanel panel  = new CustomerPanel();
        // The panel becomes the whole content pane, and pack sizes the dialog to it.
        FcgDialog    dialog = new FcgDialog((Frame) null, "Customer Details (LabelledItemPanel)");

        // Show the contents of the panel in a dialog.
        dialog.setContentPane(panel);
        dialog.pack();
        // isCancel is read only after show returns.
        dialog.show();

        // Check the clicked button.
        if (!dialog.isCancel())
        {
            // Get the data.
            CustomerData customerData = panel.getCustomerData();

            // Print the data to the console.
            customerData.printData();
        }

        // We are done with the demo.
        System.exit(0);
    }
  /**
   * Runs after init. Everything added here is placed by absolute bounds.
   */
  private void jbInit() throws Exception {
    this.setInputVerifier(null);
    // From here on no layout manager positions children. Each child shows at its own bounds.
    this.setLayout(null);
    hstrut2.setBounds(new Rectangle(69, 381, 160, 20));
    jButton1.setBounds(new Rectangle(30, 390, 81, 23));
    jButton1.setText("jButton1");
    
    // hstrut1 has no bounds set, so it keeps its default bounds.
    this.add(hstrut1, null);
    this.add(hstrut2);
    this.add(jButton1);
  }
}
