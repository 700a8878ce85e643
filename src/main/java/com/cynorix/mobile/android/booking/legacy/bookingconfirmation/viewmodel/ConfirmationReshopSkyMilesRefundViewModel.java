/*
 * Shows one passenger's miles refund on the reshop confirmation as a recycler row. Name, member
 * number and balance come from the passenger's refund detail, and the message comes from the
 * shared reshop content. The member number is formatted through a string resource only when it is
 * read.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopContent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopRefundDetail;

public class ConfirmationReshopSkyMilesRefundViewModel extends BaseObservable implements RecyclerComponent {

    private String passengerName;
    private String skymilesNumber;
    private String refundBalance;
    private String refundMessage;

    /**
     * Rows built with the same reshop content all carry the same refund message. Only the
     * passenger fields differ per row.
     */
    ConfirmationReshopSkyMilesRefundViewModel(PurchaseAllReshopRefundDetail refundDetail, PurchaseAllReshopContent reshopContent) {
        passengerName = refundDetail.getPassengerName();
        skymilesNumber = refundDetail.getSkyMilesNumber();
        refundBalance = refundDetail.getBalance();
        refundMessage = reshopContent.getSkymilesRefund();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.confirmation_reshop_skymiles_refund_row;
    }

    @Override
    public int dataBindingVariable() {
        return 153;
    }

    public String getPassengerName() {
        return passengerName;
    }

    /**
     * Needs a Context because the number is inserted into a resource format at read time. A null
     * number is passed through to the format as is.
     */
    public String getSkymilesNumber(Context context) {
        return context.getString(ResourceIds3.confirmation_skymiles_number, skymilesNumber);
    }

    public String getRefundBalance() {
        return refundBalance;
    }

    public String getRefundMessage() {
        return refundMessage;
    }
}
