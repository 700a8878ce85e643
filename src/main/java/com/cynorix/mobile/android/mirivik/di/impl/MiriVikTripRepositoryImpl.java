/*
 * Builds trip summaries from the segment-trip pairs of the itinerary manager. Each query creates a
 * new ItineraryFlightFilter over the shared ItineraryManager and reads getSegmentTripPairs, and
 * the order of that list decides which pair counts as first. getUpcomingTrips maps every pair to
 * UpgradeOptionDetails through UpsellBannerMapper, and getPastTrips keeps only the premium ones.
 * getAllTrips and getTripsForConfirmationNumber are built on those two methods, so each call
 * repeats the whole mapping.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import flightmap.ItineraryFlightFilter;
import pnr.summary.UpsellBannerMapper;
import app.mirivik.MiriVikTripRepository;

import java.util.List;
import java.util.Map;

public class MiriVikTripRepositoryImpl implements MiriVikTripRepository {

    private final ItineraryManager itineraryManager;

    public MiriVikTripRepositoryImpl(ItineraryManager itineraryManager) {
        this.itineraryManager = itineraryManager;
    }

    /**
     * With a null pnr, returns the first pair unfiltered. Otherwise returns the first pair whose
     * confirmation number equals pnr, or absent when none match.
     */
    private Optional<Map.Entry<ItineraryInfo, PnrInfo>> findTripEntry(@Nullable String pnr) {
        ItineraryFlightFilter filter = new ItineraryFlightFilter(itineraryManager);
        if (pnr == null) {
            return CollectionUtils2.firstOptional(filter.getSegmentTripPairs());
        } else {
            List<Map.Entry<ItineraryInfo, PnrInfo>> filteredTrips = CollectionUtils2
                    .filterList((pair) -> matchesPnr(pnr, pair), filter.getSegmentTripPairs());
            return CollectionUtils2.firstOptional(filteredTrips);
        }
    }

    private static boolean matchesPnr(String pnr, Map.Entry pair) {
        // Compares getConfirmationNumber3 of the PnrInfo value. The cast is needed because the
        // entry is a raw Map.Entry.
        return ((PnrInfo) pair.getValue()).getConfirmationNumber3().equals(pnr);
    }

    private static UpgradeOptionDetails toMiriVikTrip(UpsellBannerMapper mapper, Map.Entry pair) {
        return mapper.createBannerData((PnrInfo) pair.getValue(), (ItineraryInfo) pair.getKey());
    }

    private static boolean matchesConfirmationNumber(String number, UpgradeOptionDetails trip) {
        // Matches on getTitle, which AirportModeKey and AirportModeRequestBody also treat as the
        // confirmation number.
        return number.equals(trip.getTitle());
    }

    @Override
    public Optional<UpgradeOptionDetails> getNextTrip() {
        ItineraryFlightFilter filter = new ItineraryFlightFilter(itineraryManager);

        Optional<Map.Entry<ItineraryInfo, PnrInfo>> firstPair = CollectionUtils2
                .firstOptional(filter.getSegmentTripPairs());
        if (firstPair.isPresent()) {
            PnrInfo pnrInfo = firstPair.get().getValue();
            ItineraryInfo itinerary = firstPair.get().getKey();
            // fromNullable turns a null banner from createBannerData into absent.
            return Optional.fromNullable(new UpsellBannerMapper().createBannerData(pnrInfo, itinerary));
        }
        return Optional.absent();
    }

    @Override
    public List<UpgradeOptionDetails> getAllTrips() {
        List<UpgradeOptionDetails> upcomingTrips = getUpcomingTrips();
        List<UpgradeOptionDetails> pastTrips = getPastTrips();

        // getUpcomingTrips is mapped twice here, once directly and once inside getPastTrips.
        // Matching items across the two lists therefore depends on how UpgradeOptionDetails
        // defines equality.
        return CollectionUtils2.minus(upcomingTrips, pastTrips);
    }

    @Override
    public List<UpgradeOptionDetails> getUpcomingTrips() {
        ItineraryFlightFilter filter = new ItineraryFlightFilter(itineraryManager);
        List<Map.Entry<ItineraryInfo, PnrInfo>> pairs = filter.getSegmentTripPairs();
        // One mapper is shared by every pair in this call.
        UpsellBannerMapper bannerMapper = new UpsellBannerMapper();

        return CollectionUtils2.mapList((pair) -> toMiriVikTrip(bannerMapper, pair), pairs);
    }

    @Override
    public List<UpgradeOptionDetails> getTripsForConfirmationNumber(String confirmationNumber) {
        // Searches only the premium-filtered list from getPastTrips, not every upcoming trip.
        return CollectionUtils2.filterList(
                (trip) -> matchesConfirmationNumber(confirmationNumber, trip),
                getPastTrips());
    }

    @Override
    public StringPair getCheckInInfo(Context context, String pnr) {
        // A null pnr falls back to the first trip. Null is returned when no trip is found.
        Optional<Map.Entry<ItineraryInfo, PnrInfo>> tripInfo = findTripEntry(pnr);
        if (tripInfo.isPresent()) {
            PnrInfo pnrInfo = tripInfo.get().getValue();
            ItineraryInfo itinerary = tripInfo.get().getKey();
            // Passes the PNR response, the itinerary and false to TripUtils, and returns its
            // StringPair unchanged.
            return TripUtils.buildItineraryMessageWithPassenger(pnrInfo.getResponse(), itinerary, context, false);
        } else {
            return null;
        }
    }

    @Override
    public List<UpgradeOptionDetails> getPastTrips() {
        // Keeps each upcoming trip whose getPremium is true.
        return CollectionUtils2.filterList(UpgradeOptionDetails::getPremium, getUpcomingTrips());
    }
}
