package com.cynorix.mobile.android.mirivik.carousels.arrival;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.carousels.Carousel;
import com.cynorix.mobile.android.mirivik.carousels.CarouselAction;
import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrival items before the bags item: the trip overview for a vacation package, a hotel
 * unless the package already holds one, car rentals, ground transportation at the destination
 * when the airport offers it, and the airport map when there is one. The listener must be an
 * ArrivalCarouselListener, which the hotel, car and transportation actions call.
 */
public class RegularCarousel extends Carousel {

    private final List<CarouselItem> items = new ArrayList<>();

    public RegularCarousel(Resources resources, ArrivalCarouselModel arrivalCarouselModel, CarouselListener carouselListener,
                           boolean hasAirportMap, boolean hasGroundTransport, EnvironmentsManager environmentsManager) {
        super(resources, arrivalCarouselModel, carouselListener, hasAirportMap, hasGroundTransport, environmentsManager);
        if (arrivalCarouselModel.hasVacation()) {
            items.add(item(R.string.trip_overview, R.drawable.carousel_trip_overview, new CarouselAction.TripOverviewAction(), null));
        }
        if (!arrivalCarouselModel.hasHotel()) {
            items.add(item(R.string.hotel, R.drawable.carousel_hotel, new CarouselAction.HotelAction(), null));
        }
        items.add(item(R.string.car_rentals, R.drawable.carousel_car_rental, new CarouselAction.CarRentalAction(), null));
        if (hasGroundTransport) {
            // TransportationAction reads the destination airport code from the tag.
            items.add(item(R.string.ground_transportation, R.drawable.carousel_ground_transportation,
                    new CarouselAction.TransportationAction(), arrivalCarouselModel.getDestinationCode()));
        }
        if (hasAirportMap) {
            items.add(item(R.string.airport_map_carousel_item, R.drawable.carousel_airport_map,
                    new CarouselAction.AirportMapAction(), arrivalCarouselModel.getAirportMapParams()));
        }
    }

    private CarouselItem item(int nameId, int iconId, CarouselAction action, Object tag) {
        action.setTag(tag);
        action.setListener(carouselListener);
        return new CarouselItem(resources.getString(nameId), iconId, action);
    }

    @Override
    public List<CarouselItem> getItems() {
        return items;
    }
}
