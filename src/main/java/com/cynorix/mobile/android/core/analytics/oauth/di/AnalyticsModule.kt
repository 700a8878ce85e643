/*
 * Builds the analytics implementation for each feature area from a caller-supplied Android
 * context. On every call, each getter constructs a fresh implementation together with its own
 * config and tracker. Nothing is cached, so two calls return distinct implementation objects. Four
 * getters pair TrackingConfig with OmnitureTracker, while the assist getter uses AppAnalytics with
 * TrackerUtils instead.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di

import appinfo.AppInfo2
import appinfo.DeviceInfoProvider

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics
import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalytics
import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalyticsImpl
import com.cynorix.mobile.android.core.analytics.oauth.impl.AssistAnalyticsImpl
import com.cynorix.mobile.android.core.analytics.oauth.impl.ConciergeAnalyticsImpl
import com.cynorix.mobile.android.core.analytics.oauth.impl.LoginAnalyticsImpl
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalyticsImpl

object AnalyticsModule {
    fun getLoginAnalytics(context: Context): LoginAnalytics {
        // The same context is passed to both the implementation and the tracker, and the tracker
        // also takes DeviceInfoProvider.get() and AppInfo2.create(context), both evaluated on
        // every call.
        return LoginAnalyticsImpl(context, TrackingConfig(), OmnitureTracker(context, DeviceInfoProvider.get(), AppInfo2.create(context)))
    }

    fun getAppUpdateAnalytics(context: Context): AppUpdateAnalytics {
        return AppUpdateAnalyticsImpl(context, TrackingConfig(), OmnitureTracker(context, DeviceInfoProvider.get(), AppInfo2.create(context)))
    }

    fun getConciergeAnalytics(context: Context): ConciergeAnalytics {
        return ConciergeAnalyticsImpl(context, TrackingConfig(), OmnitureTracker(context, DeviceInfoProvider.get(), AppInfo2.create(context)))
    }

    fun getSeatMapAnalytics(context: Context): SeatMapAnalytics {
        return SeatMapAnalyticsImpl(context, TrackingConfig(), OmnitureTracker(context, DeviceInfoProvider.get(), AppInfo2.create(context)))
    }

    fun getAssistAnalytics(context: Context): AssistAnalytics {
        // Uses AppAnalytics and TrackerUtils rather than TrackingConfig and OmnitureTracker, so a
        // change to the tracker setup in the other getters does not reach this one.
        return AssistAnalyticsImpl(context, AppAnalytics(), TrackerUtils(context, DeviceInfoProvider.get(), AppInfo2.create(context)))
    }
}
