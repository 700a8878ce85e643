/*
 * Decrypts a PII token by wrapping it in a PIIDecryptAirlineRequest and sending it through
 * DorleFen, returning either a PIIDecryptResponse or a NetworkError.
 */
package com.cynorix.mobile.android.core.domain.piiEncryptDecrypt

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.response.PIIDecryptResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PIIEncryptDecryptDataSource {

    // Brownout, backoff and error mapping are handled inside DorleFen.makeRequest.
    suspend fun getDecryptedPII(token: String): ApiResult<PIIDecryptResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO so callers on the main thread can await it, and returns
            // DorleFen's result unchanged.
            DorleFen.makeRequest(PIIDecryptAirlineRequest(token))
        }
}
