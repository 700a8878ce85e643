/*
 * Holds a US address together with a list of states. Both fields stay null until their setters are
 * called, and the list is kept by reference rather than copied.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.services.bean.internationalcheckin.State;
import com.cynorix.mobile.services.bean.internationalcheckin.USAddress;

import java.util.ArrayList;

public class USAddressStates {
    private USAddress usAddress;
    private ArrayList<State> states;

    public USAddressStates() {}

    public ArrayList<State> getStates() {
            return states;
    }

    public USAddress getUsAddress() {
            return usAddress;
    }

    public void setStates(ArrayList<State> states) {
            this.states = states;
    }

    public void setUsAddress(USAddress usAddress) {
            this.usAddress = usAddress;
    }
}
