/*
 * Supplies the legacy trip-insurance view model with the protection HTML and script taken from the
 * express-checkout seats model. Insurance counts as visible only when that model exists and both
 * strings are non-null, and only then are the inherited text and script fields filled.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.view.View;

import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatsModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripInsuranceViewModel;

public class ExpressCheckoutTripInsuranceViewModel extends TripInsuranceViewModel {

    private final ExpressCheckoutSeatsModel expressCheckoutSeatsTripsExtrasModel;

    public ExpressCheckoutTripInsuranceViewModel(ExpressCheckoutSeatsModel expressCheckoutSeatsTripsExtrasModel) {
        // The model must be stored before the visibility check below, which reads it through the
        // getters.
        this.expressCheckoutSeatsTripsExtrasModel = expressCheckoutSeatsTripsExtrasModel;
        if(getTripInsuranceVisibility() == View.VISIBLE) {
            tripInsuranceText = expressCheckoutSeatsTripsExtrasModel.getTripProtectionHTML();
            tripInsuranceJs = expressCheckoutSeatsTripsExtrasModel.getTripProtectionJS();
        }
    }


    public String getTripInsuranceJs() {
        return expressCheckoutSeatsTripsExtrasModel == null ? "" : expressCheckoutSeatsTripsExtrasModel.getTripProtectionJS();
    }

    public String getTripInsuranceText() {
        return expressCheckoutSeatsTripsExtrasModel == null ? "" : expressCheckoutSeatsTripsExtrasModel.getTripProtectionHTML();
    }

    @Override
    public int getTripInsuranceVisibility(){
        return (expressCheckoutSeatsTripsExtrasModel != null && isValidTripInsurance()) ? View.VISIBLE : View.GONE;
    }

    private boolean isValidTripInsurance(){
        // The getters return an empty string for a missing model, so this test only rejects null
        // strings coming from a present model.
        return getTripInsuranceJs() != null && getTripInsuranceText() != null;
    }
}
