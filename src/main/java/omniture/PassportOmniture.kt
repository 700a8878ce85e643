package omniture

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Analytics of the passport screens of check-in: each tap (scan again, type it in, edit, continue)
 * is sent as a link action on the check-in channel through the given [TrackingContext].
 */
class PassportOmniture(private val trackingContext: TrackingContext) {

    fun trackRetryScan() = trackTap("passport scan: retry")

    fun trackManualEntry() = trackTap("passport scan: enter manually")

    fun trackEditPassportClick() = trackTap("passport: edit")

    fun trackNationalityContinue() = trackTap("passport: nationality continue")

    fun trackManualEntryContinue() = trackTap("passport: manual entry continue")

    private fun trackTap(linkName: String) {
        val data = mutableMapOf<String, String>()
        trackingContext.setChannel(CHANNEL, data)
        trackingContext.doLinkTrack("o", linkName, data)
    }

    private companion object {
        const val CHANNEL = "check-in"
    }
}
