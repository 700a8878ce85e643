/*
 * Fetches a venue's dynamic POIs over HTTP and passes the list under the response's "data" key to
 * one of two callbacks.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.llRESTAPIBaseURL

class DynamicPOIsDownloaderImpl: DynamicPOIsDownloader {
    override suspend fun downloadDynamicPOIs(
        accountID: String,
        venueID: String,
        successCallback: suspend (LLDynamicPOIsList) -> Unit,
        failureCallback: suspend (Throwable) -> Unit
    ) {
        // Any throwable goes to failureCallback instead of being rethrown, including one thrown
        // inside successCallback, so both callbacks can run for one call.
        try {
            val service = configureRetrofit(llRESTAPIBaseURL()).e().b(
                GetAllDynamicPOIsService::class.java
            )
            val hashMap = service.getAllDynamicPOIs(accountID, venueID)
            // A missing "data" key yields null, which the !! below turns into a
            // NullPointerException that the catch sends to failureCallback.
            val llDynamicPOIsList = hashMap["data"]
            successCallback(llDynamicPOIsList!!)
        } catch (t: Throwable) {
            failureCallback(t)
        }
    }
}
