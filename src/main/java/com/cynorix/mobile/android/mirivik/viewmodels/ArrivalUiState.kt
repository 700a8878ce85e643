/*
 * Models the arrival screen as either empty or showing one destination.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import com.cynorix.mobile.android.mirivik.models.Destination

sealed class ArrivalUiState {

    object ArrivalNoneState : ArrivalUiState()

    data class ArrivalState(val destination: Destination): ArrivalUiState()
}
