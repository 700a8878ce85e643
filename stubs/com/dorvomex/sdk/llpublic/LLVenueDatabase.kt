// Stand-in for the venue part of the indoor-map SDK's public API (the SDK's own classes under
// src/main/java/com/dorvomex/sdk are decompiled internals that are not built). The SDK downloads venue
// data from its maker's service, which can't be had here: every request reports "not available".
package com.dorvomex.sdk.llpublic

import android.os.Handler
import android.os.Looper

/** One venue (an airport) of the indoor-map service. */
data class LLVenue(val id: String, val name: String)

/** An entry of the service's list of venues. */
data class LLVenueListEntry(val id: String, val name: String)

/** The service's venues, by venue id. */
class LLVenueList : HashMap<String, LLVenueListEntry>()

interface LLOnGetVenueListCallback {
    fun successCallback(venueList: LLVenueList)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetVenueDetailsCallback {
    fun successCallback(venue: LLVenue)
    fun failureCallback(throwable: Throwable)
}

/** Venue requests. Answers come later, on the main thread, as the SDK's do. */
class LLVenueDatabase {

    fun getVenueList(callback: LLOnGetVenueListCallback) {
        Handler(Looper.getMainLooper()).post { callback.failureCallback(LLServiceNotAvailable()) }
    }

    fun getVenueDetails(venueID: String, callback: LLOnGetVenueDetailsCallback) {
        Handler(Looper.getMainLooper()).post { callback.failureCallback(LLServiceNotAvailable(venueID)) }
    }
}

/** What every request of this stand-in fails with. */
class LLServiceNotAvailable(venueID: String? = null) :
    IllegalStateException("indoor map service not available" + (venueID?.let { ": $it" } ?: ""))
