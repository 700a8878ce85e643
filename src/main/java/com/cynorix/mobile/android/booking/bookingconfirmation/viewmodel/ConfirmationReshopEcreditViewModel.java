/*
 * Holds one refund-detail row for the reshop confirmation list. The constructor copies the
 * passenger, credit and balance values from a PurchaseAllReshopRefundDetail, plus one shared
 * refund message from PurchaseAllReshopContent. The getters then hand these values to the layout
 * returned by layoutResId. Two getters take a Context because they wrap their raw value in a
 * formatted string resource.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopContent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopRefundDetail;

public class ConfirmationReshopEcreditViewModel extends BaseObservable implements ViewModel {

    private String passengerName;
    private String skymilesNumber;
    private String eCreditNumber;
    private String expirationDate;
    private String refundBalance;
    private String creditType;
    private String refundMessage;

    /**
     * Values are read once here and never reassigned, so no BaseObservable change notification is
     * ever needed. Nulls from the detail are stored as they are.
     */
    ConfirmationReshopEcreditViewModel(PurchaseAllReshopRefundDetail eCredit, PurchaseAllReshopContent content) {
        passengerName = eCredit.getPassengerName();
        skymilesNumber = eCredit.getSkyMilesNumber();
        eCreditNumber = eCredit.geteCreditNumber();
        expirationDate = eCredit.getExpirationDate();
        refundBalance = eCredit.getBalance();
        creditType = eCredit.getCreditType();
        refundMessage = content.geteCreditRefund();
    }

    public String getPassengerName() {
        return passengerName;
    }

    /**
     * Formats the stored number into a label resource on each call, so the raw skymilesNumber
     * value is never returned on its own.
     */
    public String getSkymilesNumber(Context context) {
        return context.getString(R.string.confirmation_reshop_ecredit_delta_skymiles_label, skymilesNumber);
    }

    public String getECreditNumber() {
        return eCreditNumber;
    }

    public String getExpirationDate(Context context) {
        return context.getString(R.string.confirmation_reshop_ecredit_expires, expirationDate);
    }

    public String getRefundBalance() {
        return refundBalance;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getRefundMessage() {
        return refundMessage;
    }

    @Override
    public int dataBindingVariable() {
        return 158;
    }

    @Override
    public int layoutResId() {
        return R.layout.confirmation_reshop_ecredit;
    }
}
