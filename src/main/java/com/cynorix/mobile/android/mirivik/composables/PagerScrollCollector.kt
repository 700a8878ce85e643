package com.cynorix.mobile.android.mirivik.composables

import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.QrCodeResult
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the pager's scroll offset and reacts to two conditions:
 *
 * - When the offset is 0, passes the pager's page to
 *   [TodayDashboardViewModel.setSelectedPassengerIndex].
 * - When the boarding pass on that page is in the [QrCodeResult.Pending] state,
 *   calls [TodayDashboardViewModel.trackCompleteCheckInDisplayed].
 */
internal class PagerScrollCollector(
    private val viewModel: TodayDashboardViewModel,
    private val pagerState: PagerState,
    private val boardingPasses: List<BoardingPassViewModel>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        // Exact comparison: only an offset of exactly 0 (or -0f) passes, so fractional mid-swipe
        // offsets never change the selection.
        if (value == 0f) {
            viewModel.setSelectedPassengerIndex(pagerState.currentPage)
        }
        // Checked only at offset 0, so a swipe tracks the settled page once; the index must be
        // below boardingPasses.size or the lookup throws.
        if (value == 0f && boardingPasses[pagerState.currentPage].uiState is QrCodeResult.Pending) {
            viewModel.trackCompleteCheckInDisplayed()
        }
    }
}
