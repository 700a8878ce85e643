/*
 * View contract for the purchase confirmation screen. It renders details with a click handler,
 * shows or hides a progress dialog, shows an error and finishes the activity.
 */
package app.purchase;

import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;

import handlers.ClickHandler;

public interface PurchaseConfirmationActivityView {

    void renderPurchaseConfirmation(PurchaseDetailsViewModel purchaseDetailsViewModel, ClickHandler clickHandler);

    void showProgressDialog();

    void hideProgressDialog();

    void showError();

    void finishActivity();
}
