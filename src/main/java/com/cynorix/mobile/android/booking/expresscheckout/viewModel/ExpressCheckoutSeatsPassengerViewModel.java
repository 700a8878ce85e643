/*
 * Adapts the express-checkout seat model to the legacy seats-passenger view-model contract, so the
 * legacy seat views can render it. The constructor picks one passenger entry once. The list
 * visibility and the link label then both depend on whether that passenger has any seat segments,
 * while the overall seat visibility depends only on the seat model's shown flag.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatsModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatsPassengerModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatsPassengerViewModel;
import com.cynorix.mobile.android.ResourceIds3;

public class ExpressCheckoutSeatsPassengerViewModel implements SeatsPassengerViewModel {

    private ExpressCheckoutSeatsModel expressCheckoutSeatsModel;
    private ExpressCheckoutSeatsPassengerModel expressCheckoutSeatsPassengerModel;
    private Resources resources;

    public ExpressCheckoutSeatsPassengerViewModel(ExpressCheckoutSeatsModel expressCheckoutSeatsModel, Resources resources) {
        this.expressCheckoutSeatsModel = expressCheckoutSeatsModel;

        if (expressCheckoutSeatsModel != null) {
            // Only the first passenger is kept, so a non-null seat model must carry at least one
            // passenger model, and later passengers are never read.
            this.expressCheckoutSeatsPassengerModel = expressCheckoutSeatsModel.getExpressCheckoutSeatsPassengerModels().get(0);
        } else {
            this.expressCheckoutSeatsPassengerModel = null;
        }
        this.resources = resources;
    }

    @Override
    public int getSeatHeaderVisibility() {
        // The header is hidden in every case in this flow.
        return View.GONE;
    }

    @Override
    public int getSeatListVisibility() {
        return (expressCheckoutSeatsPassengerModel != null &&
                !expressCheckoutSeatsPassengerModel.getExpressCheckoutSeatSegmentModels().isEmpty()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getSeatLinkName() {
        // Shows the "change" label once segments exist and the "select" label otherwise, including
        // when there is no seat model.
        return (expressCheckoutSeatsPassengerModel != null
                && !expressCheckoutSeatsPassengerModel.getExpressCheckoutSeatSegmentModels().isEmpty())
                ? resources.getString(ResourceIds3.seat_link_change) : resources.getString(ResourceIds3.seat_link_select);
    }

    @Override
    public int getSeatVisibility() {
        return (expressCheckoutSeatsModel != null && expressCheckoutSeatsModel.isSeatsShown()) ? View.VISIBLE
                : View.GONE;
    }

    @Override
    public String getSeatTitle() {
        return resources.getString(ResourceIds3.seat_title);
    }
}
