/*
 * Keeps a persisted set of dirty airport mode request keys and one remain-on-this-flight value in
 * a SharedPreferenceStore. Dirty keys come from AirportModeKey.stringValue, so adding, removing
 * and lookup match only when title, label and code all agree. Every change to the set reads the
 * stored set, edits it and writes it back under the same key. The remain-on-this-flight value is
 * only read and cleared here, and is compared against a dotted key built from confirmation number,
 * origin and destination.
 */
package com.cynorix.mobile.android.mirivik.services

import com.cynorix.mobile.android.mirivik.models.AirportModeKey
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails

import preferences.SharedPreferenceStore

open class AirportModePreferences(private val sharedPreferences: SharedPreferenceStore) {

    /**
     * Builds one key per itinerary from its title, label and code. Because the store is a set,
     * itineraries already marked add nothing new.
     */
    fun addDirtyAirportModeRequests(miriVikItineraries: List<UpgradeOptionDetails>) {
        val dirtyAirportModeRequests = sharedPreferences.getStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            HashSet()
        )
        miriVikItineraries.forEach {
            dirtyAirportModeRequests.add(
                AirportModeKey(
                    it.title,
                    it.label,
                    it.code
                ).stringValue()
            )
        }
        sharedPreferences.putStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            dirtyAirportModeRequests
        )
    }

    fun addDirtyAirportModeRequest(airportModeKey: AirportModeKey?) {
        val dirtyAirportModeRequests = sharedPreferences.getStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            HashSet()
        )
        dirtyAirportModeRequests.add(airportModeKey?.stringValue())
        sharedPreferences.putStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            dirtyAirportModeRequests
        )
    }


    /**
     * Drops the whole dirty set, after which hasDirtyAirportModeRequest returns false for every
     * key.
     */
    fun clearDirtyAirportModeRequests() {
        sharedPreferences.remove("com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS")
    }

    fun clearRemainOnThisFlightPreference() {
        sharedPreferences.remove("com.cynorix.mobile.android.mirivik.services.REMAIN_ON_THIS_FLIGHT_PREFERENCE_KEY")
    }

    private fun formatConfirmationKey(
            confirmationNUmber: String,
            originCode: String,
            destinationCode: String
    ): String {
        // Joins the three parts with dots: for example, ABC123, JFK and LHR give ABC123.JFK.LHR.
        return String.format(
                "%s.%s.%s",
                confirmationNUmber,
                originCode,
                destinationCode
        )
    }

    fun removeDirtyAirportModeRequest(airportModeKey: AirportModeKey) {
        val dirtyAirportModeRequests = sharedPreferences.getStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            HashSet()
        )
        dirtyAirportModeRequests.remove(airportModeKey.stringValue())
        // The stored entry is removed before the reduced set is written back under the same key.
        clearDirtyAirportModeRequests()
        sharedPreferences.putStringSet(
            "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
            dirtyAirportModeRequests
        )
    }

    /**
     * Returns true only when this key's exact stringValue is in the stored set. With nothing
     * stored, the empty default set makes it false.
     */
    fun hasDirtyAirportModeRequest(airportModeKey: AirportModeKey): Boolean {
        val ret =
            sharedPreferences.getStringSet(
                "com.cynorix.mobile.android.mirivik.services.DIRTY_AIRPORT_MODE_REQUESTS",
                HashSet()
            ).contains(
                    airportModeKey.stringValue()
            )
        return ret
    }

    /**
     * Returns true only when the stored value equals the dotted key built from these arguments, so
     * any difference in case or in the order of the codes fails the match.
     */
    fun isRemainOnThisFlight(
            confirmationNUmber: String,
            originCode: String,
            destinationCode: String
    ): Boolean {
        return formatConfirmationKey(
                confirmationNUmber,
                originCode,
                destinationCode
        ) == sharedPreferences.getString(
                "com.cynorix.mobile.android.mirivik.services.REMAIN_ON_THIS_FLIGHT_PREFERENCE_KEY",
                ""
        )
    }
}
