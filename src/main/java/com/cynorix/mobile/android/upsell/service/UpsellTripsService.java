package com.cynorix.mobile.android.upsell.service;

import io.reactivex.p_2;

import mr.o_2;

/**
 * Service interface for the addUpsellTrips call
 */
public interface UpsellTripsService {

    /**
     * The request object is the only argument sent to addUpsellTrips.
     */
    @o_2("addUpsellTrips")
    p_2<UpsellResponseModel> addUpsellTrips(@mr.a_2 AddUpsellTripsRequest upsellTripsRequest);

}
