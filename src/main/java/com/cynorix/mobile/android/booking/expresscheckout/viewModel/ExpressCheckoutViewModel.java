/*
 * Holds the express-checkout model and two flags, and derives section visibility from them. The
 * redesign flag switches between the new and older upsell sections, and the residual-value flag
 * gates the e-credit section. It also wraps the residual details into the list that the e-credit
 * section binds to.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ReshopEcreditViewModel;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressCheckoutViewModel {
    private ExpressCheckoutModel expressCheckoutModel;
    private boolean isFive0Redesign;
    private boolean isEMDResidualValueEnabled;

    public ExpressCheckoutViewModel(ExpressCheckoutModel expressCheckoutModel,
                                    boolean isFive0Redesign,
                                    boolean isEMDResidualValueEnabled) {
        this.expressCheckoutModel = expressCheckoutModel;
        this.isFive0Redesign = isFive0Redesign;
        this.isEMDResidualValueEnabled = isEMDResidualValueEnabled;

    }

    public int getECreditVisibility() {
        // All three conditions must hold: the flag is on, residual details are present, and they
        // contain at least one passenger.
        return isEMDResidualValueEnabled && expressCheckoutModel.getResidualDetails() != null && !ListUtils.isEmpty(expressCheckoutModel.getResidualDetails().getPassengers()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads the model passed in, not the stored one, and always returns a single-element list.
     */
    public List<ReshopEcreditViewModel> getExpressCheckoutReshopEcreditViewModels(ExpressCheckoutModel expressCheckoutModel, Context context) {
        List<ReshopEcreditViewModel> reshopEcreditViewModels = new ArrayList<>();
        reshopEcreditViewModels.add(new ReshopEcreditViewModel(expressCheckoutModel.getResidualDetails(), context));

        return reshopEcreditViewModels;
    }

    public int getFive0Visibility() {
        return isFive0Redesign ? View.VISIBLE : View.GONE;
    }

    public int getPreFive0UpsellVisibility() {
        // Shown only in the older layout and only when upsell options exist; an empty options list
        // still counts as present, because only null is checked.
        return expressCheckoutModel.getAvailableUpsellOptions() != null && !isFive0Redesign ?
                View.VISIBLE : View.GONE;
    }

}
