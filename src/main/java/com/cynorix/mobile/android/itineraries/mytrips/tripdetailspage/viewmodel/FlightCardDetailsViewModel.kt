/*
 * Turns a flight card's raw city, region and date strings into display text, and substitutes "--"
 * wherever a needed value is missing. The expansion state lives in the MutableState passed in,
 * which is handed back unchanged. Each date goes through FlightCardViewModel.parseIsoDate and then
 * DateFormatter with a fixed pattern.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter

class FlightCardDetailsViewModel(
    private val expanded: MutableState<Boolean>,
    private val cityName: String?,
    private val stateRegion: String?,
    private val arrivalDate: String?,
    private val departureDate: String?

) : ViewModel() {

    /**
     * Returns the state object itself, not its current value, so a write through it changes the
     * state for anyone else holding that object.
     */
    fun isExpanded() = expanded

    fun getLocationText(context: Context): String {
        // Only when both are blank does this give "--". When just one is blank, the other fills
        // the single-value format: city "Austin" with no region uses state_region_text with
        // "Austin".
        return if (stateRegion.isNullOrBlank() && cityName.isNullOrBlank()) {
            "--"
        } else {
            when {
                stateRegion.isNullOrBlank() ->
                    context.getString(StringResources.state_region_text, cityName)
                cityName.isNullOrBlank() ->
                    context.getString(StringResources.state_region_text, stateRegion)
                else -> context.getString(StringResources.city_state_region_text, cityName, stateRegion)
            }
        }
    }

    fun getArrivalTime(context: Context): String = formatTime(arrivalDate, context)

    fun getDepartureDate(context: Context): String = departureDate?.let {
        DateFormatter.formatDatePatternForContext(FlightCardViewModel.parseIsoDate(it), "EEE, MMM d", context)
    } ?: "--"

    fun getDepartureTime(context: Context): String = formatTime(departureDate, context)

    /**
     * Arrival and departure times both use this; a null string yields "--" without parsing.
     */
    private fun formatTime(date: String?, context: Context): String {
        return date?.let {
            DateFormatter.formatDatePatternForContext(FlightCardViewModel.parseIsoDate(it), "h:mmaa", context)
        } ?: "--"
    }
}
