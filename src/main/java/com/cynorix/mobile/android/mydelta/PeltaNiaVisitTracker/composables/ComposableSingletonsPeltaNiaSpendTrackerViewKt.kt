/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaSpendTrackerView from the default tracker data with its state swapped for an
 * unlimited-visits membership.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import peltania.TrackerDataModel
import peltania.TrackerState

object `ComposableSingletons$PeltaNiaSpendTrackerViewKt` {
	@Suppress("UNCHECKED_CAST")
	val spendTrackerPreview: (Composer, Int) -> Unit = composableLambdaInstance(1876726281, false, @Composable {
	 // copy replaces only trackerState, so every other field keeps its default value, including
	 // the card priority.
	 PeltaNiaSpendTrackerView(peltaNiaViewData = TrackerDataModel.default.copy(
			 trackerState = TrackerState.UnlimitedVisitsMembership(label = "Delta Sky Club Membership", endDate = "January 31, 2026"),
		 )
	 )
	}) as (Composer, Int) -> Unit
}
