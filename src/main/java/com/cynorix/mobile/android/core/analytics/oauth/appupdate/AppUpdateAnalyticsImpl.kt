/*
 * Reports app-update prompt events through the tracking methods it inherits from TrackingContext,
 * which is built from a context, a TrackingConfig and an OmnitureTracker. Each override pairs one
 * fixed companion string with a call. The flexible-update view goes through doTrack with an empty
 * map. Every other event goes through doTrackAction with a one-entry map whose customlink.linkname
 * value repeats the action name. No state is kept between calls, so the methods may be called in
 * any order.
 */
package com.cynorix.mobile.android.core.analytics.oauth.appupdate

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

class AppUpdateAnalyticsImpl(
    context: Context,
    appAnalytics: TrackingConfig,
    trackerUtils: OmnitureTracker
) : TrackingContext(context, appAnalytics, trackerUtils), AppUpdateAnalytics {

    /**
     * The constants are marked VisibleForTesting so tests can compare the exact strings sent, and
     * changing a value changes what is reported.
     */
    companion object {
        @VisibleForTesting
        const val FLEXIBLE_UPDATE_ACCEPTED = "new version available:accept update:cta tapped"
        @VisibleForTesting
        const val FLEXIBLE_UPDATE_DECLINED = "new version available:decline update:cta tapped"
        @VisibleForTesting
        const val FLEXIBLE_UPDATE_DISMISSAL = "new version available:close:cta tapped"
        @VisibleForTesting
        const val IMMEDIATE_UPDATE_ACCEPTED = "update required modal:accept update:cta tapped"
        @VisibleForTesting
        const val IMMEDIATE_UPDATE_VIEW_BOARDING_PASS = "update required modal:view boarding pass:cta tapped"
        @VisibleForTesting
        const val IMMEDIATE_UPDATE_LINK = "update required modal:airline.example:link tapped"
        @VisibleForTesting
        const val IMMEDIATE_UPDATE_DISPLAYED = "update required modal:modal displayed"
        @VisibleForTesting
        const val FLEXIBLE_UPDATE_DISPLAYED = "New Version Available"
        @VisibleForTesting
        const val KEY_CUSTOM_LINK_LINK_NAME = "customlink.linkname"
    }

    /**
     * Only this event uses doTrack rather than doTrackAction, and it passes an empty map instead
     * of a link-name entry.
     */
    override fun trackFlexibleUpdateView() {
        doTrack(FLEXIBLE_UPDATE_DISPLAYED, mutableMapOf<String, String>())
    }

    override fun trackAcceptActionForFlexibleUpdate() {
        doTrackAction(FLEXIBLE_UPDATE_ACCEPTED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to FLEXIBLE_UPDATE_ACCEPTED))
    }

    override fun trackDismissalOfFlexibleUpdate() {
        doTrackAction(FLEXIBLE_UPDATE_DISMISSAL, mapOf(KEY_CUSTOM_LINK_LINK_NAME to FLEXIBLE_UPDATE_DISMISSAL))
    }

    /**
     * Unlike the flexible view, the immediate-update view is sent as an action with its own
     * link-name entry, for example customlink.linkname mapped to IMMEDIATE_UPDATE_DISPLAYED.
     */
    override fun trackImmediateUpdateView() {
        doTrackAction(IMMEDIATE_UPDATE_DISPLAYED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to IMMEDIATE_UPDATE_DISPLAYED))
    }

    override fun trackDeclineActionForFlexibleUpdate() {
        doTrackAction(FLEXIBLE_UPDATE_DECLINED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to FLEXIBLE_UPDATE_DECLINED))
    }

    override fun trackAcceptActionForImmediateUpdate() {
        doTrackAction(IMMEDIATE_UPDATE_ACCEPTED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to IMMEDIATE_UPDATE_ACCEPTED))
    }

    override fun trackViewBoardingPassActionForImmediateUpdate() {
        doTrackAction(IMMEDIATE_UPDATE_VIEW_BOARDING_PASS, mapOf(KEY_CUSTOM_LINK_LINK_NAME to IMMEDIATE_UPDATE_VIEW_BOARDING_PASS))
    }

    override fun trackLinkForImmediateUpdate() {
        doTrackAction(IMMEDIATE_UPDATE_LINK, mapOf(KEY_CUSTOM_LINK_LINK_NAME to IMMEDIATE_UPDATE_LINK))
    }
}
