package com.cynorix.mobile.android.appupdate.model

/**
 * The value is derived from persisted flags, and IMMEDIATE takes precedence when both the
 * immediate and flexible flags are set.
 */
enum class AppUpdateStatus{
    /**
     * An update is required; the update screen is always shown.
     */
    IMMEDIATE,

    /**
     * An update is available; the update screen is shown once the flexible update
     * display interval has elapsed.
     */
    FLEXIBLE,

    /**
     * No update is required.
     */
    NO_UPDATE_REQUIRED
}
