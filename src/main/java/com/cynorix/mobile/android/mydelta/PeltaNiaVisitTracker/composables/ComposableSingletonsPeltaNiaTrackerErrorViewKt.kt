/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaTrackerErrorView from the default tracker data with its state set to
 * TrackerState.ErrorState.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import peltania.TrackerDataModel
import peltania.TrackerState

object `ComposableSingletons$PeltaNiaTrackerErrorViewKt` {
	/**
	 * The warning is suppressed because the lambda is cast unchecked to a two-argument function
	 * type.
	 */
	@Suppress("UNCHECKED_CAST")
	val trackerErrorPreview: (Composer, Int) -> Unit = composableLambdaInstance(-827521847, false, @Composable {
    PeltaNiaTrackerErrorView(peltaNiaViewData = TrackerDataModel.default.copy(trackerState = TrackerState.ErrorState))
   }) as (Composer, Int) -> Unit
}
