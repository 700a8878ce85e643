/*
 * Returns a new TripRequirementsTracker, backed by a fresh TrackingContext over the stored
 * Context, each time it is invoked, so repeated calls never share one tracker.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

internal class CompleteFormSectionTrackerFactory(
    private val context: Context
): () -> TripRequirementsTracker {

    override fun invoke(): TripRequirementsTracker =
        TripRequirementsTracker(TrackingContext(context))
}
