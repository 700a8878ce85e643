/*
 * Lets purchase summary logic read the address, card and receipt email, and drive the screen:
 * progress dialog, cart and email errors, passenger views, refresh, confirmation and clearing of
 * sensitive fields.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.profile.AddressProfile;

/**
 * Interface that provides access to data to display in Purchase Summary
 *
 */
public interface PurchaseSummaryCartDisplayable
{
    AddressProfile getAddress();

    FormOfPayment getFormOfPayment();

    String getEmailForReciept();

    /**
     * Read and written as a pair, this is an IO exception flag that the implementer keeps between
     * calls.
     */
    boolean isHasIOException();

    void setHasIOException(boolean hasIOException);

    void displayProgressDialog(String message);

    void dismissProgressDialog();

    void populateTripExtrasPassengers();

    void handlePartialResponse();

    void displayCartError(ErrorBase errorBase, int resultCode);

    void refresh();

    void displayEmailReceiptError(ErrorBase errorBase, boolean isEmail);

    void populateProfile ();

    void displayDialogBox (int idToDisplay);

    void removePassengersView ();

    void displayPurchaseConfirmation ();

    void clearSensitiveFields();
}
