/*
 * Contract that the purchase summary presenter drives. It covers progress and error dialogs,
 * starting the confirmation flow, and building bridge dialogs for tax breakdown, payment
 * confirmation and switching to money. It also takes radio button events, clears sensitive fields
 * and receives the retrieved profile.
 */
package com.cynorix.mobile.android.payment.upsell.view;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

public interface PurchaseSummaryView {

    void showErrorDialog(NetworkError networkError);

    void dismissProgressDialog();

    void showProgressDialog();

    void startPurchaseConfirmationFlow(PurchaseDetailsViewModel purchaseDetailsViewModel);

    /**
     * Each dialog builder returns the dialog that onRenderDialog hands back to the bridge; the
     * JsObject is the callback passed through unchanged.
     */
    AbstractNativeUiActivity.Dialog showTaxBreakDownDialog(String taxBreakDownText,
                                                           JsObject javascriptCallBack);

    AbstractNativeUiActivity.Dialog showConfirmPaymentDialog(String confirmButtonText,
                                                             JsObject javascriptCallBack);

    AbstractNativeUiActivity.Dialog showSwitchToMoneyDialog(String switchButonText,
                                                            JsObject javascriptCallBack);

    void radioButtonClicked(int apiRadioButtonValue);

    void onRadioButtonLeftClick();

    void onRadioButtonRightClick();

    void showRefreshingTrip();

    void clearSensitiveFields();

    void onSuccessfulProfileRetrial(RetrieveProfileResponse retrieveProfileResponse);
}
