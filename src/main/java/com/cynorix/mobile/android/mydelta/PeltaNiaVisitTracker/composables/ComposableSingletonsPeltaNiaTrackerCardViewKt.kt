/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaTrackerCardView from the unchanged default tracker data.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import peltania.TrackerDataModel

object `ComposableSingletons$PeltaNiaTrackerCardViewKt` {
	@Suppress("UNCHECKED_CAST")
	val trackerCardPreview: (Composer, Int) -> Unit = composableLambdaInstance(1588278223, false, @Composable {
     // Both click handlers take two arguments and ignore them, so tapping the card or the
     // find-location action does nothing.
     PeltaNiaTrackerCardView(peltaNiaViewData = TrackerDataModel.default,
		 onClick = { _, _ -> },
		 onFindLocationClick = { _, _ -> }
	 )
   }) as (Composer, Int) -> Unit
}
