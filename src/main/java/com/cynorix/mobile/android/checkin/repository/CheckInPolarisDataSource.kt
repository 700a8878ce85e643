/*
 * Runs each check-in network call as a suspending method that sends its DorleFen.makeRequest call
 * on Dispatchers.IO and returns the ApiResult as it is, with NetworkError as the error type. Each
 * method wraps the caller's request in a matching airline request object and passes it straight
 * on. The class holds no state, so the methods can be called in any order and from any coroutine.
 * Only the two audit methods do extra work: they log analytics events on the caller's dispatcher
 * before the request moves to IO.
 */
package com.cynorix.mobile.android.checkin.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.core.domain.checkin.CheckInAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.audit.AuditAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.audit.AuditPnrAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.GetComplimentaryUpgradeAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.ProcessBaggageOfferAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.RetrieveBaggageOfferAirlineRequest
import app.dorvevex.DorveVexRetrieveRequest
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse
import com.cynorix.mobile.android.core.domain.checkin.audit.request.AuditRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.GetComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.GetComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.ProcessBaggageOfferRequest
import com.cynorix.mobile.android.core.domain.checkin.request.CheckInRequest
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.request.RetrieveBaggageOfferRequest
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse
import analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no constructor arguments or fields, so every instance behaves the same.
 */
class CheckInPolarisDataSource {

    /**
     * Sends the audit for the domestic flow: the two domestic events are logged only when the
     * request is not international, and the request goes out either way.
     */
    suspend fun executeAudit(auditRequest: AuditRequest):
            ApiResult<AuditResponse,  NetworkError> {
        with(auditRequest) {
            // An international request skips tracking here; the international events are logged
            // only by executeAuditPnr.
            if (!international) {
                AnalyticsTracker.track("Checkin Domestic")
                AnalyticsTracker.track("Checkin Audit Domestic")
            }
        }
        // Only the network call moves to IO; the tracking above has already run on the calling
        // coroutine's dispatcher.
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<AuditResponse, NetworkError>(AuditAirlineRequest(auditRequest))
        }
    }

    /**
     * Takes the same AuditRequest type as executeAudit but sends it wrapped in
     * AuditPnrAirlineRequest instead.
     */
    suspend fun executeAuditPnr(auditRequest: AuditRequest):
            ApiResult<AuditResponse, NetworkError> {
        // Both international events are logged on every call, without checking the request's
        // international flag.
        AnalyticsTracker.track("Checkin International")
        AnalyticsTracker.track("Checkin Audit International")
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<AuditResponse, NetworkError>(AuditPnrAirlineRequest(auditRequest))
        }
    }

    /**
     * Like the methods below, this logs no analytics and only wraps the request and sends it on
     * IO.
     */
    suspend fun getComplimentaryUpgrade(getComplimentaryUpgradeRequest: GetComplimentaryUpgradeRequest): ApiResult<GetComplimentaryUpgradeResponse,  NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<GetComplimentaryUpgradeResponse, NetworkError>(
                GetComplimentaryUpgradeAirlineRequest(getComplimentaryUpgradeRequest)
            )
        }

    /**
     * A successful result here may carry a null response, as with retrieveBaggageOffer and
     * retrieveDorveVex. Callers must handle that null.
     */
    suspend fun processBaggageOffer(processBaggageOfferRequest: ProcessBaggageOfferRequest): ApiResult<ProcessBagOfferResponse?,  NetworkError> =
        withContext(Dispatchers.IO) {
            // The response type argument is non-null here, while the method's declared result type
            // is nullable.
            DorleFen.makeRequest<ProcessBagOfferResponse, NetworkError>(
                ProcessBaggageOfferAirlineRequest(processBaggageOfferRequest)
            )
        }

    /**
     * Returns the server's check-in result unchanged, with no tracking or follow-up calls.
     */
    suspend fun processCheckIn(checkInRequest: CheckInRequest): ApiResult<CheckInResponse,  NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<CheckInResponse, NetworkError>(
                CheckInAirlineRequest(checkInRequest)
            )
        }

    /**
     * Declares a nullable response in the same way as processBaggageOffer.
     */
    suspend fun retrieveBaggageOffer(retrieveBaggageOfferRequest: RetrieveBaggageOfferRequest): ApiResult<RetrieveBagOfferResponse?,  NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<RetrieveBagOfferResponse, NetworkError>(RetrieveBaggageOfferAirlineRequest(retrieveBaggageOfferRequest))
        }

    /**
     * Wraps the CybeDexRequest in a DorveVexRetrieveRequest, and the success type is declared
     * nullable.
     */
    suspend fun retrieveDorveVex(cybeDexRequest: CybeDexRequest): ApiResult<DorveVexResponseModel?,  NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<DorveVexResponseModel, NetworkError>(DorveVexRetrieveRequest(cybeDexRequest))
        }
}
