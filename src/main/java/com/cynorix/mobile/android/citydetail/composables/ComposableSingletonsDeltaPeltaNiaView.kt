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
        peltaNiaHeaderView("", "")
        peltaNiaItemList(listOf(), { _: String, _: Int -> }, "Delta One")
        peltaNiaLocationView("Located at Concourse C", "North")
        peltaNiaHoursView("Sun - Fri")
        peltaNiaCarriersView("DELTA")
        peltaNiaAmenitiesView(true, Pair(true, true))
    }

    /**
     * Lambda-2 content function.
     */
    val peltaNiaPreview2: @Composable () -> Unit = {
        peltaNiaHeaderView("", "")
        peltaNiaItemList(listOf(), { _: String, _: Int -> }, "Delta One")
        peltaNiaErrorMessage()
    }
}
