/*
 * Describes one reshop refund row that, unlike the eCredit row in this package, carries no credit
 * number, expiry date or credit type. The name, skymilesNumber and balance come from a
 * PurchaseAllReshopRefundDetail, and the message comes from the content's getSkymilesRefund value.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopContent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopRefundDetail;

public class ConfirmationReshopSkyMilesRefundViewModel extends BaseObservable implements ViewModel {
    private String passengerName;
    private String skymilesNumber;
    private String refundBalance;
    private String refundMessage;

    /**
     * Both arguments are dereferenced immediately, so neither may be null.
     */
    ConfirmationReshopSkyMilesRefundViewModel(PurchaseAllReshopRefundDetail skymilesRefundDetail, PurchaseAllReshopContent reshopContent) {
        passengerName = skymilesRefundDetail.getPassengerName();
        skymilesNumber = skymilesRefundDetail.getSkyMilesNumber();
        refundBalance = skymilesRefundDetail.getBalance();
        refundMessage = reshopContent.getSkymilesRefund();
    }

    public String getPassengerName() {
        return passengerName;
    }

    /**
     * Uses the same label resource as the eCredit row, so both rows show the number with the same
     * wording.
     */
    public String getSkymilesNumber(Context context) {
        return context.getString(R.string.confirmation_reshop_ecredit_delta_skymiles_label, skymilesNumber);
    }

    public String getRefundBalance() {
        return refundBalance;
    }

    public String getRefundMessage() {
        return refundMessage;
    }

    @Override
    public int dataBindingVariable() {
        return 160;
    }

    @Override
    public int layoutResId() {
        return R.layout.confirmation_reshop_sky_miles_refund;
    }
}
