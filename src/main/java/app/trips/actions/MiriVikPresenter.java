/*
 * Picks a trip for the MiriVik screen and asks the navigator to open it. navigateToMatchingTrip
 * reads the segment/trip pairs, keeps those whose PNR carries the presenter's confirmation number,
 * and navigates with the origin and destination of an itinerary that departs within 24 hours.
 * navigateToMiriVikWith skips that lookup and uses the codes it is given.
 */
package app.trips.actions;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import flightmap.ItineraryFlightFilter;

import java.util.List;
import java.util.Map;

public class MiriVikPresenter {
    private MiriVikNavigator navigator;
    private Resources resources;
    /**
     * Set only by the four-argument constructor. With the three-argument one it stays null, and a
     * non-null PNR confirmation number never equals null, so no pair passes
     * matchesConfirmationNumber.
     */
    private String confirmationNumber;
    private ItineraryFlightFilter tripListSource;

    public MiriVikPresenter(MiriVikNavigator navigator, Resources resources, ItineraryFlightFilter tripListSource) {
        this.navigator = navigator;
        this.resources = resources;
        this.tripListSource = tripListSource;
    }

    public MiriVikPresenter(String confirmationNumber, MiriVikNavigator navigator, Resources resources, ItineraryFlightFilter tripListSource) {
        this(navigator, resources, tripListSource);
        this.confirmationNumber = confirmationNumber;
    }

    private boolean matchesConfirmationNumber(Map.Entry entry) {
        return ((PnrInfo) entry.getValue()).getConfirmationNumber3().equals(confirmationNumber);
    }

    public void navigateToMatchingTrip() {
        List<Map.Entry<ItineraryInfo, PnrInfo>> segmentTripPairs = tripListSource.getSegmentTripPairs();
        List<Map.Entry<ItineraryInfo, PnrInfo>> filteredPairs = CollectionUtils2.filterList(this::matchesConfirmationNumber, segmentTripPairs);
        List<ItineraryInfo> tripItineraries = CollectionUtils2.mapList(Map.Entry::getKey, filteredPairs);
        Optional<ItineraryInfo> matchingTrip = CollectionUtils2.findOptional(ItineraryInfo::isDepartingWithin24Hours, tripItineraries);
        // When no filtered itinerary departs within 24 hours, including when no pair matched at
        // all, nothing happens and the navigator is not called.
        if (matchingTrip.isPresent()) {
            ItineraryInfo itinerary = matchingTrip.get();
            navigator.navigateToMiriVik(new MiriVikTripIdentifierImpl(confirmationNumber, itinerary.getOriginCode(), itinerary.getDestinationCode()));
        }
    }

    public void navigateToMiriVikWith(String confirmationNumber, String originCode, String destinationCode) {
        navigator.navigateToMiriVik(new MiriVikTripIdentifierImpl(confirmationNumber, originCode, destinationCode));
    }
}
