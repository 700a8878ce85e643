/*
 * Maps each eligible passenger's number to whether the TSA biometrics consent should be shown,
 * always returning a newly created map.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PassengerEligibilityMapper {

    @Nonnull
    public static Map<String, Boolean> mapTsaConsentByPassenger(@Nullable List<PassengerEligible> eligiblePassengers) {

        Map<String, Boolean> consentNeeded = new HashMap<>();

        CollectionUtils2.forEachInList(passengerEligible -> putEligibility(consentNeeded, passengerEligible),
                eligiblePassengers);

        return consentNeeded;
    }

    private static void putEligibility(Map<String, Boolean> consentNeeded, PassengerEligible eligiblePassenger) {
        // A repeated passenger number keeps the value of the last entry.
        consentNeeded.put(eligiblePassenger.getPassengerNumber(), eligiblePassenger.shouldDisplayTsaBiometricsConsent());

    }
}
