package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.runtime.Composable

/**
 * Preview related functions generated via compose.
 */
object ComposableSingletonsDeltaPeltaNiaView {
    /**
     * Lambda-1 content function.
     */
    val peltaNiaPreview1: @Composable () -> Unit = {
        PeltaNiaHeaderView("", "")
        PeltaNiaItemList(listOf(), { _: String, _: Int -> }, "Delta One")
        PeltaNiaLocationView("Located at Concourse C", "North")
        PeltaNiaHoursView("Sun - Fri")
        PeltaNiaCarriersView("DELTA")
        PeltaNiaAmenitiesView(true, Pair(true, true))
    }

    /**
     * Lambda-2 content function.
     */
    val peltaNiaPreview2: @Composable () -> Unit = {
        PeltaNiaHeaderView("", "")
        PeltaNiaItemList(listOf(), { _: String, _: Int -> }, "Delta One")
        PeltaNiaErrorMessage()
    }
}
