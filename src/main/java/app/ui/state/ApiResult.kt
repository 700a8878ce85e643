/*
 * Gives each of six network calls, check-in, audit, complimentary upgrade, DorveVex retrieval,
 * baggage offer retrieval and baggage offer processing, a Success case that carries its response
 * and an Error case that carries a NetworkError. Because the class is sealed, a when over
 * ApiResult can cover all twelve cases without an else branch.
 */
package app.ui.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.GetComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse

/**
 * Every payload is nullable, so a Success may hold no response and an Error no NetworkError;
 * callers must check for null.
 */
sealed class ApiResult {

    data class CheckInSuccess(val checkInResponse: CheckInResponse?) : ApiResult()

    data class CheckInError(val error: NetworkError?) : ApiResult()

    data class AuditSuccess(val auditResponse: AuditResponse?) : ApiResult()

    data class AuditError(val error: NetworkError?) : ApiResult()

    data class GetComplimentaryUpgradeSuccess(val getComplimentaryUpgradeResponse: GetComplimentaryUpgradeResponse?) : ApiResult()

    data class GetComplimentaryUpgradeError(val error: NetworkError?) : ApiResult()

    data class RetrieveDorveVexSuccess(val dorveVexResponseModel: DorveVexResponseModel?) : ApiResult()

    data class RetrieveDorveVexError(val error: NetworkError?) : ApiResult()

    data class RetrieveBaggageOfferSuccess(val retrieveBagOfferResponse: RetrieveBagOfferResponse?) : ApiResult()

    data class RetrieveBaggageOfferError(val error: NetworkError?) : ApiResult()

    data class ProcessBaggageOfferSuccess(val processBagOfferResponse: ProcessBagOfferResponse?) : ApiResult()

    data class ProcessBaggageOfferError(val error: NetworkError?) : ApiResult()

}
