/*
 * Draws a route between two gates through two chained asynchronous searches. perform() searches
 * the venue for the departure gate. That callback keeps the first result whose name contains the
 * built gate key and passes it to searchArrivalGate. The arrival search matches its own gate the
 * same way and then calls mapView.showDirections between the two POIs. A failed search, or an
 * empty arrival result, shows the arrival gate's search results instead.
 */
package com.cynorix.mobile.android.airportmaps

import android.os.Parcel
import android.os.Parcelable

import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnGetSearchResultsCallback
import com.dorvomex.sdk.llpublic.LLPOI

import venuemap.VenueMapRouter

import java.util.Locale

/**
 * MapViewAction for navigating between gates in an airport.
 */
class GateToGateNavigatorViewAction: MapViewAction {

    private val airportCode: String
    private val fromGate: String
    private val toGate: String

    /**
     * readString().toString() turns a null into the text "null" rather than failing, so every
     * field is non-null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    constructor(
        airportCode: String,
        fromGate: String,
        toGate: String
    ) : super() {
        this.airportCode = airportCode
        this.fromGate = fromGate
        this.toGate = toGate
    }

    override fun perform() {
        searchFromGate()
    }

    private fun searchFromGate() {
        // Lowercasing with Locale.US keeps the key independent of the device language. The same
        // key is captured by the callback to filter result names.
        val fromGateKey = VenueMapRouter.buildLocationCode("GATE", fromGate.lowercase(Locale.US))
        val allGatesSearchQuery = VenueMapRouter.buildLocationKey("gate", fromGateKey)
        search.getSearchResults(
            venue.id,
            listOf(listOf(allGatesSearchQuery)),
            null,
            null,
            null,
            Locale.getDefault(),
            getSearchResultsCallback(fromGateKey)
        )
    }

    /**
     * Callback for the departure search. It captures the key so the results can be matched by
     * name.
     */
    private fun getSearchResultsCallback(searchQuery: String): LLOnGetSearchResultsCallback {
        return object : LLOnGetSearchResultsCallback {
            override fun failureCallback(throwable: Throwable) {
                showAllGatesOnMap()
            }

            override fun successCallback(pois: MutableList<LLPOI>) {
                // An empty departure result ends the flow with nothing shown, unlike the arrival
                // callback.
                if (pois.isEmpty()) {
                    return
                }
                val filteredGate = getFilterListItem(pois, searchQuery)
                    .firstOrNull()
                // If no name contains the key, firstOrNull yields null and no arrival search is
                // made.
                filteredGate?.let { searchArrivalGate(it) }
            }
        }
    }

    /**
     * A case-insensitive substring match, not an equality check. For example, the query "a1" also
     * matches a POI named "Gate A12". Callers keep only the first match in list order.
     */
    fun getFilterListItem(poisList: List<LLPOI>, searchQuery: String) =
        poisList.filter { filterPoi ->
            filterPoi.name.lowercase(Locale.US).contains(searchQuery.lowercase(Locale.US))
        }

    fun searchArrivalGate(fromGatePOI: LLPOI) {
        val toGateKey =
            VenueMapRouter.buildLocationCode("GATE", toGate.lowercase(Locale.US))
        val allGatesSearchQuery = VenueMapRouter.buildLocationKey("gate", toGateKey)
        search.getSearchResults(
            venue.id,
            listOf(listOf(allGatesSearchQuery)),
            null,
            null,
            null,
            Locale.getDefault(),
            getSearchResultsCallback(fromGatePOI, toGateKey)
        )
    }

    /**
     * Only the POI ids are used. The route uses the Direct accessibility type and no extra
     * options.
     */
    fun drawNavigation(src: LLPOI, dest: LLPOI) {
        val sourceNavPointForPOI = LLNavigationPointForPOI(src.id)
        val destinationNavPointForPOI = LLNavigationPointForPOI(dest.id)
        mapView.showDirections(
            sourceNavPointForPOI,
            destinationNavPointForPOI,
            LLNavAccessibilityType.Direct,
            mapOf()
        )
    }

    /**
     * Builds the code from toGate as given, without the lowercasing that the searches apply.
     */
    fun showAllGatesOnMap() {
        val allGatesSearchQuery =
            VenueMapRouter.buildLocationCode("GATE", toGate)
        return mapView.showSearchResults(allGatesSearchQuery)
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(airportCode)
        dest.writeString(fromGate)
        dest.writeString(toGate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is itself the creator, and Kotlin exposes it as a static field named
     * CREATOR, which Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<GateToGateNavigatorViewAction> {
        override fun createFromParcel(parcel: Parcel): GateToGateNavigatorViewAction {
            return GateToGateNavigatorViewAction(parcel)
        }

        override fun newArray(size: Int): Array<GateToGateNavigatorViewAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Overload for the arrival search. It carries the departure POI already found, so the route
     * can be drawn once the arrival gate matches.
     */
    private fun getSearchResultsCallback(
        fromGatePOI: LLPOI,
        searchQuery: String
    ): LLOnGetSearchResultsCallback {
        return object : LLOnGetSearchResultsCallback {
            override fun failureCallback(throwable: Throwable) {
                showAllGatesOnMap()
            }

            override fun successCallback(pois: MutableList<LLPOI>) {
                if (pois.isEmpty()) {
                    // An empty arrival result falls back to showing the arrival gate's search
                    // results.
                    showAllGatesOnMap()
                    return
                }
                val filteredGate = getFilterListItem(pois, searchQuery)
                    .firstOrNull()
                filteredGate?.let { drawNavigation(fromGatePOI, it) }
            }
        }
    }
}
