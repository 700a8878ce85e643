package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.ConfirmationPaymentSummary;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

/**
 * View model of the total line items dialog, opened from checkout (with the cart) and from
 * purchase confirmation (with the payment summary). The base class works out the edocs and gift
 * cards applied; the dialog's lines (base fare, taxes and fees, seats, upgrades, amount due) are
 * those of the trip total, as the checkout's own line items view model reads them.
 */
public class TotalLineItemsDialogViewModel extends CheckoutTotalAndDetailBaseViewModel {

    private final Context context;
    private final boolean isCheckout;
    private final com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel lines;

    public TotalLineItemsDialogViewModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, Context context, boolean isCheckout,
                                         @Nullable FlightProductCartModel flightProductCartModel,
                                         @Nullable ConfirmationPaymentSummary confirmationPaymentSummary) {
        super(tripTotalForAllPaxResponseModel, flightProductCartModel, confirmationPaymentSummary);
        this.context = context;
        this.isCheckout = isCheckout;
        this.lines = new com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel(tripTotalForAllPaxResponseModel, context, isCheckout);
    }

    public String getTotalBaseFare() {
        return lines.getTotalBaseFare(context);
    }

    public String getTaxesAndFeesLabel() {
        return lines.getTaxesAndFeesLabel(context);
    }

    public int getTaxesAndFeesLinkVisibility() {
        return lines.getTaxesAndFeesLinkVisibility();
    }

    public String getSeatsTotalAmount() {
        return lines.getSeatsTotalAmount(context);
    }

    public int getSeatsTotalVisibility() {
        return lines.getSeatsTotalVisibility();
    }

    public String getTotalUpgradesAmount() {
        return lines.getTotalUpgradesAmount(context);
    }

    public int getTotalUpgradesVisibility() {
        return lines.getTotalUpgradesVisibility();
    }

    public String getTotalAmountDue() {
        return lines.getTotalAmountDue(context);
    }
}
