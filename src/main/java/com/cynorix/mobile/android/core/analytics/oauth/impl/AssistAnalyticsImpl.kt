/*
 * Reports assistant and passport-scan events by turning each AssistAnalytics call into one
 * doLinkTrack call inherited from TrackingContext, which is built from the given Context,
 * AppAnalytics and TrackerUtils. Every event passes "o" as its first argument, then a fixed event
 * name, then a fresh mutable map of context-data keys to values. All names, keys and values come
 * from the companion constants, so changing what is reported means editing those constants.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics

class AssistAnalyticsImpl
    (
    context: Context, appAnalytics: AppAnalytics, trackerUtils: TrackerUtils,
) : TrackingContext(context, appAnalytics, trackerUtils), AssistAnalytics {
    // The event name and the customlink.linkname value come from two constants with identical
    // text; editing one does not change the other, so both must be changed together for them to
    // stay equal. The Message Us, Try Again and Retry Scan methods follow the same pattern.
    override fun trackDeltaConcierge() {
        super.doLinkTrack(
            "o", ASK_FLY_DELTA_ASSISTANT_VALUE,
            mutableMapOf(Pair(CUSTOM_LINK_NAME_KEY,
                ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION)))
    }

    override fun trackMessageUs() {
       super.doLinkTrack(
           "o", MESSAGE_US_VALUE,
           mutableMapOf(Pair(CUSTOM_LINK_NAME_KEY,
               MESSAGE_US_TRACK_ACTION)))
    }

    override fun tryAgain() {
        super.doLinkTrack(
            "o", TRY_AGAIN_VALUE,
            mutableMapOf(Pair(CUSTOM_LINK_NAME_KEY,
                TRY_AGAIN_TRACK_ACTION)))
    }

    override fun trackRetryPassportScan() {
        super.doLinkTrack(
            "o", RETRY_PASSPORT_VALUE,
            mutableMapOf(Pair(CUSTOM_LINK_NAME_KEY,
                RETRY_PASSPORT_SCAN_TRACK_ACTION)))
    }

    // Unlike the tap events, this sends no customlink.linkname entry; the map carries only
    // fda.passportscanload set to "1", and the event name is the scanner-load text.
    override fun trackScanPassport() {
        super.doLinkTrack(
            "o", SCAN_PASSPORT_TRACK_ACTION,
            mutableMapOf(Pair(SCAN_PASSPORT_KEY, TRACK_ACTION_DEFAULT_VALUE)))
    }

    // Sends two entries in one call: the link name and fda.passportscansuccess set to "1", so a
    // single tap records both the CTA name and a success flag.
    override fun trackConfirmPassport() {
        super.doLinkTrack(
            "o", CONFIRM_PASSPORT_VALUE,
            mutableMapOf(Pair(CUSTOM_LINK_NAME_KEY, CONFIRM_PASSPORT_TRACK_ACTION), Pair(CONFIRM_PASSPORT_KEY, TRACK_ACTION_DEFAULT_VALUE)))
    }

    // The event name is SHOW_ERROR_TRACK_ACTION, while error.message carries SHOW_ERROR_VALUE, a
    // separate constant with different text; error.count is sent as "1" on every call.
    override fun showErrorBanner() {
       super.doLinkTrack(
           "o", SHOW_ERROR_TRACK_ACTION,
           mutableMapOf(Pair(SHOW_ERROR_MESSAGE_KEY, SHOW_ERROR_VALUE), Pair(SHOW_ERROR_COUNT_KEY, TRACK_ACTION_DEFAULT_VALUE)))
    }

    // TRACK_ACTION_DEFAULT_VALUE "1" is shared by the scan-load, scan-success and error-count
    // entries.
    companion object {
        const val ASK_FLY_DELTA_ASSISTANT_TRACK_ACTION = "Skyline Helper:Ask Skyline Helper:cta tap"
        const val ASK_FLY_DELTA_ASSISTANT_VALUE = "Skyline Helper:Ask Skyline Helper:cta tap"
        const val MESSAGE_US_TRACK_ACTION = "Skyline Helper:Message Us:cta tap"
        const val MESSAGE_US_VALUE = "Skyline Helper:Message Us:cta tap"
        const val TRY_AGAIN_TRACK_ACTION = "Skyline Helper:Error State Try Again:link tap"
        const val TRY_AGAIN_VALUE = "Skyline Helper:Error State Try Again:link tap"
        const val SHOW_ERROR_TRACK_ACTION =
            "Skyline Guide cannot load a response to your question.Please try again."
        const val SHOW_ERROR_VALUE =
            "Skyline Helper cannot load a response to your question.Please try again."
        const val RETRY_PASSPORT_VALUE = "Skyline Helper:Retry Scan:cta tap"
        const val RETRY_PASSPORT_SCAN_TRACK_ACTION = "Skyline Helper:Retry Scan:cta tap"
        const val SCAN_PASSPORT_TRACK_ACTION = "Skyline Helper Passport Scanner Load"
        const val CONFIRM_PASSPORT_KEY = "fda.passportscansuccess"
        const val SHOW_ERROR_MESSAGE_KEY = "error.message"
        const val SHOW_ERROR_COUNT_KEY = "error.count"
        const val SCAN_PASSPORT_KEY = "fda.passportscanload"
        const val CONFIRM_PASSPORT_TRACK_ACTION = "Skyline Helper:Confirm Passport:cta tap"
        const val CONFIRM_PASSPORT_VALUE = "Skyline Helper:Confirm Passport:cta tap"
        const val CUSTOM_LINK_NAME_KEY = "customlink.linkname"
        const val TRACK_ACTION_DEFAULT_VALUE = "1"
    }
}
