/*
 * Adapts an ExpressCheckoutSeatSegmentModel to the shared SeatSegmentViewModel interface so the
 * checkout seat list can show an express checkout segment's seat.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;

import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatSegmentModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel;
import com.cynorix.mobile.android.R;

public class ExpressCheckoutSeatSegmentViewModel implements SeatSegmentViewModel {

    private ExpressCheckoutSeatSegmentModel expressCheckoutSeatSegmentModel;
    private Resources resources;

    public ExpressCheckoutSeatSegmentViewModel(ExpressCheckoutSeatSegmentModel expressCheckoutSeatSegmentModel, Resources resources) {
        this.expressCheckoutSeatSegmentModel = expressCheckoutSeatSegmentModel;
        this.resources = resources;
    }

    @Override
    public String getSeatNumber() {
        // The seat number and seat description are passed to the d_seat_label resource as format
        // arguments, in that order.
        return resources.getString(R.string.d_seat_label, expressCheckoutSeatSegmentModel.getSeatNumber(), expressCheckoutSeatSegmentModel.getSeatDescription());
    }
}
