package com.cynorix.mobile.android.core.domain.paxinfo

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.response.PaxInfoResponse
import com.cynorix.mobile.android.core.domain.paxinfo.response.UpdatePassportResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two passport APIs: the first pair goes through v2 managePaxInfo and returns PaxInfoResponse, the
 * second through mytrips endpoints returning UpdatePassportResponse.
 */
internal class ManagePaxInfoDataSource() {

    /**
     * Despite the similar name, this is separate from deletePassport below, and the request must
     * be a PaxInfoRequest to reach managePaxInfo.
     */
    suspend fun deletePassportInfo(deletePassportInfoRequest: DeletePassportRequest): ApiResult<PaxInfoResponse, NetworkError> {
        // Runs the call on the IO dispatcher, so a main-thread caller suspends instead of
        // blocking.
        return withContext(Dispatchers.IO) {
            DeletePassportInfoCall(deletePassportInfoRequest)()
        }
    }

    suspend fun savePassportInfo(updatePassportRequest: UpdatePassportRequest): ApiResult<PaxInfoResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            SavePassportInfo(updatePassportRequest).execute()
        }
    }

    suspend fun deletePassport(deletePassportInfoRequest: DeletePassportInfoRequest): ApiResult<UpdatePassportResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<UpdatePassportResponse, NetworkError>(DeletePassportAirlineRequest(deletePassportInfoRequest))
        }
    }

    suspend fun updatePassportInfo(updatePassportRequest: UpdatePassportInfoRequest): ApiResult<UpdatePassportResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<UpdatePassportResponse, NetworkError>(UpdatePassportAirlineRequest(updatePassportRequest))
        }
    }
}
