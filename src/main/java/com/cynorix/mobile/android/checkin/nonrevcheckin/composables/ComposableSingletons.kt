package com.cynorix.mobile.android.checkin.nonrevcheckin.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.services.bean.valdator.StandbyPriority

object ComposableSingletons {

    /**
     * A single shared instance that renders a StandbyPriority through NonRevenueSectionView.
     */
    val standbyPrioritySection: @Composable (StandbyPriority) -> Unit = { NonRevenueSectionView(it) }
}
