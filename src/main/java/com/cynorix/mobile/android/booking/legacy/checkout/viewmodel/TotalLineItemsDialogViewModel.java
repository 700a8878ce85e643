package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.ConfirmationPaymentSummary;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

/**
 * View model of the total line items dialog, opened from checkout (with the cart) and from
 * purchase confirmation (with the payment summary). The base class works out the edocs and gift
 * cards applied.
 */
public class TotalLineItemsDialogViewModel extends CheckoutTotalAndDetailBaseViewModel {

    private final Context context;
    private final boolean isCheckout;

    public TotalLineItemsDialogViewModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, Context context, boolean isCheckout,
                                         @Nullable FlightProductCartModel flightProductCartModel,
                                         @Nullable ConfirmationPaymentSummary confirmationPaymentSummary) {
        super(tripTotalForAllPaxResponseModel, flightProductCartModel, confirmationPaymentSummary);
        this.context = context;
        this.isCheckout = isCheckout;
    }
}
