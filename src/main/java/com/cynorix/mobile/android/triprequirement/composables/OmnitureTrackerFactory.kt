package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

/**
 * Converts the [Context] -> [TripRequirementsTracker] instance.
 * @param context of the call
 */
class OmnitureTrackerFactory(private val context: Context) : () -> TripRequirementsTracker {

    /** Transforms the [Context] -> [TripRequirementsTracker] instance */
    override fun invoke(): TripRequirementsTracker =
        TripRequirementsTracker(TrackingContext(context))

}
