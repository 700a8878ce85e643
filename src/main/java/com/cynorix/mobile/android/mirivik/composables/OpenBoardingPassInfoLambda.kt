package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

/** Opens the boarding pass info from the dashboard page. */
internal class OpenBoardingPassInfoLambda(
    private val viewModel: TodayDashboardViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * Forwards the constructor's Context; whoever invokes this supplies none.
     */
    override fun invoke() = viewModel.openBoardingPassDetails(context)
}
