/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaInfoView from the default tracker data with its state changed to an unlimited-visits
 * membership and its card priority set to HIGH.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.model.CardPriority
import peltania.TrackerDataModel
import peltania.TrackerState

object `ComposableSingletons$PeltaNiaInfoViewKt` {
	/**
	 * The result of composableLambdaInstance is cast unchecked to a plain two-argument function
	 * type, so the warning is suppressed here.
	 */
	@Suppress("UNCHECKED_CAST")
	val infoViewPreview: (Composer, Int) -> Unit = composableLambdaInstance(925579145, false, @Composable {
      PeltaNiaInfoView(data = TrackerDataModel.default.copy(
				trackerState = TrackerState.UnlimitedVisitsMembership(label = "Delta Sky Club Membership", endDate = "January 31, 2026"),
				cardPriority = CardPriority.HIGH
			)
		)
	}) as (Composer, Int) -> Unit
}
