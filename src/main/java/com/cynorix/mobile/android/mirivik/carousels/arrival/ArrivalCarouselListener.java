package com.cynorix.mobile.android.mirivik.carousels.arrival;

import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;

/**
 * Arrival-only callbacks. Hotel and car rental actions cast their listener to this type.
 */
public interface ArrivalCarouselListener extends CarouselListener {
    void startCityDetailAirportFlow(String airportCode);
    void startCarRentalFlow();
    void startHotelWebView();
}
