/*
 * View contract that renders purchase details and toggles a loader and an error, with no click
 * handler.
 */
package app.purchase;

import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;

public interface PurchaseConfirmationView {

    void renderPurchaseConfirmation(PurchaseDetailsViewModel purchaseDetailsViewModel);

    void showLoader();

    void hideLoader();

    void showError();
}
