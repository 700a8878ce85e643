/*
 * Lists states a trip can be in and derives the disruption-related subset from an itinerary;
 * CHECKIN_AVAILABLE, BOARDING_PASS_AVAILABLE and UMNR are never produced here.
 */
package com.cynorix.mobile.android.itinerarieslegacy.viewmodel;

import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.HashSet;
import java.util.Set;

import app.rennoria.IropHelper;

public enum TripState
{
    IROP,
    IROP_CANCELLED,
    IROP_CLEANED,
    IROP_PROTECTED,
    CHECKIN_AVAILABLE,
    BOARDING_PASS_AVAILABLE,
    UMNR;

    public static Set<TripState> computeIROPTripStates(Itinerary itinerary)
    {
        Set<TripState> irop = new HashSet<>();
        // A non-IROP itinerary yields an empty set. A cleaned IROP gets only IROP_CLEANED and
        // IROP, skipping the type checks; otherwise the type may add cancelled, protected or both,
        // e.g. a cancelled type gives {IROP_CANCELLED, IROP}.
        if (itinerary.isIrop())
        {
            if (itinerary.isCleanedFlag())
            {
                irop.add(TripState.IROP_CLEANED);
            }
            else
            {
                if (IropHelper.isCancelledIrop(itinerary.getIropType()))
                {
                    irop.add(TripState.IROP_CANCELLED);
                }
                if (IropHelper.isProtectedIrop(itinerary.getIropType()))
                {
                    irop.add(TripState.IROP_PROTECTED);
                }
            }
            irop.add(TripState.IROP);
        }
        return irop;

    }

}
