/*
 * Reports analytics page views, a search link event and baggage service actions through the
 * TrackingContext base methods. Each public method builds a fresh map. It fills the map through
 * inherited setters such as setPageName, setChannel and setEvents, then passes it to doTrack,
 * doLinkTrack or doTrackAction. The setters run before the track call so that their values are in
 * the map that gets sent. No map is shared between calls.
 */
package baggage2

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

class BaggageTracker(context: Context) : TrackingContext(context) {

    companion object {
        internal const val PAGE_NAME_TRACK_BAGS_LANDING = "track_my_bags:landing"
        private const val PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY = "track_my_bags"
        /**
         * Resolves to "track_my_bags:bag search result" by joining the category and the suffix
         * with a colon.
         */
        private const val PAGE_NAME_TRACK_BAGS_SEARCH = "$PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY:bag search result"
        private const val PAGE_NAME_RECENT_SEARCH = "$PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY:recent search"
        private const val BAGGAGE_SEARCH = "baggage search"

        private const val EVENT_BAGGAGE_SEARCH = "baggage.search"

        private const val BSO = "BSO"
        private const val BSO_FILE_A_REPORT = "BSO File A Report"
        private const val BSO_WAIT_FOR_BAG = "BSO Wait For Bag"
    }

    fun trackLanding() {
        val stateChanges = mutableMapOf<String, String>()
        // The page name and the value given to doTrack are the same constant, so the page name and
        // the tracked state always agree.
        setPageName(PAGE_NAME_TRACK_BAGS_LANDING, stateChanges)
        setChannel(PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY, stateChanges)
        doTrack(PAGE_NAME_TRACK_BAGS_LANDING, stateChanges)
    }

    fun trackBagSearchResult() {
        val stateChanges = mutableMapOf<String, String>()
        setPageName(PAGE_NAME_TRACK_BAGS_SEARCH, stateChanges)
        setChannel(PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY, stateChanges)
        doTrack(PAGE_NAME_TRACK_BAGS_SEARCH, stateChanges)
    }

    fun trackRecentSearch() {
        val stateChanges = mutableMapOf<String, String>()
        setPageName(PAGE_NAME_RECENT_SEARCH, stateChanges)
        setChannel(PAGE_NAME_TRACK_BAGS_SEARCH_CATEGORY, stateChanges)
        doTrack(PAGE_NAME_RECENT_SEARCH, stateChanges)
    }

    fun trackBagSearchEvent() {
        val stateChanges = mutableMapOf<String,String>()
        setEvents(EVENT_BAGGAGE_SEARCH, stateChanges)
        // Unlike the page methods, this sets only an event with no page name or channel, and
        // reports it as a link action.
        doLinkTrack("o", BAGGAGE_SEARCH, stateChanges)
    }

    /**
     * A true value records the file-a-report choice and a false value records the wait-for-bag
     * choice. Exactly one of the two selected flags is set to "1" in each call.
     */
    fun trackBsoAction(bsoInitiated: Boolean) {
        val stateChanges = mutableMapOf<String, String>()
        setChannel(BSO, stateChanges)
        if(bsoInitiated) {
            stateChanges["bsofilereport.selected"] = "1"
            doTrackAction(BSO_FILE_A_REPORT, stateChanges)
        } else {
            stateChanges["bsowaitforbag.selected"] = "1"
            doTrackAction(BSO_WAIT_FOR_BAG, stateChanges)
        }
    }
}
