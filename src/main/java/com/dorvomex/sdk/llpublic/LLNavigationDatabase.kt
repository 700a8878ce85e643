package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.NavEdge
import com.dorvomex.sdk.llprivate.NavNode
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityTypes
import com.dorvomex.sdk.llprivate.getNavGraphForLatestAssets
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.getVenueForLatestAssets
import com.dorvomex.sdk.llprivate.indexPOIsByID
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.updateDynamicPOIs
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

/**
 * The LLNavigationDatabase class allows you to calculate directions between two points in a given venue, taking into
 *   account a variety of parameters.
 */
class LLNavigationDatabase {
    private val venuesByVenueID = mutableMapOf<String, Venue>()
    private val poisByVenueID = mutableMapOf<String, List<POI>>()
    private val navGraphByVenueID = mutableMapOf<String, Pair<List<NavNode>, List<NavEdge>>>()
    // Filtered nav edges per venue, updated by the path finder through a callback
    private var navEdgesFilteredByVenueID = mutableMapOf<String, Map<String, List<NavEdge>>>()
    /**
     * When navigation points are resolved, this value is passed along, so setting it affects later
     * direction requests.
     */
    internal var currentLocation: CurrentLocation? = null

    /**
     * This method calculates directions using the provided assets and reports them to the callback.
     *
     * @param venue The venue within which the request is made
     * @param navGraph The Paired List of Nodes and Edges representing the Graph
     * @param pois The list of Points of Interest
     * @param originNavigationPoint The location to get directions from
     * @param destinationNavigationPoints The locations to get directions to
     * @param selectedQueueSubtypes The selected queue subtypes per queue type
     * @param accessibilityType Whether the request is for "wheelchair" or just "generic" accessibility
     * @param callback Contains methods which will be executed on success or failure
     */
    internal suspend fun getDirectionsForAssets(
        venue: Venue,
        pois: List<POI>,
        navGraph: Pair<List<NavNode>, List<NavEdge>>,
        originNavigationPoint: LLNavigationPoint,
        destinationNavigationPoints: List<LLNavigationPoint>,
        selectedQueueSubtypes: Map<String, List<String>>,
        accessibilityType: LLNavAccessibilityType,
        callback: LLOnGetDirectionsCallback) {
        val originEntranceOrExitLLLocation = makeLLLocationForLLNavigationPoint(
            originNavigationPoint,
            pois,
            venue.buildings,
            currentLocation)

        // mapNotNull drops any destination that cannot be resolved, so such a point is skipped
        // rather than failing the request. Only the last resolved destination is checked below.
        val destinationsLLLocation = destinationNavigationPoints?.mapNotNull
                { sd -> makeLLLocationForLLNavigationPoint(sd, pois, venue.buildings, currentLocation) }

        val destinationEntranceOrExitLLLocation = if (destinationsLLLocation != null && destinationsLLLocation.isNotEmpty()) {
            destinationsLLLocation.last()
        } else {
            null
        }

        val internalSelectedQueueServicesByQueueType = convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)
        val internalAccessibilityType = convertExternalAccessibilityTypeToInternal(accessibilityType)

        val venueID = venue.id
        if (!navEdgesFilteredByVenueID.containsKey(venueID))  {
            navEdgesFilteredByVenueID[venueID] = emptyMap()
        }
        // This is read once per call, so every leg below gets the same map. Updates that the path
        // finder makes through the callback are kept under the venue ID and only take effect on
        // the next request.
        val navEdgesFiltered = navEdgesFilteredByVenueID.getValue(venueID)
        val cacheNavEdgesFilteredFunction = { newNavEdgesFiltered: Map<String, List<NavEdge>> ->
            navEdgesFilteredByVenueID[venueID] = newNavEdgesFiltered
        }

        // This fails when the origin cannot be resolved or when none of the destinations resolve.
        if (originEntranceOrExitLLLocation == null || destinationEntranceOrExitLLLocation == null) {
            callback.failureCallback(Throwable("Invalid Request"))
            return
        }

        if (destinationsLLLocation == null || destinationsLLLocation.size < 1) {
            return
        }

        val bestPathsFound = mutableMapOf<NavAccessibilityType, NavPath>()

