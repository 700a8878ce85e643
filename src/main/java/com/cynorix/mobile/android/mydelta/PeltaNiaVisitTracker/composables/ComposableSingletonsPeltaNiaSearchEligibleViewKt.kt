/*
 * Holds one composable lambda, built once when the object is first initialized, that renders
 * PeltaNiaSearchEligibleView from the unchanged default tracker data.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import peltania.TrackerDataModel

object `ComposableSingletons$PeltaNiaSearchEligibleViewKt` {
	/**
	 * The warning is suppressed because the lambda is cast unchecked to a two-argument function
	 * type.
	 */
	@Suppress("UNCHECKED_CAST")
	val searchEligiblePreview: (Composer, Int) -> Unit = composableLambdaInstance(1210730153, false, @Composable {
      PeltaNiaSearchEligibleView(peltaNiaViewData = TrackerDataModel.default)
	}) as (Composer, Int) -> Unit
}
