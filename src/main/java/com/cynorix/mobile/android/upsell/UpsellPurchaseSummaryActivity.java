package com.cynorix.mobile.android.upsell;

import android.content.Intent;

import com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity;

/**
 * The purchase summary of a post-purchase upsell (First/Business or Comfort+). The seat map's
 * PurchaseSummaryFlow brings it back to the front with the upsell type once the seats are chosen,
 * and the confirmation is told which upsell was bought.
 */
public class UpsellPurchaseSummaryActivity extends PurchaseSummaryActivity {

    static final String EXTRA_UPSELL_TYPE = "com.cynorix.android.upsell_type";
    private static final String EXTRA_UPSELL_CLASS = "com.cynorix.android.upsell_class";

    /** The summary is reused from the seat map, so the newest intent carries the upsell type. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void addPurchaseConfirmationExtras(Intent confirmationIntent) {
        UpsellType upsellType = (UpsellType) getIntent().getSerializableExtra(EXTRA_UPSELL_TYPE);
        confirmationIntent.putExtra(EXTRA_UPSELL_CLASS, UpsellType.getUpsellTypeMappingValue(upsellType));
    }
}
