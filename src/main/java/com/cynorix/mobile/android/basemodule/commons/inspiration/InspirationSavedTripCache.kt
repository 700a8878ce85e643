/*
 * Keeps recently saved trips, newest first, as one JSON list in shared preferences under the key
 * "inspirationViewCache". saveTrip reads the current list through loadTrips, removes an equal
 * entry, drops the oldest entry when three are held, prepends the new trip, clears past dates and
 * writes the list back. loadTrips parses the stored text with a "MMM dd, yyyy" date format. It
 * falls back to an empty list and replaces null passenger maps with empty ones.
 */
package com.cynorix.mobile.android.basemodule.commons.inspiration

import android.util.Log
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import preferences.SharedPreferenceStore
import json.GsonProvider
import java.util.Date

class InspirationSavedTripCache(
    private val sharedPref: SharedPreferenceStore
) {
    /**
     * The subclass keeps the generic List element type, so Gson builds InspirationSavedTrip
     * objects rather than raw maps.
     */
    private class TripListTypeToken : TypeToken<List<InspirationSavedTrip>>()

    // Trips are compared on every field except brandId and passengers.
    private fun containsSimilarTrip(
        inspirationSavedTrip: InspirationSavedTrip,
        inspirationCache: List<InspirationSavedTrip>
    ): Boolean {
        return inspirationCache.any {
            it.tripType == inspirationSavedTrip.tripType &&
                    it.originCode == inspirationSavedTrip.originCode &&
                    it.destinationCode == inspirationSavedTrip.destinationCode &&
                    it.numberOfPassengers == inspirationSavedTrip.numberOfPassengers &&
                    it.departureDate == inspirationSavedTrip.departureDate &&
                    it.returnDate == inspirationSavedTrip.returnDate
        }
    }

    /**
     * Mutates the trips in place: a null or past date becomes null. For example, a departure dated
     * yesterday is cleared, while a return next week is kept.
     */
    private fun clearExpiredDates(inspirationCache: List<InspirationSavedTrip>) {
        inspirationCache.forEach { inspirationSavedTrip ->
            val now = Date()
            if (inspirationSavedTrip.departureDate == null || inspirationSavedTrip.departureDate!!.before(now)) {
                inspirationSavedTrip.departureDate = null
            }
            if (inspirationSavedTrip.returnDate == null || inspirationSavedTrip.returnDate!!.before(now)) {
                inspirationSavedTrip.returnDate = null
            }
        }
    }

    fun saveTrip(inspirationSavedTrip: InspirationSavedTrip) {
        val inspirationCache: MutableList<InspirationSavedTrip> = loadTrips()

        // A first trip is written as-is, without the duplicate check or the date clearing.
        if (inspirationCache.isEmpty()) {
            inspirationCache.add(inspirationSavedTrip)
            val json = GsonProvider.getGson().toJson(inspirationCache)
            sharedPref.putString("inspirationViewCache", json)
        } else {
            if (containsSimilarTrip(inspirationSavedTrip, inspirationCache)) {
                // remove relies on data-class equality over every field, including brandId and
                // passengers, so only a fully identical entry is removed.
                inspirationCache.remove(inspirationSavedTrip)
            }
            // With exactly three entries, the last (oldest) one goes before the new trip is
            // prepended: [A,B,C] plus D gives [D,A,B].
            if (inspirationCache.size == 3) {
                inspirationCache.removeAt(inspirationCache.lastIndex)
            }
            inspirationCache.add(0, inspirationSavedTrip)
            clearExpiredDates(inspirationCache)
            sharedPref.putString(
                "inspirationViewCache",
                GsonProvider.getGson()
                    .toJson(inspirationCache)
            )
        }
    }

    fun loadTrips(): MutableList<InspirationSavedTrip> {
        // A missing key reads as the empty default.
        val json = sharedPref.getString("inspirationViewCache", "")
        return try {
            // A null string or a null parse result both fall back to a new empty list.
            json?.let {
                GsonProvider.withDateFormat("MMM dd, yyyy")
                    .fromJson<MutableList<InspirationSavedTrip>?>(it, TripListTypeToken().type)
            } ?: mutableListOf()
        } catch (e: JsonSyntaxException) {
            val logTag = InspirationSavedTripCache::class.simpleName
            Log.e(logTag, e.message ?: "Json parsing for Inspiration View failed")
            mutableListOf()
        }.apply {
            // Gson can leave passengers null despite the Kotlin default, so each null map is
            // replaced before callers use the trips.
            onEach {
                if (it.passengers == null) {
                    it.passengers = mutableMapOf()
                }
            }
        }
    }
}
