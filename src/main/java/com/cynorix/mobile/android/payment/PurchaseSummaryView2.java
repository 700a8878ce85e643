/*
 * Operations a purchase summary screen offers to the code driving it. They cover reading the
 * entered address, form of payment and receipt email, showing progress, error, dialog and
 * confirmation results, filling the passenger and profile sections, and tracking whether an I/O
 * error occurred.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.profile.AddressProfile;

public interface PurchaseSummaryView2 {
	void clearSensitiveFields();

    AddressProfile getAddress();

	FormOfPayment getFormOfPayment();

	void populateTripExtrasPassengers();

	void displayCartError(ErrorBase errorBase, int requestCode);

	void displayPurchaseConfirmation();

	void displayEmailReceiptError(ErrorBase errorBase, boolean wasBackendError);

    void populateProfile();

	void setHasIOException(boolean hasIOException);

	void dismissProgressDialog();

	void displayProgressDialog(String message);

	void handlePartialResponse();

	void displayDialogBox(int errorTextId);

    String getEmailForReciept();

    boolean isHasIOException();

    void removePassengersView();
}