        // Each leg starts at the previous destination, the first one at the origin
        var previousLocation: LLLocation? = null
        val locations = destinationsLLLocation.iterator()
        while (locations.hasNext()) {
            // This local shadows the currentLocation property. Inside the loop it is the
            // destination being reached, not the user's position.
            val currentLocation = locations.next()
            val thisSessionPreviousLocation = previousLocation ?: originEntranceOrExitLLLocation
            val pathsByAccessibilityTypeAndLocation = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                listOf(internalAccessibilityType),
                navGraph.first,
                navGraph.second,
                navEdgesFiltered,
                thisSessionPreviousLocation,
                listOf(currentLocation),
                internalSelectedQueueServicesByQueueType,
                cacheNavEdgesFilteredFunction
            )

            val pathsByAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath?>()
            pathsByAccessibilityTypeAndLocation.entries.forEach { pathsByTypeAndLocationEntry ->
                pathsByAccessibilityType[pathsByTypeAndLocationEntry.key] = pathsByTypeAndLocationEntry.value.get(currentLocation)
            }

            // Each leg's edges are appended to the edges gathered for the same accessibility type.
            // With two destinations, a 3-edge first leg and a 4-edge second leg give one 7-edge
            // path, with stops marked on edges 3 and 7. A leg with no path adds nothing and does
            // not end the loop.
            for ((accessibilityType, navPath) in pathsByAccessibilityType) {
                val mergedNavEdges = mutableListOf <NavEdge>()
                mergedNavEdges.addAll(
                    bestPathsFound.takeIf { it.containsKey(accessibilityType) }?.let { it.get(accessibilityType)?.navEdges }
                        ?: mutableListOf()
                )

                val navEdges: MutableList<NavEdge> = navPath?.navEdges?.toMutableList() ?: mutableListOf()

                // Mark the leg's last edge as a stop at the reached destination
                if (navEdges.size > 0) {
                    // toMutableList copies only the list, so setting stop and location here
                    // changes the edge objects that the path finder returned for this leg.
                    navEdges.last().let {
                        it.stop = true
                        it.location = currentLocation
                    }
                }
                mergedNavEdges.addAll(navEdges)
                bestPathsFound[accessibilityType] = NavPath(mergedNavEdges)
            }

