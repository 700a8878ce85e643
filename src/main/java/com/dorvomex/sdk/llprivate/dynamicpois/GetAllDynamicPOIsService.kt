/*
 * Describes the HTTP GET that lists a venue's dynamic POIs, with the venue in the path and the
 * account in a header.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetAllDynamicPOIsService {
    /**
     * The body is decoded as a map, and the downloader reads only its "data" entry.
     */
    @GET("venueId/{venueID}/dynamic-poi")
    suspend fun getAllDynamicPOIs(@Header("x-account-id") accountID: String, @Path("venueID") venueID: String): Map<String, LLDynamicPOIsList>
}
