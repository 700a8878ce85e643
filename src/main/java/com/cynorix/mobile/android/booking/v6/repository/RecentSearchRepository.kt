package com.cynorix.mobile.android.booking.v6.repository

import android.content.Context
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the airports the user picked last, newest first, in the app's shared preferences.
 */
class RecentSearchRepository(private val context: Context) {

    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    suspend fun getRecentSearches(): List<AirportsItem> = withContext(Dispatchers.IO) {
        val json = preferences.getString(KEY_RECENT_AIRPORTS, null) ?: return@withContext emptyList()
        try {
            Gson().fromJson<List<AirportsItem>>(json, object : TypeToken<List<AirportsItem>>() {}.type).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Moves the airport to the front; at most [MAX_RECENT_SEARCHES] are kept. */
    suspend fun addRecentSearch(airportsItem: AirportsItem) {
        val updated = (listOf(airportsItem) + getRecentSearches().filterNot { it.code == airportsItem.code })
            .take(MAX_RECENT_SEARCHES)
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY_RECENT_AIRPORTS, Gson().toJson(updated)).apply()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "predictive_search_recent_airports"
        private const val KEY_RECENT_AIRPORTS = "recent_airports"
        private const val MAX_RECENT_SEARCHES = 4
    }
}
