package mealcard

import android.content.Context
import app.boardingpass.db.BoardingPassDao
import app.trip.flightcard.MealViewModel2
import app.trip.flightcard.PreSelectMealCardViewModel
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.util.ResourceHelper
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.CheckInEligibility
import com.cynorix.mobile.trips.domain.TripInfo

/**
 * Builds the meal card model (the pre-select meal card) of one trip for its My Trips card: the trip
 * of [pnrResponse], at [tripIndex] in the list, shown through its itinerary at [itineraryIndex].
 * The model's passengerCount and flightCount are visibilities: VISIBLE for a business trip and for
 * a trip whose meals can be pre-selected. [shouldDisplayFlightDetails] tells whether the itinerary
 * index came from the displayed flights; the card model is built the same way either way.
 */
class MealViewModelBuilder(
    private val pnrResponse: GetPNRResponse,
    private val context: Context,
    private val tripIndex: Int,
    private val itineraryIndex: Int,
    @Suppress("unused") private val shouldDisplayFlightDetails: Boolean,
) {
    /** The trip must have at least one itinerary; an index out of range is taken as the nearest one. */
    fun build(): MealViewModel2 {
        val trip = TripInfo(pnrResponse)
        val pnrInfo = trip.pnrInfo
        val index = itineraryIndex.coerceIn(0, pnrInfo.itineraries2.size - 1)
        val itinerary = pnrInfo.itineraries2[index]
        return PreSelectMealCardViewModel(
            context,
            trip,
            itinerary,
            CheckInEligibility(pnrInfo, index, itinerary.isCheckinAllowed, BoardingPassDao(context)),
            ResourceHelper(context),
            tripIndex,
            pnrResponse,
            TripUtils(),
        )
    }
}
