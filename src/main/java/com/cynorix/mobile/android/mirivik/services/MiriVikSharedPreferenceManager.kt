package com.cynorix.mobile.android.mirivik.services

import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails

import preferences.SharedPreferenceStore

/**
 * The airport mode preferences under the name the trip and check-in screens use: marking trips
 * dirty makes Today fetch their airport mode data again.
 */
class MiriVikSharedPreferenceManager(sharedPreferences: SharedPreferenceStore) :
    AirportModePreferences(sharedPreferences) {

    fun markAllMiriVikItinerariesDirty(miriVikItineraries: List<UpgradeOptionDetails>) {
        addDirtyAirportModeRequests(miriVikItineraries)
    }
}
