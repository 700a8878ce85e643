package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.tripsupport.views.states.ReassuranceSectionUiState

object ComposableSingletonsReassuranceViewKt {
    val lambda1: @Composable () -> Unit = {
        ReassuranceView(state = ReassuranceSectionUiState())
    }

    /**
     * Same body as lambda1, but each one builds its own separate state instance.
     */
    val lambda2: @Composable () -> Unit = {
        ReassuranceView(state = ReassuranceSectionUiState())
    }
}
