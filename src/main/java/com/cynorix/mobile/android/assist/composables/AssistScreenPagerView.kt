package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AssistScreenPager(views: List<@Composable () -> Unit>, pagerState: PagerState) {
    // Users cannot swipe, so pages change only through pagerState. The page count comes from
    // pagerState, whose count must equal views.size to keep every page index valid.
    HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
        views[page].invoke()
    }
}
