/*
 * Builds one request leg from a Flight, reading every value once when the object is constructed.
 * The @Expose fields are the ones meant for Gson output; flight, context and the repository have
 * no mark, so a Gson built to require it skips them.
 */
package com.cynorix.mobile.android.itineraries

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository
import com.cynorix.mobile.android.util.FlightFormatUtils
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.google.gson.annotations.Expose

data class FSPMRequestLeg(
    private val flight: Flight,
    private val context: Context,
    private val deltaAndroidCityAirportUtilsRepository: DeltaAndroidCityAirportUtilsRepository,
) {

    @Expose
    private val airlineCode = flight.airlineCode

    @Expose
    private val flightNumber = flight.flightNo

    @Expose
    private val originAirportCode = flight.originCode

    @Expose
    private val destinationAirportCode = flight.destCode

    @Expose
    private val legClassesOfService = flight.classesOfService

    @Expose
    private val classOfService: String? = if (!legClassesOfService.isNullOrEmpty()) flight.classesOfService[0].code else null

    @Expose
    private val destinationCity: String = flight.getDestCityName(context, deltaAndroidCityAirportUtilsRepository)

    @Expose
    private val schedLocalDepartDate = formatDepartDate(context, flight.scheduledDepartureDateTime)

    @Expose
    private val layoverDuration = FlightFormatUtils.formatDuration(flight.layOverTime)

    /**
     * Returns null when the string fails to parse as yyyy-MM-dd; otherwise the parsed date is
     * formatted again for the given context.
     */
    private fun formatDepartDate(context: Context, departDateTime: String): String? =
        DateUtil.parseDate(departDateTime, "yyyy-MM-dd")?.run {
            DateFormatter.formatDatePatternForContext(this, "yyyy-MM-dd", context)
        }
}
