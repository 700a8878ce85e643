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

    /** Continue on the passport screen, with whether the data was verified, the live flag and whether it was entered by hand. */
    fun trackPassportContinue(dataVerified: Boolean, live: Boolean, manualEntry: Boolean) =
        trackTap(
            "passport: continue",
            mapOf(
                "passportVerified" to dataVerified.toString(),
                "live" to live.toString(),
                "manualEntry" to manualEntry.toString()
            )
        )

    private fun trackTap(linkName: String, extra: Map<String, String> = emptyMap()) {
        val data = mutableMapOf<String, String>()
        data.putAll(extra)
        trackingContext.setChannel(CHANNEL, data)
        trackingContext.doLinkTrack("o", linkName, data)
    }

    private companion object {
        const val CHANNEL = "check-in"
    }
}
