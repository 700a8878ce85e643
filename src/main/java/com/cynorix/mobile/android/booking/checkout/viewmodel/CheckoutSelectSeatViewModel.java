package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatItemsModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatsPassengerViewModel;

import java.util.List;

public class CheckoutSelectSeatViewModel implements SeatsPassengerViewModel {
    private Resources resources;
    private List<SeatItemsModel> seatItemsModelList;

    public CheckoutSelectSeatViewModel(Resources resources,
                                       List<SeatItemsModel> seatItemsModelList) {
        this.resources = resources;
        this.seatItemsModelList = seatItemsModelList;
    }

    @Override
    public String getSeatLinkName() {
        // A null list counts as empty here, the same as in the list and header visibilities.
        return !CollectionUtilities.isEmpty(seatItemsModelList) ? resources.getString(R.string.express_checkout_seat_added)
                : resources.getString(R.string.express_checkout_seat_not_added);
    }

    @Override
    public int getSeatListVisibility() {
        return !CollectionUtilities.isEmpty(seatItemsModelList) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSeatHeaderVisibility() {
        return CollectionUtilities.isEmpty(seatItemsModelList) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getSeatVisibility() {
        // The seat row always shows; only its label, list and header depend on whether seats were
        // added.
        return View.VISIBLE;
    }

    @Override
    public String getSeatTitle() {
        return resources.getString(R.string.express_checkout_seats);
    }
}
