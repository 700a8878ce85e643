/*
 * Decides where to go after a trip search returns results and logs trip-load analytics. routeTrips
 * sends multiple trips, or a single eligible one, to the trips page or trip view depending on the
 * launchMyTrips flag set at construction, and sends every other result to the trip overview. Only
 * multiple trips also register for arrival notifications.
 */
package app.trips.actions;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.itinerarieslegacy.FindTripView;
import com.cynorix.mobile.android.itinerarieslegacy.TripSearchCallback;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.List;

import app.analytics.AnalyticsFacade;

public class TripNavigator
{
    private boolean launchMyTrips;

    public TripNavigator(boolean launchMyTrips)
    {
        this.launchMyTrips = launchMyTrips;
    }

    private boolean hasMultipleTrips(List<TripInfo> tripInfos)
    {
        return tripInfos.size() > 1;
    }

    private boolean hasSingleTrip(List<TripInfo> tripInfos)
    {
        return tripInfos.size() == 1;
    }

    /**
     * Eligible only when the list has exactly one trip, that trip has flights, and its PNR is
     * UMNR-eligible. An empty list returns false.
     */
    private boolean isSingleTripEligible(List<TripInfo> tripInfos)
    {
        Optional<TripInfo> tripInfoOptional = CollectionUtils2.firstOptional(tripInfos);
        TripInfo tripInfo = tripInfoOptional.orNull();

        if (tripInfo == null)
        {
            return false;
        }
        else
        {
            return !tripInfo.isVacationWithoutFlight()
                    && hasSingleTrip(tripInfos)
                    && tripInfo.getPnrInfo().isUmnrEligible();
        }
    }

    /**
     * For example, two trips register for arrival notifications and then open the trips page or
     * trip view. One eligible trip opens the same target without registering. An empty list or a
     * single ineligible trip goes to the overview.
     */
    public void routeTrips(TripSearchCallback callback, FindTripView routes, List<TripInfo> tripInfoList)
    {
        boolean toDetailView = isSingleTripEligible(tripInfoList);

        boolean goToSummaryAndNotificationRegistration = hasMultipleTrips(tripInfoList);

        if(goToSummaryAndNotificationRegistration)
        {
            callback.registerTripForArrivalNotification();
        }

        if(toDetailView || goToSummaryAndNotificationRegistration){
            if (launchMyTrips)
            {
                routes.launchMyTripsPage();
            }
            else
            {
                routes.renderTrip();
            }
            return;
        }

        routes.goToTripOverview();
    }

    /**
     * Returns true when the manager has no pending requests.
     */
    public boolean isNotCanceled(ItineraryManager itineraryManager){
        return !itineraryManager.hasPendingRequests();
    }

    public void handleTripsLoaded(AnalyticsFacade analyticsFacade, List<TripInfo> data){
        // Logs only when at least one loaded trip is UMNR; the event name depends on
        // launchMyTrips.
        final boolean anyUmnr = TripInfo.anyUmnr(data);
         if (anyUmnr) {
             if (launchMyTrips) {
                 analyticsFacade.trackUmnrMyTripsLoaded();
             } else {
                 analyticsFacade.trackUmnrTripLoaded();
             }
         }
    }
}
