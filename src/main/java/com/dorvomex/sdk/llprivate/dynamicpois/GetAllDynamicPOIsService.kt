package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList

import mr.f
import mr.i_2
import mr.s_2

/**
 * The response is a map keyed by name; the downloader reads only its "data" entry.
 */
interface GetAllDynamicPOIsService {
    @f("venueId/{venueID}/dynamic-poi")
    suspend fun getAllDynamicPOIs(@i_2("x-account-id") accountID: String, @s_2("venueID") venueID: String): Map<String, LLDynamicPOIsList>
}
