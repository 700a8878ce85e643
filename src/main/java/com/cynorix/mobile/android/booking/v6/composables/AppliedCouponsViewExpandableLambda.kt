/*
 * Renders the body of an expandable section as a function of scope, composer and change flags. It
 * holds the coupon list, two click callbacks and a dirty flag value, all fixed at construction. On
 * each call it either skips the group or calls CertificatesAndGiftsBodyView inside optional trace
 * events.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.DralavikItem
import com.cynorix.mobile.library.compose.composables.elements.ElementScope

internal class AppliedCouponsViewExpandableLambda(
    private val dralavikList: List<DralavikItem>,
    private val onAppliedCertificatesOrGiftsCardClicked: (Boolean) -> Unit,
    private val onClickNavigateToViewDetails: (DralavikItem) -> Unit,
    private val dirty: Int,
) : Function3<ElementScope, Composer, Int, Unit> {
    override fun invoke(
        expandableViewScope: ElementScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing relevant changed
        if (changed and 81 == 16 && composer.skipping) composer.skipToGroupEnd() else {
            if (isTraceInProgress()) traceEventStart(267310747, changed, -1, "com.cynorix.mobile.android.booking.v6.composables.AppliedCouponsView.<anonymous>.<anonymous>.<anonymous> (TripTypeSegmentControllerView.kt:382)")
            // The scope is not passed on. The flag argument comes from bits of the stored dirty
            // value plus a constant 8, not from changed; with dirty = 0 the body view receives 8.
            CertificatesAndGiftsBodyView(dralavikList, onAppliedCertificatesOrGiftsCardClicked, onClickNavigateToViewDetails, composer, dirty and 896 or (dirty and 112) or 8)
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
