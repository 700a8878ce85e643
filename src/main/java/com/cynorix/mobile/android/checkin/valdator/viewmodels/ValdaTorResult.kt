/*
 * Groups the outcomes of three network calls into one sealed set: an audit, split into domestic
 * and international success, a DorveVex retrieval and a ValdaTor check-in. Each has an error case
 * holding a nullable NetworkError, and a when over the set needs no else branch.
 */
package com.cynorix.mobile.android.checkin.valdator.viewmodels

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel

sealed class ValdaTorResult {
    data class AuditDomesticSuccess(val auditResponse: AuditResponse?) : ValdaTorResult()
    data class AuditInternationalSuccess(val auditResponse: AuditResponse?) : ValdaTorResult()
    data class AuditError(val error: NetworkError?) : ValdaTorResult()

    data class RetrieveDorveVexSuccess(val dorveVexResponseModel: DorveVexResponseModel?) : ValdaTorResult()
    /**
     * The error is private, so callers can match this case but cannot read its error.
     */
    data class RetrieveDorveVexError(private val error: NetworkError?) : ValdaTorResult()

    data class ValdaTorSuccess(val checkInResponse: CheckInResponse?) :
        ValdaTorResult()


    data class ValdaTorError(val error: NetworkError?) : ValdaTorResult()


}
