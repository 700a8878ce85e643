package com.cynorix.mobile.android.payment.upsell.handler;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel;
import com.cynorix.mobile.android.payment.upsell.models.PassengerModel;

/**
 * Handles taps on the flight rows of the purchase summary: a tap on a row's seat asks the page's
 * script to change that passenger's seat, priced in the payment mode chosen on the summary.
 */
public class PurchaseSummaryHandler {

    /** The script event that opens the seat map for a passenger of the summary. */
    static final String CHANGE_SEAT = "change_seat";

    private final HybridEventListener hybridEventListener;
    private String paymentMode = PaymentMode.getDefaultPaymentMode();

    public PurchaseSummaryHandler(HybridEventListener hybridEventListener) {
        this.hybridEventListener = hybridEventListener;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * The flight row itself carries no ids; the script knows the flight from the passenger's seat
     * it rendered, so only the passenger and the payment mode are sent.
     */
    public void onSeatClick(FlightInfoModel flightInfo, PassengerModel passengerInfo) {
        if (passengerInfo == null) {
            return;
        }
        hybridEventListener.onEvent(CHANGE_SEAT, new String[]{passengerInfo.getPaxId(), paymentMode});
    }
}
