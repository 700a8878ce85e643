/*
 * Gson-exposed holder pairing a section title with its list of LineItem rows; it declares only
 * getters, and nothing in the class sets its fields.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class TaxBreakdownComponent {
    @Expose
    private String title;
    @Expose
    private ArrayList<LineItem> lineItems;

    public ArrayList<LineItem> getLineItems() {
        return lineItems;
    }

    public String getTitle() {
        return title;
    }
}
