/*
 * Holds a composable lambda that renders AdditionalSupportSection with a default-constructed
 * AdditionalSupportSectionUiState, so the section can be previewed without real data.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.tripsupport.views.states.AdditionalSupportSectionUiState

object ComposableSingletonsAdditionalTripSupportViewKt {
    val additionalSupportPreview: @Composable () -> Unit = {
        AdditionalSupportSection(
            uiState = AdditionalSupportSectionUiState()
        )
    }
}
