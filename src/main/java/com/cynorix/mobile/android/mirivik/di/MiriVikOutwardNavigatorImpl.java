/*
 * Supplies the concrete outward navigator by extending the base navigator and filling in the bag
 * and flight-specific product entries. Bag search and bag tracking both open the same embedded web
 * activity through one private helper. The product entry starts the post-purchase activity and
 * passes the record locator along.
 */
package com.cynorix.mobile.android.mirivik.di;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.PostPurchaseFlightSpecificProductActivity;
import com.cynorix.mobile.android.mirivik.di.impl.BaseMiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

/**
 * Navigates to today mode outward actions.
 */
public class MiriVikOutwardNavigatorImpl extends BaseMiriVikOutwardNavigator {

    @Override
    public void navigateToAirportBagCarouselFlow(Context context, Destination destination) {
    }

    @Override
    public void navigateToBagSearch(Context context) {
        showBagsWebView(context);
    }

    @Override
    public void navigateToBagTrack(Context context, BagTrackFlowParams bagTrackFlowParams) {
        // Bag tracking is shown in the bags web view
        showBagsWebView(context);
    }

    /**
     * Starts the embedded web activity with URL type 62. Both bag entries go through here, so
     * changing this value changes both of them.
     */
    private void showBagsWebView(Context context) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", 62);
        context.startActivity(intent);
    }

    @Override
    public void navigateToFlightSpecificProduct(Context context, String recordLocator) {
        Intent intent = new Intent(context, PostPurchaseFlightSpecificProductActivity.class);
        // The target activity looks these extras up by name, so both keys must stay exactly as
        // written.
        intent.putExtra("com.cynorix.mobile.android.proxyId", "flightSpecificProduct");
        intent.putExtra("upsell_pnr_confirmation_number", recordLocator);
        context.startActivity(intent);
    }

    
    @Override
    public void navigateToUpgradeStandby(Context context, UpgradeStandbyParams upgradeStandbyParams) {

    }

    @Override
    public void navigateToUpgradeStandbyFlightSelection(Context context, UpgradeStandbyParams upgradeStandbyParams) {

    }
}
