/*
 * Sends concierge screen events through the doTrackAction method inherited from TrackingContext.
 * Each override builds a fresh mutable map of context data from companion constants and passes it
 * along with an action name. Most maps carry a customlink.linkname entry, and some add a counter
 * key set to TRACK_ACTION_DEFAULT_VALUE. The class holds no state of its own, so calls are
 * independent and their order does not matter.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics

class ConciergeAnalyticsImpl
    (
    context: Context,
    appAnalytics: TrackingConfig,
    trackerUtils: OmnitureTracker
) : TrackingContext(context, appAnalytics, trackerUtils), ConciergeAnalytics {

    // Link name and action are the same text here, since MESSAGE_US_VALUE equals
    // MESSAGE_US_TRACK_ACTION.
    override fun trackMessageUs() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to MESSAGE_US_VALUE
        )
        doTrackAction(MESSAGE_US_TRACK_ACTION, data)
    }

    // The link name is EXTERNAL_LINK_KEY itself, so fda.externallinktap appears both as a key with
    // value 1 and as the customlink.linkname value.
    override fun trackExternalLink() {
        val data = mutableMapOf<String, String>(
            EXTERNAL_LINK_KEY to TRACK_ACTION_DEFAULT_VALUE, CUSTOM_LINK_NAME_KEY to EXTERNAL_LINK_KEY
        )
        doTrackAction(EXTERNAL_LINK_TRACK_ACTION, data)
    }

    // Reuses the action name as the link name and flags fda.passportscanload with 1.
    override fun trackScanPassport() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to SCAN_PASSPORT_TRACK_ACTION, SCAN_PASSPORT_KEY to TRACK_ACTION_DEFAULT_VALUE
        )
        doTrackAction(SCAN_PASSPORT_TRACK_ACTION, data)
    }

    // Flags fda.passportscansuccess with 1 alongside the confirm link name.
    override fun trackConfirmPassport() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to CONFIRM_PASSPORT_VALUE, CONFIRM_PASSPORT_KEY to TRACK_ACTION_DEFAULT_VALUE
        )
        doTrackAction(CONFIRM_PASSPORT_TRACK_ACTION, data)
    }

    override fun trackRetryPassportScan() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to RETRY_PASSPORT_VALUE
        )
        doTrackAction(RETRY_PASSPORT_SCAN_TRACK_ACTION, data)
    }

    // Sends ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION as both the action and the link name.
    override fun trackDeltaConcierge() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION
        )
        doTrackAction(ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION, data)
    }

    override fun tryAgain() {
        val data = mutableMapOf<String, String>(
            CUSTOM_LINK_NAME_KEY to TRY_AGAIN_VALUE
        )
        doTrackAction(TRY_AGAIN_TRACK_ACTION, data)
    }

    // This is the only event without a customlink.linkname entry; it sends error.message with
    // SHOW_ERROR_VALUE and error.count with 1 under the action SHOW_ERROR_TRACK_ACTION.
    override fun showErrorBanner() {
        val data = mutableMapOf<String, String>(
            SHOW_ERROR_MESSAGE_KEY to SHOW_ERROR_VALUE, SHOW_ERROR_COUNT_KEY to TRACK_ACTION_DEFAULT_VALUE
        )
        doTrackAction(SHOW_ERROR_TRACK_ACTION, data)
    }

    companion object {
        const val EXTERNAL_LINK_TRACK_ACTION = "Fly Example Concierge External Link Tap"
        const val ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION = "Fly Example Concierge:Ask Fly Example Concierge:cta tap"
        const val MESSAGE_US_TRACK_ACTION = "Fly Example Concierge:Message Us:cta tap"
        const val SCAN_PASSPORT_TRACK_ACTION = "Fly Example Concierge Passport Scanner Load"
        const val RETRY_PASSPORT_SCAN_TRACK_ACTION = "Fly Example Concierge:Retry Scan:cta tap"
        const val CONFIRM_PASSPORT_TRACK_ACTION = "Fly Example Concierge:Confirm Passport:cta tap"
        const val TRY_AGAIN_TRACK_ACTION = "Fly Example Concierge:Error State Try Again:link tap"
        const val SHOW_ERROR_TRACK_ACTION = "Fly Example Assistant cannot load a response to your question.Please try again."
        const val MESSAGE_US_VALUE = "Fly Example Concierge:Message Us:cta tap"
        const val EXTERNAL_LINK_VALUE = "fda.externallinktap"
        const val CONFIRM_PASSPORT_VALUE = "Fly Example Concierge:Confirm Passport:cta tap"
        const val RETRY_PASSPORT_VALUE = "Fly Example Concierge:Retry Scan:cta tap"
        const val TRY_AGAIN_VALUE = "Fly Example Concierge:Error State Try Again:link tap"
        const val SHOW_ERROR_VALUE = "Fly Example Concierge cannot load a response to your question.Please try again."

        const val SHOW_ERROR_MESSAGE_KEY = "error.message"
        const val SHOW_ERROR_COUNT_KEY = "error.count"
        /**
         * The fixed value "1" is sent under counter-style keys: error.count, fda.passportscanload,
         * fda.passportscansuccess and fda.externallinktap.
         */
        const val TRACK_ACTION_DEFAULT_VALUE = "1"
        const val SCAN_PASSPORT_KEY = "fda.passportscanload"
        const val CONFIRM_PASSPORT_KEY = "fda.passportscansuccess"
        const val EXTERNAL_LINK_KEY = "fda.externallinktap"
        /**
         * Holds the same string as KEY_CUSTOM_LINK_LINK_NAME in AppUpdateAnalyticsImpl, so both
         * classes report link names under customlink.linkname.
         */
        const val CUSTOM_LINK_NAME_KEY = "customlink.linkname"
    }
}
