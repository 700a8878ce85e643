/*
 * Click handler for an a la carte upsell promo. A click on the promo view or its action view
 * passes the seat map channel, the fare model and the current form of payment to the promo action
 * listener.
 */
package com.cynorix.mobile.android.upsell.alacarte.clicklistener;

import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

import promo.PromoActionListener;

public class UpsellPromoClickListener implements View.OnClickListener{

    private PromoActionListener promoOnClickHandler;
    private SeatMapChannel seatMapChannel;
    private AlaCarteUpsellFare upsellFareModel;

    public UpsellPromoClickListener(PromoActionListener promoOnClickHandler, SeatMapChannel seatMapChannel, AlaCarteUpsellFare upsellFareModel) {
        this.promoOnClickHandler = promoOnClickHandler;
        this.seatMapChannel = seatMapChannel;
        this.upsellFareModel = upsellFareModel;
    }

    @Override
    public void onClick(View view) {
        // Without a fare model, the click is ignored and the payment mode is left unchanged.
        if(upsellFareModel == null){
            return;
        }
        // PaymentMode's default is updated on every click that has a model, even when the view id
        // matches neither promo view. The form of payment is then read back from PaymentMode.
        PaymentMode.setDefaultPaymentMode(upsellFareModel.getUpsellPaymentMode());
        String formOfPayment = PaymentMode.getDefaultPaymentMode();
        if (view.getId() == AppResourceIds.PROMO_VIEW || view.getId() == AppResourceIds.PROMO_ACTION_VIEW) {
            promoOnClickHandler.onPromoClick(seatMapChannel, upsellFareModel, formOfPayment);
        }
    }
}
