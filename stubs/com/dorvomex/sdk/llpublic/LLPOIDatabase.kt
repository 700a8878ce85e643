// Stand-in for the points-of-interest part of the indoor-map SDK's public API. The POIs come from
// the SDK maker's service, which can't be had here: every request reports "not available".
package com.dorvomex.sdk.llpublic

import android.os.Handler
import android.os.Looper
import java.util.Locale

/** A point of interest of a venue: a gate, a lounge, a shop. */
data class LLPOI(val id: String, val name: String)

interface LLOnGetPOIListCallback {
    fun successCallback(pois: MutableList<LLPOI>)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetSearchResultsCallback {
    fun successCallback(pois: MutableList<LLPOI>)
    fun failureCallback(throwable: Throwable)
}

/** POI requests. Answers come later, on the main thread, as the SDK's do. */
class LLPOIDatabase {

    fun getPOIList(venueID: String, callback: LLOnGetPOIListCallback) {
        Handler(Looper.getMainLooper()).post { callback.failureCallback(LLServiceNotAvailable(venueID)) }
    }

    /**
     * [queries]: each inner list is one search, its terms joined; [near], [ordinal] and [radius]
     * narrow the search to a place of a level when given.
     */
    fun getSearchResults(
        venueID: String,
        queries: List<List<String>>,
        near: LLLatLng?,
        ordinal: Int?,
        radius: Double?,
        locale: Locale,
        callback: LLOnGetSearchResultsCallback
    ) {
        Handler(Looper.getMainLooper()).post { callback.failureCallback(LLServiceNotAvailable(venueID)) }
    }
}
