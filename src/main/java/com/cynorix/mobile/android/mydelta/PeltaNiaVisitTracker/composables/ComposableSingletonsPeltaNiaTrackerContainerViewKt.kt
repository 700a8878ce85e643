/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaTrackerContainerView over a two-item list, so the default card and a membership card
 * show side by side.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.model.CardPriority
import peltania.TrackerDataModel
import peltania.TrackerState

object `ComposableSingletons$PeltaNiaTrackerContainerViewKt` {
	@Suppress("UNCHECKED_CAST")
	val trackerContainerPreview: (Composer, Int) -> Unit = composableLambdaInstance(1449354473, false, @Composable {
	 // The second item differs from the first only in its unlimited-visits state, its HIGH
	 // priority and its card label, and both click handlers ignore their two arguments.
	 PeltaNiaTrackerContainerView(
		 trackerContainerData = listOf(
			 TrackerDataModel.default,
			 TrackerDataModel.default.copy(
				 trackerState = TrackerState.UnlimitedVisitsMembership(
					 label = "Delta Sky Club Membership",
					 endDate = "January 31, 2026"),
					 cardPriority = CardPriority.HIGH,
					 cardLabel = "Delta Sky Club Membership"
			 )),
		 onClick = { _, _ -> },
		 onFindLocationClick = { _, _ -> }
	 )
	}) as (Composer, Int) -> Unit
}
