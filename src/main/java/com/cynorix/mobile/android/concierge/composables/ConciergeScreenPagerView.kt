package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * Renders one page per entry of views; pagerState's page count must equal views.size.
 */
@Composable
fun AssistScreenPagerView(
    views: List<@Composable () -> Unit>,
    pagerState: PagerState
) {

    // Pages change only through pagerState; user swiping is turned off.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        views[page]()
    }
}
