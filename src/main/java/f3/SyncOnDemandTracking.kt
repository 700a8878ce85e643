/*
 * Reports analytics events for the Sync On Demand authentication, add-trip and preferences screens
 * through the inherited TrackingContext calls. Each method builds a fresh string map and usually
 * lets setPageName fill it for the screen. Taps and modals also get KEY_LINK_NAME. Screen views
 * and state changes then go to doTrack, and taps go to doLinkTrack or doLinkTrackForOffline. The
 * methods keep no state of their own between calls, so they can be called in any order.
 */
package f3

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import androidx.compose.runtime.State

/**
 * Analytics tracking for the Sync On Demand authentication, add-trip and preference screens.
 */
class SyncOnDemandTracking(context: Context) : TrackingContext(context) {
    fun trackAddTripsAuthenticationCtaTap() {
        val contextData = mutableMapOf<String, String>()
        setPageName("Meridian Sync On Demand Add Trip", contextData)
        // The colon after the screen prefix gives "Meridian Sync On Demand:Authentication:Add This
        // Trips To Your Account:cta tap", and the same string goes into the map and into the call.
        val linkName = "$PAGE_NAME_SYNC_ON_DEMAND:Authentication:Add This Trips To Your Account:cta tap"
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack(
            "o",
            linkName,
            contextData
        )
    }

    fun trackAddTripSubmitTap() {
        val contextData = mutableMapOf<String, String>()
        setPageName("Meridian Sync On Demand Add Trip", contextData)
        // Unlike the tap above, a space joins the prefix here, giving "Meridian Sync On Demand Add
        // Trip:Submit:cta tap".
        val linkName = "$PAGE_NAME_SYNC_ON_DEMAND Add Trip:Submit:cta tap"
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack(
            "o",
            linkName,
            contextData
        )
    }

    fun trackTripAdded() {
        val contextData = mutableMapOf<String, String>()
        // No setPageName call here, so the map holds only this counter flag, and the state name
        // becomes "Meridian Sync On Demand Trip Added".
        contextData["deltastudiotrip.added"] = "1"
        doTrack("$PAGE_NAME_SYNC_ON_DEMAND $REL_PATH_TRIP_ADDED", contextData)
    }

    fun trackAddTripPageView() {
        val contextData = mutableMapOf<String, String>()
        setPageName("Meridian Sync On Demand Add Trip", contextData)
        doTrack("$PAGE_NAME_SYNC_ON_DEMAND $PAGE_NAME_ADD_TRIP", contextData)
    }

    fun trackAuthenticationSuccessView() {
        val contextData = mutableMapOf<String, String>()
        setPageName(
            "$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION_SUCCESS",
            contextData
        )
        doTrack(
            "$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION_SUCCESS",
            contextData
        )
    }

