package com.cynorix.mobile.android.mirivik.di.impl;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;

import java.util.List;

/**
 * The today-trip repository under the name the trip and check-in screens use; a record locator
 * is the trip's confirmation number.
 */
public class MiriVikItineraryProviderImpl extends MiriVikTripRepositoryImpl {

    public MiriVikItineraryProviderImpl(ItineraryManager itineraryManager) {
        super(itineraryManager);
    }

    public List<UpgradeOptionDetails> getMiriVikItineraries(String recordLocator) {
        return getTripsForConfirmationNumber(recordLocator);
    }
}
