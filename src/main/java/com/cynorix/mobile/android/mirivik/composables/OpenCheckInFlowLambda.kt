package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

/** Opens the check-in flow from the dashboard page. */
internal class OpenCheckInFlowLambda(
    private val viewModel: TodayDashboardViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * The Context passed on is the one captured at construction, not the caller's.
     */
    override fun invoke() = viewModel.openCheckInFlow(context)
}
