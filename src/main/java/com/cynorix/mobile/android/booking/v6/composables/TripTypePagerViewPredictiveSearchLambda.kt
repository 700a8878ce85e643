/*
 * Wraps a predictive-search callback and passes the source and index through unchanged, so index 2
 * arrives as 2. The default variant instead forces the index to 0.
 */
package com.cynorix.mobile.android.booking.v6.composables

import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource

internal class TripTypePagerViewPredictiveSearchLambda(
    private val onPredictiveSearchClicked: (PredictiveSearchSource, Int) -> Unit,
) : Function2<PredictiveSearchSource, Int, Unit> {
    override fun invoke(
        searchSource: PredictiveSearchSource,
        index: Int,
    ) {
        onPredictiveSearchClicked.invoke(searchSource, index)
    }
}
