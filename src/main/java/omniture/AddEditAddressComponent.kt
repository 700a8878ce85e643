package omniture

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Page tracking of the Explore home screen. The channel and page name ("explore") are guessed from
 * the screen's route name; no caller shows the original values.
 */
class AddEditAddressComponent(private val trackingContext: TrackingContext) {

    /** Reports one view of the Explore page. */
    fun track() {
        val data = HashMap<String, String>()
        trackingContext.setChannel(EXPLORE, data)
        trackingContext.setPageName(EXPLORE, data)
        trackingContext.doTrack(EXPLORE, data)
    }

    private companion object {
        const val EXPLORE = "explore"
    }
}
