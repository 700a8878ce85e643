package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.List;

/**
 * Builds the view model of one trip card of the my trips list: a vacation without flights gets
 * the vacation card; any other trip the flight card of its upcoming itinerary (the index the
 * presenter found), which knows whether the trip is one of today's (Today mode) and whether it is
 * the list's first trip.
 */
public class TripViewModelBuilder {

    private final GetPNRResponse pnrResponse;
    private final Context context;
    private final int position;
    private final int upcomingItineraryIndex;
    private final boolean isTodayTrip;

    public TripViewModelBuilder(GetPNRResponse pnrResponse, Context context, int position, int upcomingItineraryIndex,
                                boolean isTodayTrip) {
        this.pnrResponse = pnrResponse;
        this.context = context;
        this.position = position;
        this.upcomingItineraryIndex = upcomingItineraryIndex;
        this.isTodayTrip = isTodayTrip;
    }

    public ITripViewModel build() {
        TripInfo tripInfo = new TripInfo(pnrResponse);
        if (tripInfo.isVacationWithoutFlight()) {
            return new VacationTripViewModel(tripInfo, new StringResolver(context));
        }
        List<ItineraryInfo> itineraries = tripInfo.getPnrInfo().getItineraries2();
        ItineraryInfo itinerary = null;
        if (itineraries != null && !itineraries.isEmpty()) {
            int index = Math.max(0, Math.min(upcomingItineraryIndex, itineraries.size() - 1));
            itinerary = itineraries.get(index);
        }
        return new FlightTripViewModel(tripInfo, itinerary, context, isTodayTrip, position == 0);
    }
}
