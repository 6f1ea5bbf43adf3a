/*
 * Plain holder of customer text fields that callers fill and read directly, plus a console dump of
 * them.
 */
package net.dratetor.ebase.fcg.ui.test;

/*
 * The Customer data class.
 */
public class CustomerData
{
    // The Customer data variables.
    public String myCustomerCode;
    /**
     * All fields are public and unset ones stay null; there is no accessor layer or validation.
     */
    public String myName;
    public String myAddress;
    public String myCity;
    public String myState;
    public String myPostcode;
    public String myCountry;
    public String myContact;
    public String myPhone;
    public String myFax;
    public String myEmail;

    // This method prints out the Customer data on the system console.
    public void printData()
    {
        // String concatenation prints an unset field as the word null.
        System.out.println("Customer Code: " + myCustomerCode);
        System.out.println("Name         : " + myName);
        System.out.println("Address      : " + myAddress);
        System.out.println("City         : " + myCity);
        System.out.println("State        : " + myState);
        System.out.println("Postcode     : " + myPostcode);
        System.out.println("Country      : " + myCountry);
        System.out.println("Contact      : " + myContact);
        System.out.println("Phone        : " + myPhone);
        System.out.println("Fax          : " + myFax);
        System.out.println("Email        : " + myEmail);
    }
    
    /**
     * main ignores the customer fields entirely and lists the JVM's system properties, one per
     * line, on standard output.
     */
    public static void main(String args[]){
    	  //首先获得当前java环境所有的property，然后打印到控制台.
			System.getProperties().list(System.out); 

    }
}
