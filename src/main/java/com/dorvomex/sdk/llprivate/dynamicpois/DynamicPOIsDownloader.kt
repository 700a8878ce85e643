/*
 * Declares how a venue's dynamic POIs are fetched, with the result reported through suspend
 * callbacks rather than returned.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

interface DynamicPOIsDownloader {
    suspend fun downloadDynamicPOIs(accountID: String, venueID: String, successCallback: suspend (LLDynamicPOIsList) -> Unit, failureCallback: suspend (Throwable) -> Unit)
}