    fun trackAuthenticationView() {
        val contextData = mutableMapOf<String, String>()
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        doTrack("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
    }

    fun trackMiriVikButtonTap(){
        // No page name is set, and the map literal carries only the link name, which starts with
        // Today Mode rather than the Sync On Demand prefix.
        val linkName = "Today Mode:Meridian Sync On Demands:button tap"
        doLinkTrack(
            "o", linkName, mutableMapOf(
                TrackingContext.KEY_LINK_NAME to linkName
            )
        )
    }

    fun trackPreferencesLinkTap() {
       // This resolves to "My Profile:Meridian Sync On Demand Preferences", and the link name
       // appends the preference categories after ": ".
       val pageName = "My Profile:$PAGE_NAME_SYNC_ON_DEMAND Preferences"
       val linkName = "$pageName: SkyMiles\u00ae Membership, My Flight, Food & Beverage, Entertainment"
        val contextData = mutableMapOf<String, String>()
        setPageName(pageName, contextData)
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack(
            "o",
            linkName,
            contextData
        )
    }

    fun trackPreferencesPageView(){
        val pageName = "My Profile:$PAGE_NAME_SYNC_ON_DEMAND Preferences"
        val contextData = mutableMapOf<String, String>()
        setPageName(pageName, contextData)
        doTrack(pageName, contextData)
    }

    fun trackAuthenticationError(errorMessage: String?) {
        val contextData = mutableMapOf<String, String>()
        contextData["error.count"] = "1"
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        // A null message falls back to the fixed confirmation-code text, so error.message is
        // always sent alongside error.count = "1".
        contextData["error.message"] = errorMessage ?:"Confirmation code not recognized. Please try again"
        doTrack(
            "$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION",
            contextData
        )
    }

    fun trackPasscodeChanged() {
        val contextData = mutableMapOf<String, String>()
        // This is logged as a state on the authentication screen, not as a link, with the
        // passcode-changed flag set to "1".
        contextData["deltasync.passcodechangedbyuser"] = "1"
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        doTrack("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
    }

    fun trackAuthenticationConnectTap() {
        val linkName = "$PAGE_NAME_SYNC_ON_DEMAND ${PAGE_NAME_AUTHENTICATION}:connect:cta tap"
        val contextData = mutableMapOf<String, String>()
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack("o", linkName, contextData)
    }

    fun trackManagePreferenceTap() {
        val linkName = "$PAGE_NAME_SYNC_ON_DEMAND ${PAGE_NAME_AUTHENTICATION}:Manage Preference:link tap"
        val contextData = mutableMapOf<String, String>()
        // The page name is the success screen ("Meridian Sync On Demand: Authentication Success"),
        // while the link name keeps the authentication prefix.
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: ${PAGE_NAME_AUTHENTICATION_SUCCESS}", contextData)
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack("o", linkName, contextData)
    }

    fun trackSavePreferences(preferences : Map<String, State<Boolean>>) {
        val contextData = mutableMapOf<String, String>()
        // Each State is read at call time, so the map holds the toggles as they are at save. For
        // example, {"a" to true, "b" to false} gives a=1 and b=0, and an empty map adds nothing
        // here.
        for (preference in preferences) {
            contextData[preference.key] = if (preference.value.value) "1" else "0"
        }
        val pageName = "My Profile:$PAGE_NAME_SYNC_ON_DEMAND Preferences"
        val linkName = "$pageName:Save Selections:cta tap"
        setPageName(pageName, contextData)
        // KEY_LINK_NAME is written after the preference loop, so a preference sharing that key is
        // replaced by the link name.
        contextData[TrackingContext.KEY_LINK_NAME] = linkName
        doLinkTrack("o", linkName, contextData)
    }

    fun trackOfflineModalPresented() {
        val contextData = mutableMapOf<String, String>()
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        contextData[TrackingContext.KEY_LINK_NAME] = "$PAGE_NAME_SYNC_ON_DEMAND Error:No internet connection:modal presented"
        // The link name is repeated as a literal, once in the map and once in the call, so both
        // copies must change together.
        doLinkTrackForOffline("o", "$PAGE_NAME_SYNC_ON_DEMAND Error:No internet connection:modal presented", contextData)
    }

    fun trackOfflineOkTap() {
        val contextData = mutableMapOf<String, String>()
        setPageName("$PAGE_NAME_SYNC_ON_DEMAND: $PAGE_NAME_AUTHENTICATION", contextData)
        contextData[TrackingContext.KEY_LINK_NAME] = "$PAGE_NAME_SYNC_ON_DEMAND Error:No internet connection:ok cta tap"
        doLinkTrackForOffline("o", "$PAGE_NAME_SYNC_ON_DEMAND Error:No internet connection:ok cta tap", contextData)
    }

    /**
     * These fragments are joined into the page and link names above. For example,
     * PAGE_NAME_SYNC_ON_DEMAND + ": " + PAGE_NAME_AUTHENTICATION gives "Meridian Sync On Demand:
     * Authentication".
     */
    companion object {
        private const val PAGE_NAME_SYNC_ON_DEMAND = "Meridian Sync On Demand"
        private const val PAGE_NAME_AUTHENTICATION = "Authentication"
        private const val PAGE_NAME_ADD_TRIP = "Add Trip"
        private const val REL_PATH_TRIP_ADDED = "Trip Added"
        private const val PAGE_NAME_AUTHENTICATION_SUCCESS = "Authentication Success"
    }
}
