package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * Renders one page per entry of views; pagerState should only target indexes within views.
 */
@Composable
fun AssistScreenPagerView(
    views: List<@Composable () -> Unit>,
    pagerState: PagerState
) {

    // Pages change only through pagerState; user swiping is turned off.
    HorizontalPager(
        pageCount = views.size,
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        views[page]()
    }
}
