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
    private boolean isSeatRestricted;
    private boolean isSeatSelectable = true;

    public CheckoutSelectSeatViewModel(Resources resources,
                                       List<SeatItemsModel> seatItemsModelList) {
        this.resources = resources;
        this.seatItemsModelList = seatItemsModelList;
    }

    /**
     * The legacy checkout's form: a fare brand with seat restrictions (basic economy) shows no
     * seat row unless seat selection is switched on for such fares (toggle seat_selectable).
     */
    public CheckoutSelectSeatViewModel(Resources resources, List<SeatItemsModel> seatItemsModelList,
                                       boolean isSeatRestricted, boolean isSeatSelectable) {
        this(resources, seatItemsModelList);
        this.isSeatRestricted = isSeatRestricted;
        this.isSeatSelectable = isSeatSelectable;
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
        // The seat row shows unless the fare restricts seats and they may not be selected; its
        // label, list and header depend on whether seats were added.
        return isSeatRestricted && !isSeatSelectable ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getSeatTitle() {
        return resources.getString(R.string.express_checkout_seats);
    }
}
