/*
 * Renders an explore section made of a title and, when there are cards, a peeking carousel of
 * next-best-action cards. ExploreElevateTravelView turns the model list into card lambdas through
 * nextBestActionCards. It passes the navigation callback down unchanged to each card view. It also
 * hands the caller's MutableState to the carousel as lockVerticalScroll.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.explore.model.ExploreNextBestActionCardModel
import com.cynorix.mobile.android.explore.model.CardBase
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewConfig
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import conversation.ConversationState
import resources.ExploreStrings

/**
 * navigateToUrl takes a URL and two flags and is only forwarded to the card views, never called
 * here; isVerticalScrollLocked is state the caller owns and the carousel receives.
 */
@Composable
fun ExploreElevateTravelView(
    navigateToUrl: (url: String, shouldMaintainPreviousPageData: Boolean, shouldOverrideUrlLoading: Boolean) -> Unit,
    exploreNextBestActionModels: List<CardBase>,
    isVerticalScrollLocked: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(ExploreStrings.exp_elevateTravelTitle),
            modifier = Modifier
                .padding(start = AppTheme.horizontalPadding(), end = AppTheme.horizontalPadding()),
            style = AppTheme.typography().sectionTitle()
        )

        // With an empty list only the title is drawn, so the section never shows a carousel with
        // no cards.
        if (exploreNextBestActionModels.isNotEmpty()) {
            // IntrinsicSize.Max sizes the carousel to the maximum intrinsic height of its content,
            // and isTablet comes from a boolean resource, so it can differ by device
            // configuration.
            PeekingCarousel(
                modifier = Modifier.height(IntrinsicSize.Max),
                cards = nextBestActionCards(
                    exploreNextBestActionModels,
                    navigateToUrl
                ),
                cardSpacing = 4.dp,
                showIndicators = false,
                isTablet = booleanResource(ConversationState.isTablet),
                lockVerticalScroll = isVerticalScrollLocked
            )
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
@Preview
private fun ExploreElevateTravelViewPreview() {
    // The preview draws only an empty page frame with a top app bar and corner shape; it does not
    // render this section.
    PageView(
        model =
            PageViewConfig(
                hasTopAppBar = true,
                hasCornerShape = true
            )
    ) {}
}

/**
 * Maps each model to exactly one composable lambda, so the returned list keeps the input's size
 * and order.
 */
@Composable
private fun nextBestActionCards(
    exploreNextBestActionModels: List<CardBase>,
    navigateToUrl: (url: String, shouldMaintainPreviousPageData: Boolean, shouldOverrideUrlLoading: Boolean) -> Unit
): List<@Composable () -> Unit> =
    exploreNextBestActionModels.map { model: CardBase ->
        {
            // Models of other CardBase types still get a carousel slot but draw nothing; for
            // example, three models of which one is an ExploreNextBestActionCardModel give three
            // slots, two of them empty.
            if (model is ExploreNextBestActionCardModel) {
                ExploreNextBestActionCardView(model, navigateToUrl)
            }
        }
    }
