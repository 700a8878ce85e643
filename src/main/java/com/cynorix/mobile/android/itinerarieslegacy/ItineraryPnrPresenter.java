/*
 * Turns PNR responses into display decisions for an ItineraryView. findTripPosition finds a
 * filtered segment inside a trip's itinerary list, openTripOverview chooses between opening the
 * overview and one of two PIN dialogs, and getPnrMessage builds an upsell state.
 * refreshUpsellFares reads the list stored by setPnrResponses, so that list must be set, and must
 * not be empty, before the call.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import app.itinerary.upsell.UpsellState;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import flightmap.ItineraryFlightFilter;

import mytrips.tracking.MyTripsTracker;

import com.cynorix.mobile.util.UpgradePromoOmniture;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Presenter for returning display information for a PNR {@link GetPNRResponse}
 */
public class ItineraryPnrPresenter {

    private final ItineraryView view;
    private final MyTripsTracker upsellHelper;
    private final UpgradePromoOmniture tripRepository;
    /**
     * Set only by setPnrResponses; updateUpsellFares reads only its first element.
     */
    private List<GetPNRResponse> pnrResponses;
    private Resources resources;

    public ItineraryPnrPresenter(ItineraryView view, MyTripsTracker upsellHelper, UpgradePromoOmniture tripRepository, Resources resources) {
        this.view = view;
        this.upsellHelper = upsellHelper;
        this.tripRepository = tripRepository;
        this.resources = resources;
    }

    /**
     * Returns the trip optional from the PNR
     *
     * @param pnrResponse The PNR to get the trips optional from
     * @return the trip optional
     */
    private Optional<PnrInfo> getTripOptional(GetPNRResponse pnrResponse) {
        // Yields an empty Optional when the TripInfo built from the response has no PnrInfo.
        return Optional.fromNullable(new TripInfo(pnrResponse).getPnrInfo());
    }

    private static boolean isSameSegment(ItineraryInfo selectedTripInfo, ItineraryInfo tripInfo) {
        // Uses equals on the candidate, so ItineraryInfo's equals decides what counts as the same
        // segment.
        return tripInfo.equals(selectedTripInfo);
    }

    /**
     * Method for finding the position of the given trip in the trips list.
     *
     * @param firstMatchedPnr the given trip that is represented as PNR
     * @return the position, paired with whether a matching segment was found
     */
    public Map.Entry<Integer, Boolean> findTripPosition(GetPNRResponse firstMatchedPnr, ItineraryFlightFilter flightFilter) {
        Optional<PnrInfo> response = getTripOptional(firstMatchedPnr);

        if (!response.isPresent()) {
            // Without a PnrInfo, position 0 is reported with false.
            return CollectionUtils2.entry(0, false);
        }

        PnrInfo trip = response.get();

        // Wraps the response in a fresh TripInfo and asks the filter for its segments; only the
        // first segment returned is used.
        List<ItineraryInfo> tripInfos = flightFilter.getSegments(Collections.singletonList(new TripInfo(firstMatchedPnr)));
        if (tripInfos.isEmpty()) {
            // When the filter returns no segment, the last itinerary is chosen: 3 itineraries give
            // (2, false), and an empty itinerary list gives -1.
            return CollectionUtils2.entry(trip.getItineraries2().size() - 1, false);
        }
        ItineraryInfo tripInfo = tripInfos.get(0);
        // Index of the first itinerary equal to the filtered segment, reported with true.
        return CollectionUtils2.entry(CollectionUtils2.indexOfMatch((curInfo)-> isSameSegment(tripInfo, curInfo), trip.getItineraries2()), true);
    }

    public void setPnrResponses(List<GetPNRResponse> pnrResponses) {
        this.pnrResponses = pnrResponses;
    }

    public void refreshUpsellFares() {
        updateUpsellFares(pnrResponses);
    }

    public void openTripOverview(String pnr, boolean isUmnr, boolean isUmnrAccountSetUp, boolean isUmnrAccountBlocked, TripIdentifier tripIdentifier) {
        // A non-UMNR trip opens directly. For UMNR, a missing PIN setup is checked before a
        // blocked account, so a trip with both shows only the not-set-up dialog.
        if(!isUmnr) {
            view.showTripOverview(pnr, false, tripIdentifier);
        } else {
            if(!isUmnrAccountSetUp) {
                view.showUMNRPinNotSetUpDialog();
            } else if(isUmnrAccountBlocked) {
                view.showUMNRPinBlockedDialog();
            } else {
                view.showTripOverview(pnr, true, tripIdentifier);
            }
        }
    }

    @Nullable
    public UpsellState getPnrMessage(GetPNRResponse pnrResponse) {
        return UpsellState.create(pnrResponse, resources);
    }

    private void updateUpsellFares(List<GetPNRResponse> pnrResponse) {
        PnrDTO pnr = pnrResponse.get(0).getTripsResponse().getPnrDTO();
        // Fares count only when the first response is not a vacation and its PnrDTO reports upsell
        // fares; an empty list throws on get(0).
        boolean hasFares = (!pnrResponse.get(0).getTripsResponse().isVacation()) && pnr.hasUpsellFares();
        tripRepository.updateUpsellDisplay(pnr, hasFares);
    }



}
