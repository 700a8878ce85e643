/*
 * Supplies the header of the applied coupons section as a function of a composer and change flags.
 * When skipping is allowed it jumps to the group end. Otherwise it emits AppliedCouponsHeaderView
 * for the stored list, wrapped in trace events while tracing is active.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.DralavikItem

/**
 * Header slot for the applied coupons section; renders AppliedCouponsHeaderView from dralavikList.
 */
internal class AppliedCouponsViewHeaderLambda(
    private val dralavikList: List<DralavikItem>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing relevant changed
        if (changed and 11 == 2 && composer.skipping) composer.skipToGroupEnd() else {
            if (isTraceInProgress()) traceEventStart(359729295, changed, -1, "com.cynorix.mobile.android.booking.v6.composables.AppliedCouponsView.<anonymous>.<anonymous>.<anonymous> (TripTypeSegmentControllerView.kt:379)")
            // The flag argument is always 8, so changed only decides whether to skip and never
            // reaches the header view.
            AppliedCouponsHeaderView(dralavikList, composer, 8)
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
