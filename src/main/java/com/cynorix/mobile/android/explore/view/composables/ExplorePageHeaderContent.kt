/*
 * Builds the top of the explore page, choosing its content by login state. Logged-in users get a
 * salutation header above a fixed-height hero box. That box holds a swipeable pager of slides and,
 * when there are several slides, a page indicator. Logged-out users get a single hero slide built
 * from EmptySlide. Both paths hand their navigation callbacks down to ExploreHeroSlideView.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.explore.model.SlideBase
import com.cynorix.mobile.android.explore.model.EmptySlide
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewConfig
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import explore.ExploreSessionInfo

/**
 * Lifts the pager dots 32dp above the bottom edge of the 380dp hero box.
 */
private val indicatorBottomPadding = 32.dp
private val headerSpacing = 56.dp

@Composable
private fun ExploreHeroLoggedInContent(
    navigateToBooking: (RecentSearchHeroSlideModel, Boolean) -> Unit,
    exploreHeroSlideModels: List<SlideBase>,
    navigateToUrl: (String, Boolean, Boolean) -> Unit
) {
    // The height is applied before fillMaxSize, so the box stays exactly 380dp tall and
    // fillMaxSize only stretches it to full width.
    Box(
        modifier = Modifier
            .height(380.dp)
            .fillMaxSize()
            .background(AppTheme.colors.heroBackgroundColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // The hero only renders when there is at least one slide.
        if (exploreHeroSlideModels.isNotEmpty()) {
            // The pager state is created inside the non-empty branch. If the slide list empties
            // and later refills, the state is remembered afresh and the pager starts again at page
            // 0.
            val pagerState = rememberPagerState()

            // Logged-in slides get a no-op login callback; only the logged-out path forwards a
            // real one.
            HorizontalPager(
                count = exploreHeroSlideModels.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                state = pagerState
            ) { page ->
                // Null-safe lookup in case the page index is outside the list.
                ExploreHeroSlideView(
                    navigateToBooking = navigateToBooking,
                    exploreHeroSlideModel = exploreHeroSlideModels.getOrNull(page),
                    navigateToUrl = navigateToUrl,
                    navigateToLoginPage = {}
                )
            }

            // The dots only appear when there are several pages. With one slide, pageCount is 1,
            // so no indicator is drawn.
            if (pagerState.pageCount > 1) {
                val activeColor = AppTheme.colors.heroBackgroundColor()
                // Inactive dots use the base indicator color at 35% opacity, so they read as
                // fainter than the active dot.
                val inactiveColor = AppTheme.colors.indicatorBaseColor().copy(alpha = 0.35f)
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = indicatorBottomPadding),
                    activeColor = activeColor,
                    inactiveColor = inactiveColor
                )
            }
        }
    }
}

@Composable
fun ExplorePageHeaderContent(
    exploreSessionInfo: ExploreSessionInfo,
    navigateToAccounts: () -> Unit,
    navigateToBooking: (RecentSearchHeroSlideModel, Boolean) -> Unit,
    exploreHeroSlideModels: List<SlideBase>,
    navigateToUrl: (String, Boolean, Boolean) -> Unit,
    navigateToLoginPage: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The session check picks the whole layout. Only logged-in users see the salutation and
        // the slide pager.
        if (exploreSessionInfo.isLoggedIn()) {
            ExploreSalutationHeader(navigateToAccounts, exploreSessionInfo)
            ExploreHeroLoggedInContent(navigateToBooking, exploreHeroSlideModels, navigateToUrl)
        } else {
            // Logged-out users see a single EmptySlide view instead of the pager. It receives the
            // caller's URL and login callbacks.
            ExploreHeroSlideView(
                exploreHeroSlideModel = EmptySlide,
                navigateToUrl = navigateToUrl,
                navigateToLoginPage = navigateToLoginPage
            )
        }
    }
}

@Composable
private fun ExplorePagePreview() {
    // Renders a scrollable PageView whose status bar and main content are both empty lambdas.
    PageView(
        model = PageViewConfig(
            scrollable = true
        ),
        statusBarColor = { },
        scaffoldMainContent = { }
    )
}

@Composable
private fun ExplorePagePreviewLoggedIn() {
    PageView(
        model = PageViewConfig(
            scrollable = true
        ),
        statusBarColor = { },
        scaffoldMainContent = { }
    )
}
