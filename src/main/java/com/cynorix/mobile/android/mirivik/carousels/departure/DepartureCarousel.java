/*
 * Fixes the order of the departure carousel's items in the constructor and returns that list from
 * getItems.
 */
package com.cynorix.mobile.android.mirivik.carousels.departure;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class DepartureCarousel extends BaseDepartureCarousel {
    private List<CarouselItem> items;

    public DepartureCarousel(Resources resources, DepartureCarouselModel departureCarouselModel, CarouselListener carouselListener,
                             boolean hasAirportMap, int numberOfTrips, MultiTripsKey multiTripsCacheKey,
                             EnvironmentsManager environmentsManager) {
        super(resources, departureCarouselModel, carouselListener, hasAirportMap, environmentsManager);
        items = new ArrayList<>();

        // The today's trips item appears only when there is more than one trip, and then at the
        // front: 1 trip adds nothing, while 3 trips adds an item with a count of 3.
        if(numberOfTrips > 1) {
            items.add(getTodaysTripsCarouselItem(numberOfTrips, multiTripsCacheKey));
        }
        // The seats, flight details and bag items are always added, in this order; the model's
        // passenger must be non-null for the seats item.
        items.add(getSeatsCarouselItem(carouselModel.getPassenger()));
        items.add(getFlightDetailsCarouselItem());
        items.add(getBagCarouselItem());

        if(hasAirportMap){
            items.add(getAirportMapCarouselItem());
        }
    }

    @Override
    public List<CarouselItem> getItems(){
        return items;
    }
}
