package com.cynorix.mobile.android.booking.viewmodel

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.model.custom.PASSENGER_TYPE_CODE_ALL

/**
 * The price difference selector of flight change results when the travellers are of several
 * passenger types: the options (passenger type code to label) and the chosen one, held by the
 * caller so it survives recomposition.
 */
class MixedPassengerTripCostModel(
    val passengers: Map<String, String>,
    val selectedPriceDifferenceOption: MutableState<Pair<String, String>?>,
) {
    /** True when the option for all passengers together is chosen. */
    fun isSelectedOptionTypeAllPassenger(): Boolean =
        selectedPriceDifferenceOption.value?.first == PASSENGER_TYPE_CODE_ALL
}
