/*
 * Builds the data for a trip's irregular-operations alert banner and converts it into the shared
 * BannerModel that the UI renders. The companion's findCurrentItinerary picks one IROP itinerary.
 * Both createBannerModel and getSortedIropHelpersForTrip call it, so the banner and the sorted
 * helper actions describe the same itinerary. Headline, body and phone text come from that
 * itinerary, using resources from the application context. The optional update timestamp is parsed
 * and split into separate date and time strings only when createBanner runs.
 */
package com.cynorix.mobile.android.itineraries.mytrips.viewmodel

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.ButtonType
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import app.rennoria.IropHelper
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.TripInfo
import java.util.Date

/**
 * Data for the IROP (irregular operations) alert banner of a trip.
 *
 * [createBannerModel] builds one from the trip's itineraries; [createBanner] turns it into a [BannerModel].
 */
data class IROPBannerModel(
    private val originAirportCode: String,
    private val destinationAirportCode: String,
    val iropType: String,
    private val iropAlertText: String,
    private val alertBody: String,
    private val phoneNumber: String,
    private val isVacation: Boolean = false,
    private val lastUpdateDateTime: String? = null,
    private val buttonText: String? = null,
    val alterButtonClick: ((Context) -> Unit)? = null
) {

    /**
     * Types not listed here also get PRIMARY, so only DLYD, CXLD_CLEANED and DLYD_CLEANED produce
     * a SECONDARY button; for example "DLYD_PROTECT" gives PRIMARY and "DLYD" gives SECONDARY.
     */
    private fun buttonType(): ButtonType {
        return when (iropType) {
            "CXLD_PROTECT",
            "CXLD",
            "DLYD_PROTECT" -> ButtonType.PRIMARY
            "DLYD",
            "CXLD_CLEANED",
            "DLYD_CLEANED" -> ButtonType.SECONDARY
            else -> ButtonType.PRIMARY
        }
    }

    /**
     * Returns null when no timestamp was given. Otherwise the value must match the zone-less
     * pattern below, and only its calendar date is kept, shown abbreviated and with the year.
     */
    private fun formatLastUpdateDate(): String? {
        return lastUpdateDateTime?.let {
            val calendar = DateFormatter.parseCalendar(it, "yyyy-MM-dd'T'HH:mm:ss")
            val formatted = DateFormatter.formatDateWithStyle(
                calendar.time,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
            formatted
        }
    }

    /**
     * Parses the same timestamp as formatLastUpdateDate but keeps only the clock time: hour
     * without a leading zero, minutes, then the am/pm marker.
     */
    private fun formatLastUpdateTime(): String? {
        return lastUpdateDateTime?.let {
            val calendar = DateFormatter.parseCalendar(it, "yyyy-MM-dd'T'HH:mm:ss")
            val formatted = DateFormatter.formatUsPattern(calendar.time, "h:mmaa")
            formatted
        }
    }

    /**
     * The click lambda captures the context passed here. When no alterButtonClick was supplied,
     * the button still exists but tapping it does nothing. Both timestamp strings are recomputed
     * on every call.
     */
    fun createBanner(
        borderColor: Color?,
        context: Context
    ): BannerModel {
        return BannerModel(
            title = iropAlertText,
            body = alertBody,
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            link = BannerLink(phoneNumber, ""),
            type = BannerType.IROP_ALERT,
            borderColor = borderColor,
            lastUpdateDate = formatLastUpdateDate(),
            lastUpdateTime = formatLastUpdateTime(),
            buttonText = buttonText,
            buttonType = buttonType(),
            buttonOnClick = { alterButtonClick?.invoke(context) }
        )
    }

    /**
     * Every factory and lookup below reads resources through the application context, so none of
     * them needs a caller-supplied Context.
     */
    companion object {

        /**
         * Returns the actions of the IROP helper built for [itinerary], sorted by
         * [IROPHelper.IROPButton.isRecommended].
         *
         * Returns `null` when there is no helper or it has no actions.
         */
        fun getSortedIropHelpers(
            itinerary: ItineraryInfo,
            trip: TripInfo
        ): List<IROPHelper.IROPButton>? {
            val resources = DeltaApplication.getAppContext().resources
            // Booleans sort false before true, so recommended actions end up last. The sort is
            // stable, so actions keep their original order within each group.
            return itinerary.buildLegacyHelper(resources, trip)
                ?.actions
                ?.sortedWith(compareBy { it.isRecommended })
        }

        /**
         * Same result as getSortedIropHelpers, but for the itinerary findCurrentItinerary picks.
         * Returns null when no itinerary is IROP or its helper has no actions.
         */
        fun getSortedIropHelpersForTrip(
            itineraries: List<ItineraryInfo>,
            trip: TripInfo,
            currentTime: Date
        ): List<IROPHelper.IROPButton>? {
            val resources = DeltaApplication.getAppContext().resources
            return findCurrentItinerary(itineraries, currentTime)
                ?.buildLegacyHelper(resources, trip)
                ?.actions
                ?.sortedWith(compareBy { it.isRecommended })
        }

        /**
         * Builds an [IROPBannerModel] from a single IROP-affected itinerary, if available.
         */
        fun createBannerModel(
            itineraries: List<ItineraryInfo>,
            trip: TripInfo,
            buttonText: String? = null,
            currentTime: Date,
            sourceScreen: IROPHelper.SourceScreen,
            buttonAction: ((Context) -> Unit)? = null
        ): IROPBannerModel? {
            val resources = DeltaApplication.getAppContext().resources
            // An itinerary can be flagged IROP yet carry no type; in that case no banner model is
            // built and null is returned.
            return findCurrentItinerary(itineraries, currentTime)
                ?.takeIf { it.iropType != null }
                ?.let { itinerary ->
                    IROPBannerModel(
                        originAirportCode = itinerary.originCode,
                        destinationAirportCode = itinerary.destinationCode,
                        iropType = itinerary.iropType ?: "",
                        iropAlertText = itinerary.getHeadline(resources, trip, sourceScreen),
                        alertBody = itinerary.getBody(resources, trip, sourceScreen),
                        phoneNumber = itinerary.getFooter(resources, trip, sourceScreen),
                        isVacation = trip.isVacation,
                        buttonText = buttonText,
                        alterButtonClick = buttonAction,
                    )
                }
        }

        /**
         * Returns the string for the IROP rank of [iropType], or `null` when the type is `null`
         * or its rank has no string.
         */
        fun getIropTitle(iropType: String?): String? = iropType?.let {
            val app = DeltaApplication.getAppContext()
            // Maps rank 1, 2 and 3 to increasingly severe titles; for example a type of rank 2
            // gets the protected flight change title, while any other rank, such as 0, yields
            // null.
            when (IropHelper.getIropRank(it)) {
                1 -> app.getString(ResourceIds.Irop_FlightChange_Title)
                2 -> app.getString(ResourceIds.Irop_ProtectedFlightChange_Title)
                3 -> app.getString(ResourceIds.Irop_FlightCancellation_Title)
                else -> null
            }
        }

        /**
         * Picks the IROP itinerary for the trip banner: the IROP itineraries are ordered with rank 3
         * types last, then the first one departing after [currentTime] is returned.
         */
        fun findCurrentItinerary(
            itineraries: List<ItineraryInfo>,
            currentTime: Date
        ): ItineraryInfo? = itineraries
            .filter { it.isIrop }
            .sortedWith(
                compareBy<ItineraryInfo> {
                    // The key is false for every rank other than 3, so those itineraries sort
                    // first. For input [A rank 3, B rank 1] the result is [B, A]. A pending
                    // non-rank-3 itinerary therefore beats a pending rank-3 one. When all have
                    // departed, the last entry is returned, which is a rank-3 itinerary if any
                    // exist.
                    IropHelper.getIropRank(it.iropType ?: "") == 3
                }
            )
            .let { sorted ->
                // Prefer the first pending IROP (departure not yet passed); if every IROP has
                // departed already, fall back to the last one.
                sorted.firstOrNull { currentTime.before(it.departureDate) }
                    ?: sorted.lastOrNull()
            }
    }
}
