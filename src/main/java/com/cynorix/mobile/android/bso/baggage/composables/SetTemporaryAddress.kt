/*
 * Turns on temporary-address delivery on the view model, the counterpart of clearTemporaryAddress.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel

internal suspend fun setTemporaryAddress(baggageFormViewModel: BaggageFormViewModel) {
    baggageFormViewModel.setDeliverTemporaryAddress(true)
}
