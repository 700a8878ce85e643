/*
 * Singleton callback taking a search source and an index; it ignores both arguments and does
 * nothing.
 */
package com.cynorix.mobile.android.booking.v6.composables

import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource

internal object PreviewPredictiveSearchLambda : Function2<PredictiveSearchSource, Int, Unit> {
    override fun invoke(
        source: PredictiveSearchSource,
        index: Int,
    ) {
    }
}
