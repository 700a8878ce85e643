/*
 * Persists app update scheduling state in a SharedPreferenceStore. It holds two booleans saying
 * whether a flexible or an immediate update is required, and two pairs of timestamp and interval
 * that gate how often an API refresh runs and how often a flexible update is shown. Every property
 * reads or writes the store directly with no caching, so values survive restarts and any instance
 * over the same store sees the same data. Callers write an interval and a timestamp, then ask the
 * elapsed checks, which compare DateUtil.currentTimeMillis against the stored pair.
 */
package com.cynorix.mobile.android.core.data.appupdate

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import preferences.SharedPreferenceStore

class AppUpdateSharedPrefManager(private val sharedPreferences: SharedPreferenceStore) {

    /**
     * True when the time since apiRefreshTimeStamp has reached apiRefreshInterval, boundary
     * included: now 10_000, stamp 4_000 and interval 6_000 give 6_000 >= 6_000, so true. With both
     * values at their default 0 it is true for any non-negative current time, so the first check
     * passes until a caller stores a stamp and an interval.
     */
    val hasApiRefreshIntervalElapsed: Boolean
        get() = DateUtil.currentTimeMillis() - apiRefreshTimeStamp >= apiRefreshInterval

    /**
     * Same inclusive test for the flexible update prompt; the result only changes once a caller
     * writes flexibleUpdateDisplayTimeStamp, because nothing in this class updates it.
     */
    val hasFlexibleUpdateIntervalElapsed: Boolean
        get() = DateUtil.currentTimeMillis() -
                    flexibleUpdateDisplayTimeStamp >= flexibleUpdateDisplayInterval

    /**
     * Read-only view written through setFlexibleUpdateRequired; false when never stored.
     */
    val isFlexibleUpdateRequired: Boolean
        get() = sharedPreferences.getBoolean(
                KEY_IS_FLEXIBLE_UPDATE_REQUIRED,
                DEFAULT_IS_FLEXIBLE_UPDATE_REQUIRED,
            )

    val isImmediateUpdateRequired: Boolean
        get() = sharedPreferences.getBoolean(
                KEY_IS_IMMEDIATE_UPDATE_REQUIRED,
                DEFAULT_IS_IMMEDIATE_UPDATE_REQUIRED,
            )

    var apiRefreshInterval: Long
        get() = sharedPreferences.getLong(
                KEY_API_REFRESH_INTERVAL,
                DEFAULT_API_REFRESH_INTERVAL,
            )
        set(apiRefreshInterval) {
            sharedPreferences.putLong(
                KEY_API_REFRESH_INTERVAL,
                apiRefreshInterval,
            )
        }

    var apiRefreshTimeStamp: Long
        get() = sharedPreferences.getLong(
                KEY_API_REFRESH_TIME_STAMP,
                DEFAULT_API_REFRESH_TIME_STAMP,
            )
        set(timeStamp) {
            sharedPreferences.putLong(
                KEY_API_REFRESH_TIME_STAMP,
                timeStamp,
            )
        }

    var flexibleUpdateDisplayInterval: Long
        get() = sharedPreferences.getLong(
                KEY_FLEXIBLE_UPDATE_DISPLAY_INTERVAL,
                DEFAULT_FLEXIBLE_UPDATE_DISPLAY_INTERVAL,
            )
        set(flexibleUpdateDisplayInterval) {
            sharedPreferences.putLong(
                KEY_FLEXIBLE_UPDATE_DISPLAY_INTERVAL,
                flexibleUpdateDisplayInterval,
            )
        }

    var flexibleUpdateDisplayTimeStamp: Long
        get() = sharedPreferences.getLong(
                KEY_FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP,
                DEFAULT_FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP,
            )
        set(timeStamp) {
            sharedPreferences.putLong(
                KEY_FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP,
                timeStamp,
            )
        }

    fun setFlexibleUpdateRequired(isFlexibleUpdateRequired: Boolean) {
        sharedPreferences.putBoolean(
            KEY_IS_FLEXIBLE_UPDATE_REQUIRED,
            isFlexibleUpdateRequired,
        )
    }

    fun setImmediateUpdateRequired(isImmediateUpdateRequired: Boolean) {
        sharedPreferences.putBoolean(
            KEY_IS_IMMEDIATE_UPDATE_REQUIRED,
            isImmediateUpdateRequired,
        )
    }

    companion object {
        /**
         * Prefixes every key below so these entries stay apart from other keys kept in the same
         * shared store.
         */
        private const val TAG = "AppUpdateSharedPrefManager"

        @VisibleForTesting
        const val KEY_IS_FLEXIBLE_UPDATE_REQUIRED = "$TAG.IS_FLEXIBLE_UPDATE_REQUIRED"
        @VisibleForTesting
        const val DEFAULT_IS_FLEXIBLE_UPDATE_REQUIRED = false

        @VisibleForTesting
        const val KEY_IS_IMMEDIATE_UPDATE_REQUIRED = "$TAG.IS_IMMEDIATE_UPDATE_REQUIRED"
        @VisibleForTesting
        const val DEFAULT_IS_IMMEDIATE_UPDATE_REQUIRED = false

        @VisibleForTesting
        const val KEY_FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP =
            "$TAG.FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP"
        @VisibleForTesting
        const val DEFAULT_FLEXIBLE_UPDATE_DISPLAY_TIME_STAMP: Long = 0

        @VisibleForTesting
        const val KEY_FLEXIBLE_UPDATE_DISPLAY_INTERVAL =
            "$TAG.FLEXIBLE_UPDATE_DISPLAY_INTERVAL"
        @VisibleForTesting
        const val DEFAULT_FLEXIBLE_UPDATE_DISPLAY_INTERVAL: Long = 0

        @VisibleForTesting
        const val KEY_API_REFRESH_TIME_STAMP = "$TAG.API_REFRESH_TIME_STAMP"
        @VisibleForTesting
        const val DEFAULT_API_REFRESH_TIME_STAMP: Long = 0

        @VisibleForTesting
        const val KEY_API_REFRESH_INTERVAL = "$TAG.API_REFRESH_INTERVAL"
        @VisibleForTesting
        const val DEFAULT_API_REFRESH_INTERVAL: Long = 0
    }
}
