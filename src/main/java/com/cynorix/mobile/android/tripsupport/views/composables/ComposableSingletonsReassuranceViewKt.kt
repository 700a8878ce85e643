package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.tripsupport.views.states.ReassuranceSectionUiState

object ComposableSingletonsReassuranceViewKt {
    val reassurancePreview: @Composable () -> Unit = {
        ReassuranceView(state = ReassuranceSectionUiState())
    }

    /**
     * Same body as reassurancePreview, but each one builds its own separate state instance.
     */
    val secondReassurancePreview: @Composable () -> Unit = {
        ReassuranceView(state = ReassuranceSectionUiState())
    }
}
