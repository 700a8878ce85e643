/*
 * Holds the trip data used to decide whether boarding passes must be refreshed: the confirmation
 * number, the origin and destination pair of each leg, the ids of checked passengers, and check-in
 * eligibility. fromResponse builds it from an AirportModeResponse, and EbpService.needsUpdatedEbp
 * reads it.
 */
package com.cynorix.mobile.android.mirivik.services;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;

import java.util.List;

public class EbpTripInfo {
    private final String confirmationNumber;
    /**
     * This class does not copy the lists, so later changes to the source lists show through the
     * getters.
     */
    private final List<LegRoute> legs;
    private final List<String> checkedPassengerIds;
    private final boolean checkInEligible;

    private EbpTripInfo(String confirmationNumber, List<LegRoute> legs, List<String> checkedPassengerIds, boolean checkInEligible) {
        this.confirmationNumber = confirmationNumber;
        this.legs = legs;
        this.checkedPassengerIds = checkedPassengerIds;
        this.checkInEligible = checkInEligible;
    }

    public static EbpTripInfo fromResponse(AirportModeResponse tripResponse) {
        // Each Leg becomes a LegRoute of its origin and destination codes; all other leg data is
        // dropped.
        List<LegRoute> legs = CollectionUtils2.mapList(EbpTripInfo::toLegRoute, tripResponse.getLegs());
        return new EbpTripInfo(tripResponse.getConfirmationNumber(), legs, tripResponse.getCheckedPassengerCustomerIds(), tripResponse.getCheckInEligible());
    }

    private static LegRoute toLegRoute(Leg leg) {
        return new LegRoute(leg.getOriginCode(), leg.getDestinationCode());
    }

    public List<String> getCheckedPassengerIds() {
        return checkedPassengerIds;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public List<LegRoute> getLegRoutes() {
        return legs;
    }

    public boolean isCheckInEligible() {
        return checkInEligible;
    }

    /**
     * A value pair of origin and destination codes, which EbpService turns into DAO record keys.
     */
    public static class LegRoute {
        private final String origin;
        private final String destination;

        public LegRoute(String origin, String destination) {
            this.origin = origin;
            this.destination = destination;
        }

        public String getDestination() {
            return destination;
        }

        public String getOrigin() {
            return origin;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LegRoute legRoute = (LegRoute) o;
            if (!origin.equals(legRoute.origin)) return false;
            return destination.equals(legRoute.destination);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: routes with the same origin and destination hash alike, so a
            // HashSet keeps only one of them.
            int result = origin.hashCode();
            result = 31 * result + destination.hashCode();
            return result;
        }
    }
}
