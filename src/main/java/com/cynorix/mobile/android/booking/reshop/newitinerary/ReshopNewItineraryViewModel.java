/*
 * Builds the data for the new-itinerary section from the passenger seat info list given at
 * construction. getPassengerList turns each passenger into a passenger item view model holding its
 * own flight row view models, a formatted name and optional passengerSkyMiles text, then expands
 * the first card. The section is shown only when isReshop is true. The handler and resources are
 * passed down to every item for seat-map launches and string lookups.
 */
package com.cynorix.mobile.android.booking.reshop.newitinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopSegments;

import java.util.ArrayList;
import java.util.List;

public class ReshopNewItineraryViewModel extends BaseObservable {

    private final List<ReshopPaxSeatInfo> passengerList;
    private final ExpressCheckoutHandler eventHandler;
    private final Resources resources;
    private final boolean isReshop;

    public ReshopNewItineraryViewModel(boolean isReshop, List<ReshopPaxSeatInfo> passengerList,
                                       ExpressCheckoutHandler eventHandler, Resources resources) {
        this.passengerList = passengerList;
        this.eventHandler = eventHandler;
        this.resources = resources;
        this.isReshop = isReshop;
    }

    @Bindable
    public int getNewItineraryVisibility() {
        return isReshop ? View.VISIBLE : View.GONE;
    }

    /**
     * Builds a fresh set of view models on every call, so expanded state set on an earlier list is
     * not carried over. A null passenger list yields an empty list.
     */
    public List<ReshopNewItineraryPassengerItemViewModel> getPassengerList() {
        List<ReshopNewItineraryPassengerItemViewModel> passengerItemViewModelList = new ArrayList<>();
        if (this.passengerList != null) {
            int index = 0;
            for (ReshopPaxSeatInfo passenger : this.passengerList) {
                // Each passenger starts collapsed with an index equal to its position, so three
                // passengers get the indices 0, 1 and 2.
                ReshopNewItineraryPassengerItemViewModel passengerItemViewModel = new ReshopNewItineraryPassengerItemViewModel(getFlightListPerPassenger(passenger), false, index++, eventHandler, resources);
                passengerItemViewModel.setPassengerName(resources.getString(R.string.reshop_contact_full_name,
                        StringUtils.neverNull(passenger.getFirstNamePassenger()), StringUtils.neverNull(passenger.getLastNamePassenger())));
                validateSkyMiles(passengerItemViewModel, resources, passenger.getSkyMilesNumber());
                passengerItemViewModelList.add(passengerItemViewModel);
            }
            // Only the first card is opened, which expands both its arrow and its flight rows. The
            // emptiness check keeps firstElement from being read on an empty list.
            if (!passengerItemViewModelList.isEmpty()) {
                CollectionUtilities.firstElement(passengerItemViewModelList).get().setDeployContainer(true);
            }
        }

        return passengerItemViewModelList;
    }

    /**
     * A null number hides the passengerSkyMiles row and leaves its text unset. Any non-null value,
     * even an empty one, shows the row with the text formatted through the resource string.
     */
    private void validateSkyMiles(ReshopNewItineraryPassengerItemViewModel passengerItemViewModel, Resources resources, String skyMilesNumber) {
        if(skyMilesNumber != null) {
            passengerItemViewModel.setSkyMilesVisible(true);
            passengerItemViewModel.setPassengerSkyMiles(resources.getString(R.string.reshop_contact_skymiles, skyMilesNumber));
        } else {
            passengerItemViewModel.setSkyMilesVisible(false);
        }
    }

    /**
     * A null passenger gives an empty list, but a passenger whose getSegments returns null would
     * throw in the loop. Rows are not filtered here; the passenger item view model drops rows
     * lacking a seat or a flight.
     */
    private List<ReshopNewItineraryPassengerFlightItemViewModel> getFlightListPerPassenger(ReshopPaxSeatInfo passenger) {
        final List<ReshopNewItineraryPassengerFlightItemViewModel> flightList = new ArrayList<>();
        if (passenger != null) {
            for (ReshopSegments reshopSegments : passenger.getSegments()) {
                final ReshopNewItineraryPassengerFlightItemViewModel flightItem = new ReshopNewItineraryPassengerFlightItemViewModel(reshopSegments, resources);
                flightList.add(flightItem);
            }
        }
        return flightList;
    }
}
