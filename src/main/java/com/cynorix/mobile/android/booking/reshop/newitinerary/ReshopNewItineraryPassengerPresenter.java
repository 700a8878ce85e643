package com.cynorix.mobile.android.booking.reshop.newitinerary;

import android.content.res.Resources;

import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;

import java.util.List;

/**
 * Presenter of the re-shop "new itinerary" section of the express checkout: builds the section's
 * view model from the passengers' seat info and opens or closes a passenger's card when its arrow
 * is tapped.
 */
public class ReshopNewItineraryPassengerPresenter {

    private final boolean isReshop;
    private final List<ReshopPaxSeatInfo> paxSeatInfo;
    private final Resources resources;

    public ReshopNewItineraryPassengerPresenter(boolean isReshop, List<ReshopPaxSeatInfo> paxSeatInfo,
                                                Resources resources) {
        this.isReshop = isReshop;
        this.paxSeatInfo = paxSeatInfo;
        this.resources = resources;
    }

    public ReshopNewItineraryViewModel getNewItineraryViewModel(ExpressCheckoutHandler eventHandler) {
        return new ReshopNewItineraryViewModel(isReshop, paxSeatInfo, eventHandler, resources);
    }

    /** An open card closes and a closed one opens, with its flight list. */
    public void changeContainerVisible(ReshopNewItineraryPassengerItemViewModel passengerItemViewModel) {
        passengerItemViewModel.setDeployContainer(!passengerItemViewModel.isExpanded());
    }
}
