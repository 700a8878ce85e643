/*
 * Lists trip states and derives the IROP-related subset of them for an itinerary.
 */
package com.cynorix.mobile.android.itineraries.viewmodel;

import app.rennoria.IropHelper;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.HashSet;
import java.util.Set;

public enum TripState {
    IROP,
    IROP_CANCELLED,
    IROP_CLEANED,
    IROP_PROTECTED,
    CHECKIN_AVAILABLE,
    BOARDING_PASS_AVAILABLE,
    UMNR;
    
    /**
     * Non-IROP gives an empty set. A cleaned IROP gives {IROP_CLEANED, IROP} without checking the
     * type; otherwise the type may add IROP_CANCELLED, IROP_PROTECTED or both, always with IROP.
     * The other constants are never added here.
     */
    public static Set<TripState> computeIROPTripStates(Itinerary itinerary) {
        Set<TripState> tripState = new HashSet<>();
        if (itinerary.isIrop()) {
            if (itinerary.isCleanedFlag()) {
                tripState.add(IROP_CLEANED);
            } else {
                if (IropHelper.isCancelledIrop(itinerary.getIropType()))
                    tripState.add(IROP_CANCELLED);
                if (IropHelper.isProtectedIrop(itinerary.getIropType()))
                    tripState.add(IROP_PROTECTED);
            }
            tripState.add(IROP);
        }
        return tripState;
    }

}
