/*
 * Failure case of MedallionState, carrying a possibly null NetworkError, printed as Error(...).
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

data class MedallionErrorState(
    val error: NetworkError?
) : MedallionState() {
    override fun toString() = "Error(error=$error)"
}