            previousLocation = currentLocation
        }

        // Only the requested accessibility type is passed to the path finder, so this is the only
        // key read back.
        var result = bestPathsFound.get(internalAccessibilityType)

        // A missing or empty path is reported as a failure
        if (!result?.navEdges.isNullOrEmpty()) {
            callback.successCallback(
                LLNavPath(originEntranceOrExitLLLocation, destinationEntranceOrExitLLLocation, result!!))
        } else {
            callback.failureCallback(Throwable("Invalid Request"))
        }
    }

    /**
     * The first time this is invoked for a given venue ID's latest assets, this function retrieves and caches
     *   the navGraph asset behind the hood. Subsequent calls retrieve the asset from the cache.
     *
     * @param venueID The venue for which assets will be retrieved
     * @param pois The list of Points of Interest
     */
    internal suspend fun getNavGraphForLatestAssetsLazily(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // The cache is keyed by the lowercased ID, so IDs differing only in case share one graph.
        val venueIDLL = venueIDToLowerCase(venueID)
        if (!navGraphByVenueID.containsKey(venueIDLL)) {
            // The graph is built from the POIs of the first call for this venue. Later calls
            // return the cached graph even when the dynamic POIs passed in differ.
            navGraphByVenueID[venueIDLL] = getNavGraphForLatestAssets(venueIDLL, pois)
        }
        return navGraphByVenueID.getValue(venueIDLL)
    }

    /**
     * The first time this is invoked for a given venue ID's latest assets, this function retrieves and caches
     *   the POIs behind the hood. Subsequent calls retrieve the assets from the cache.
     *
     * @param venueID The venue ID for which assets will be retrieved
     */
    private suspend fun getPOIsForLatestAssetsLazily(venueID: String): List<POI> {
        // The key is used as given. Callers in this class pass an ID that has already been
        // lowercased.
        if (!poisByVenueID.containsKey(venueID)) {
            poisByVenueID[venueID] = getPOIsForLatestAssets(venueID)
        }
        return poisByVenueID.getValue(venueID)
    }

    /**
     * The first time this is invoked for a given venue ID's latest assets, this function retrieves and caches
     *   the Venue behind the hood. Subsequent calls retrieve the asset from the cache.
     *
     * @param venueID The venue ID for which assets will be retrieved
     */
    internal suspend fun getVenueForLatestAssetsLazily(venueID: String): Venue {
        // The key is used as given. Callers in this class pass an ID that has already been
        // lowercased.
        if (!venuesByVenueID.containsKey(venueID)) {
            venuesByVenueID[venueID] = getVenueForLatestAssets(venueID)
        }
        return venuesByVenueID.getValue(venueID)
    }

    /**
     * Public method which takes as input a venue ID and two POI IDs, and calculates directions between them.
     *
     * @param venueID The venue ID within which the request is made
     * @param originPOIID The ID of the POI to get directions from
     * @param destinationPOIID The ID of the POI to get directions to
     * @param accessibilityType Whether the request is for "wheelchair" or just "generic" accessibility
     * @param selectedQueueSubtypes The selected queue subtypes per queue type
     * @param callback Contains methods which will be executed on success or failure
     */
    @Deprecated(
        "use LLNavigationDatabase.getDirections with signature LLNavigationPoint for origin and destination",
        ReplaceWith("getDirections(venueID, LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID), accessibilityType, selectedQueueSubtypes, callback)", "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI", "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI"))
    fun getDirections(
        venueID: String,
        originPOIID: String,
        destinationPOIID: String,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        callback: LLOnGetDirectionsCallback) {
        // This wraps both POI IDs as navigation points and delegates to the point-based overload.
        getDirections(venueID, LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID), accessibilityType, selectedQueueSubtypes, callback)
    }

    /**
     * Public method which takes as input a venue ID and an origin NavigationPoint and a list of
     * destination NavigationPoints, and calculates directions between them.
     *
     * @param venueID The venue ID within which the request is made
     * @param originNavigationPoint The point to get directions from
     * @param destinationNavigationPoints The points to get directions to
     * @param accessibilityType Whether the request is for "wheelchair" or just "generic" accessibility
     * @param selectedQueueSubtypes The selected queue subtypes per queue type
     * @param callback Contains methods which will be executed on success or failure
     */
    fun getMultipointDirections(
        venueID: String,
        originNavigationPoint: LLNavigationPoint,
        destinationNavigationPoints: List<LLNavigationPoint>,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        callback: LLOnGetDirectionsCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // runBlocking blocks the calling thread until asset loading and the directions work
            // inside this block finish.
            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val stationaryPOIs = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                val accountID = llConfig().requireAccountID()
                val stationaryPOIsByID = indexPOIsByID(stationaryPOIs)
                updateDynamicPOIs(accountID, venueIDAsLowerCase, stationaryPOIsByID, stationaryPOIs) { pois: List<POI> ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, pois)
                    getDirectionsForAssets(venue, pois, navGraph, originNavigationPoint, destinationNavigationPoints,  selectedQueueSubtypes, accessibilityType, callback)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    @Throws(InterruptedException::class)
    fun setCurrentLocation(latLng: LLLatLng?, venueID: String?, levelID: String?) {
        runBlocking {
            val latLngMB = llLatLngToMapboxLatLng(latLng)
            // If any argument is missing, or the coordinate cannot be converted, the stored
            // location is cleared rather than partly updated.
            if (latLngMB == null || venueID == null || levelID == null) {
                currentLocation = null
            } else {
                val venueIDAsLowerCase = venueIDToLowerCase(venueID)
                // This may load and cache the venue assets, which is why the call runs inside
                // runBlocking. A failure here is not caught in this method.
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val level = findLevelById(venue.buildings, levelID)
                currentLocation = CurrentLocation(latLngMB, level, 5)
            }
        }
    }

    /**
     * Public method which takes as input a venue ID and two navigation points, and calculates directions between them.
     *
     * @param venueID The venue ID within which the request is made
     * @param originNavigationPoint The point to get directions from
     * @param destinationNavigationPoint The point to get directions to
     * @param accessibilityType Whether the request is for "wheelchair" or just "generic" accessibility
     * @param selectedQueueSubtypes The selected queue subtypes per queue type
     * @param callback Contains methods which will be executed on success or failure
     */
    fun getDirections(
        venueID: String,
        originNavigationPoint: LLNavigationPoint,
        destinationNavigationPoint: LLNavigationPoint,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        callback: LLOnGetDirectionsCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // runBlocking blocks the calling thread until asset loading and the directions work
            // inside this block finish.
            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val stationaryPOIs = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                val accountID = llConfig().requireAccountID()
                val stationaryPOIsByID = indexPOIsByID(stationaryPOIs)
                updateDynamicPOIs(accountID, venueIDAsLowerCase, stationaryPOIsByID, stationaryPOIs) { pois: List<POI> ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, pois)
                    // The single destination is wrapped in a list, so this shares the multi-leg
                    // code with one leg.
                    getDirectionsForAssets(venue, pois, navGraph, originNavigationPoint, listOf(destinationNavigationPoint),  selectedQueueSubtypes, accessibilityType, callback)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }
}
