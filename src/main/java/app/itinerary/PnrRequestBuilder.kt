/*
 * Builds a GetPnrByConfirmationRequest around a RetrievePnrRequest, using either the session
 * user's names or a GetPNRRequestDTO. Both paths pass the device ID through unchanged and convert
 * RequestInfo with toRequestInformation. The session path fills the DTO-driven slots with fixed
 * values.
 */
package app.itinerary

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest
import com.cynorix.mobile.android.itineraries.services.models.RequestInformation
import com.cynorix.mobile.android.itineraries.services.models.RetrievePnrRequest
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO

class PnrRequestBuilder {
    fun buildPnrRequestFromSession(
        userSessionManager: UserSessionManager,
        requestInfo: RequestInfo?,
        deviceId: String?,
    ): GetPnrByConfirmationRequest {
        // A missing session or name becomes an empty string, which satisfies the private
        // overload's non-null String parameters.
        val lastName = userSessionManager.userSession?.lastName ?: ""
        val firstName = userSessionManager.userSession?.firstName ?: ""
        return buildPnrRequest(lastName, firstName, requestInfo, deviceId)
    }

    fun buildPnrRequest(
        pnrDto: GetPNRRequestDTO,
        requestInfo: RequestInfo?,
        deviceId: String?,
    ): GetPnrByConfirmationRequest {
        // Names on the DTO take priority and the card holder's names are the fallback. For
        // example, a null firstName with no creditCardInfo stays null.
        val lastName = pnrDto.lastName ?: pnrDto.creditCardInfo?.lastName
        val firstName = pnrDto.firstName ?: pnrDto.creditCardInfo?.firstName
        val req =
            RetrievePnrRequest(
                deviceId,
                lastName,
                firstName,
                toRequestInformation(requestInfo),
                false,
                pnrDto.retrievalMethod,
                pnrDto.vacationsSearch,
                "Y",
                pnrDto.confirmationNo,
                pnrDto.geteTicketNo(),
                pnrDto.creditCardInfo?.paymentReferenceId,
            )
        return GetPnrByConfirmationRequest(req)
    }

    private fun buildPnrRequest(
        lastName: String,
        firstName: String,
        requestInfo: RequestInfo?,
        deviceId: String?,
    ): GetPnrByConfirmationRequest {
        // These fixed values fill the slots the DTO path takes from retrievalMethod,
        // vacationsSearch, confirmationNo, the ticket number and paymentReferenceId.
        val retrievePnrRequest =
            RetrievePnrRequest(
                deviceId,
                lastName,
                firstName,
                toRequestInformation(requestInfo),
                false,
                "customerId",
                true,
                "Y",
                null,
                null,
                null,
            )
        return GetPnrByConfirmationRequest(retrievePnrRequest)
    }

    /**
     * Copies the nine RequestInfo fields one to one. A null requestInfo yields null rather than an
     * empty object.
     */
    private fun toRequestInformation(requestInfo: RequestInfo?): RequestInformation? =
        requestInfo?.let {
            RequestInformation(
                it.osName,
                it.channel,
                it.channelId,
                it.deviceName,
                it.osVersion,
                it.appId,
                it.responseType,
                it.transactionId,
                it.applicationVersion,
            )
        }
}
