package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chat.state.RecommendedChatState
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

private val ResponseSpacing = 44f
private val footerSpacing = 20.8.dp

@Composable
private fun ReconnectionBanner(parameters: ConciergeConversationParameters) {
    parameters.resetWebSocketClient()
    parameters.conciergeAnalytics.showErrorBanner()
    ConciergeAlertBannerView(onClick = {
        with(parameters) {
            conciergeAnalytics.tryAgain()
            connectToWebSocketClient()
        }
    })
}

// Pads below the conversation so that the latest content can be scrolled to the top of the screen.
@Composable
private fun ScreenHeightMinusViewHeightsPadding(
    uiConversationState: RecommendedChatState,
    contentHeightAsPercent: MutableState<Float>,
    screenHeight: Dp,
    conversationViewHeights: ConversationViewHeights
) {
    // The ratio is recomputed only when the chat state changes, using the heights measured at that
    // moment. Dividing Dp by Dp gives a plain Float.
    LaunchedEffect(key1 = uiConversationState) {
        contentHeightAsPercent.value =
            (conversationViewHeights.itemHeight.value + conversationViewHeights.userMessageHeight.value + getBubblePadding().dp) / screenHeight
    }
    val itemHeight = conversationViewHeights.itemHeight.value
    val userMessageHeight = conversationViewHeights.userMessageHeight.value
    val pageViewFooterHeight = conversationViewHeights.pageViewFooterHeight.value

    // Below 80% of the screen, the spacer fills what the item, user message and footer leave, plus
    // 20.8dp. For example, a screen of 800dp with an item of 300dp, a footer of 50dp and a message
    // of 100dp gives |800 − 450 + 20.8| = 370.8dp.
    if (contentHeightAsPercent.value <= 0.8f) {
        Spacer(
            modifier = Modifier.padding(
                bottom =
                abs((screenHeight - (itemHeight + pageViewFooterHeight + userMessageHeight) + footerSpacing).value).dp
            )
        )
    } else {
        // Taller content gets a full screen height plus the item-to-footer difference, so the
        // newest item can still reach the top.
        Spacer(
            modifier = Modifier.padding(
                bottom =
                abs(itemHeight.value - pageViewFooterHeight.value).dp + screenHeight
            )
        )
    }
}

@Composable
private fun SpeakAreaConversationSection(
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean>>,
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    conversationViewHeights: ConversationViewHeights,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    navigateToPassportScan: () -> Unit,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    // The index must be within the list, or this throws. The user bubble shows only when the
    // pair's flag is true.
    if (userMessageAndLikeList.first[chatResponseIndex].second) {
        userMessages(
            parameters.userFullName,
            userMessageAndLikeList.first[chatResponseIndex].first,
            conversationViewHeights.userMessageHeight
        )
    }
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        renderResponses(
            parameters,
            chatResponseIndex,
            { navigateToPassportScan() },
            lazyListStateAndScope,
            userMessageAndLikeList,
            conversationViewHeights.itemHeight,
            feedbackSelectedAndBottomSheetState
        )
    }
}
