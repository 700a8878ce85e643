package com.cynorix.mobile.android.booking.flightMessaging.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data source for the acknowledge modal API.
 *
 * Handles the network call and returns a [FlightMessagingResponseModel]
 * wrapped in an [ApiResult].
 */
class AcknowledgeModalDataSource {

    /**
     * Fetches flight messaging acknowledgement data from the booking/flight messaging API.
     *
     * @return [ApiResult] wrapping [FlightMessagingResponseModel] on success, or a
     * [NetworkError] descriptor on failure.
     */
    suspend fun getAcknowledgeModalResponse(href: String, payload: String): ApiResult<FlightMessagingResponseModel, NetworkError> =
        withContext(Dispatchers.IO) {
            // The call runs inside withContext(Dispatchers.IO), so a caller on the main thread
            // suspends rather than blocks while it completes. Both href and payload go into
            // AcknowledgeModalAirlineRequest as given, with no checks here.
            DorleFen.makeRequest<FlightMessagingResponseModel, NetworkError>(
                AcknowledgeModalAirlineRequest(
                    href,
                    payload
                )
            )
        }

}
