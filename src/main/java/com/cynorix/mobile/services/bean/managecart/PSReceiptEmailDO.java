package com.cynorix.mobile.services.bean.managecart;

import java.io.Serializable;
import java.util.ArrayList;

/** One purchase-summary receipt email: to whom, for which ticket, listing the products bought. */
public class PSReceiptEmailDO implements Serializable {
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String ticketNumber;
    private ArrayList<String> purchasedProducts;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public ArrayList<String> getPurchasedProducts() {
        return purchasedProducts;
    }

    public void setPurchasedProducts(ArrayList<String> purchasedProducts) {
        this.purchasedProducts = purchasedProducts;
    }
}
