package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.TripsBrandsRepository;
import com.cynorix.mobile.util.UpgradePromoOmniture;

import upsell.fare.UpsellFareLoader;
import views.UpsellFareView;

/**
 * The upgrade offered on a booked trip (the upsell banner of the trip, the Today tab): the
 * flight-specific product modal of the trip's upsell cabin. Selecting the cabin adds the upsell
 * to the trip.
 */
public class PostPurchaseFlightSpecificProductActivity extends BaseFlightSpecificProductActivity implements UpsellFareView {

    private final UpsellFareLoader upsellFareLoader = new UpsellFareLoader();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upsellFareLoader.loadUpsell(this, TripsBrandsRepository.create(this));
    }

    @Override
    public void selectFlight(String elementName) {
        upsellFareLoader.addUpsellToTrip(new UpgradePromoOmniture(this));
        finish();
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.show(this, getString(R.string.please_wait), false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }

    /** The cabin could not be loaded: the error is shown and the modal closes. */
    @Override
    public void showError() {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setMessage(R.string.generic_error)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setCancelable(false)
                .show());
    }
}
