/*
 * Names each screen by the package and class name of its activity, kept as two separate strings.
 */
package com.cynorix.mobile.android.basemodule.commons.navigator

enum class ActivityInfo(val activityPackageName: String, val activityName: String) {
    BAGGAGE_TRACKER(
        activityPackageName = "com.cynorix.mobile.android.bso.baggage.view",
        activityName = "BaggageTrackingActivity"
    )
}
