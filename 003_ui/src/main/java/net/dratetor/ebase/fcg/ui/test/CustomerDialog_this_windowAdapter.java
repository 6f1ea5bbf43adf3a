/*
 * Window listener that passes only window-opened events on to its CustomerDialog; other window
 * events do nothing.
 */
package net.dratetor.ebase.fcg.ui.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CustomerDialog_this_windowAdapter extends WindowAdapter {
    private CustomerDialog adaptee;
    CustomerDialog_this_windowAdapter(CustomerDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void windowOpened(WindowEvent e) {
        adaptee.this_windowOpened(e);
    }
}
