/*
 * Turns off temporary-address delivery on the view model; callers must be inside a coroutine.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

internal suspend fun clearTemporaryAddress(baggageFormViewModel: BaggageFormViewModel) {
    baggageFormViewModel.setDeliverTemporaryAddress(false)
}
