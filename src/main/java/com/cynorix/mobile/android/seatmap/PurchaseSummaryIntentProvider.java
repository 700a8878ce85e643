/*
 * Builds the intent that opens the upsell purchase summary for a given seat map channel. The
 * public method always takes the upsell path. The upsell type extra is FirstBusiness only for
 * FIRST_UPSELL, and the other UpsellType value for every other channel. After that, extras and
 * flags shared by all summary launches are added.
 */
package com.cynorix.mobile.android.seatmap;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.upsell.UpsellPurchaseSummaryActivity;
import com.cynorix.mobile.android.upsell.UpsellType;

/**
 * {@link PurchaseSummaryIntentProvider} determines which {@link Intent} to use to launch the
 * purchase summary.
 */
public class PurchaseSummaryIntentProvider {

    private Context context;
    private SeatMapChannel channel;

    public PurchaseSummaryIntentProvider(Context context, SeatMapChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    private Intent getPurchaseSummaryIntentForUpsell() {
        Intent purchaseSummaryIntent = new Intent(context, UpsellPurchaseSummaryActivity.class);
        purchaseSummaryIntent.putExtra("com.cynorix.android.upsell_type", channel.isFirstUpsell() ? UpsellType.FirstBusiness : UpsellType.DeltaComfortPlus);

        setCommonIntentData(purchaseSummaryIntent);

        return purchaseSummaryIntent;
    }

    private void setCommonIntentData(Intent intent) {
        intent.putExtra("isComingFromSeats", true);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing summary activity in the back
        // stack. It removes the activities above it and delivers the new intent to that activity
        // instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public Intent getPurchaseSummaryIntent() {
        return getPurchaseSummaryIntentForUpsell();
    }

}
