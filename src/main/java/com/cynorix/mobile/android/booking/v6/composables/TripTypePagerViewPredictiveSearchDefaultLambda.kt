/*
 * Wraps a predictive-search callback. It passes the search source through unchanged and throws
 * away the index it receives, so a call with index 2 reaches the callback as 0.
 */
package com.cynorix.mobile.android.booking.v6.composables

import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource

internal class TripTypePagerViewPredictiveSearchDefaultLambda(
    private val onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
) : Function2<PredictiveSearchSource, Int, Unit> {
    override fun invoke(
        searchSource: PredictiveSearchSource,
        index: Int,
    ) {
        // Always reports the first leg
        onPredictiveSearchClicked.invoke(searchSource, 0)
    }
}
