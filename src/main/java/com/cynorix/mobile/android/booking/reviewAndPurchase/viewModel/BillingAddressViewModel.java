/*
 * Read-only billing address display state; addressViewVisibility maps the visible flag to
 * View.VISIBLE or View.GONE, so a hidden address takes no space.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import android.view.View;

public class BillingAddressViewModel {

    private String text;
    private String address;
    private boolean visible;

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getAddress() {
        return address;
    }

    public int addressViewVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

}
