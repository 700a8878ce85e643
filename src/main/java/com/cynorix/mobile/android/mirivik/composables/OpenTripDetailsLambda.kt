package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

/** Opens the trip details from the boarding pass pager. */
internal class OpenTripDetailsLambda(
    private val viewModel: TodayDashboardViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * Uses the Context captured at construction, not one supplied when invoked.
     */
    override fun invoke() = viewModel.openTripDetails(context)
}
