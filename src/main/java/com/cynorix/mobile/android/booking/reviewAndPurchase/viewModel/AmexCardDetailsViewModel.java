/*
 * Read-only display state for a stored card's details. It holds the image, number, expiry, a
 * store-card label with its show flag, and a nested billing address model. The fields are
 * package-private and have no setters here.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import android.view.View;

public class AmexCardDetailsViewModel {

    String imageUrl;
    String cardNumber;
    String expiryDate;
    String storeMyCardLabel;
    boolean shouldShowStoreToWallet;
    BillingAddressViewModel billingAddressViewModel;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreMyCardLabel() {
        return storeMyCardLabel;
    }

    public boolean getShouldShowStoreToWallet() {
        return shouldShowStoreToWallet;
    }

    /**
     * Turns the flag into a view visibility for binding. True gives View.VISIBLE; false gives
     * View.GONE, which also frees the row's layout space.
     */
    public int storeToWalletVisibility() {
        return shouldShowStoreToWallet ? View.VISIBLE : View.GONE;
    }

    public BillingAddressViewModel getBillingAddressViewModel() {
        return billingAddressViewModel;
    }

}
