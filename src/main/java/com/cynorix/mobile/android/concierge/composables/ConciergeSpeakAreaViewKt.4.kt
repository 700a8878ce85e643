package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.CoroutineScope

@Composable
private fun ConciergeSpeakAreaViewContent(
    parameters: ConciergeConversationParameters,
    lazyListState: LazyListState,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    likeMessageList: SnapshotStateList<Boolean>,
    fragmentLifecycleOwner: LifecycleOwner,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // One scope shared by the list and the footer; it is cancelled when this composable leaves
        // the composition.
        val coroutineScope = rememberCoroutineScope()
        // Stays at 0.dp until the footer reports its height.
        val footerMaxVisibleHeight = remember {
            mutableStateOf(0.dp)
        }

        val responseVisibleHeight = remember {
            mutableStateOf(0.dp)
        }

        val chatContentHeight = remember {
            mutableStateOf(0.dp)
        }

        // Wraps the same three state holders, remembered once, so the footer's writes to
        // footerMaxVisibleHeight reach the list items without rebuilding this object.
        val conversationViewHeightsCalculations = remember {
            mutableStateOf(
                ConversationViewHeights(
                    footerMaxVisibleHeight = footerMaxVisibleHeight,
                    responseVisibleHeight = responseVisibleHeight,
                    chatContentHeight = chatContentHeight
                )
            )
        }

        ConversationResponseList(
            parameters = parameters,
            userMessageList = userMessageList,
            navigateToPassportScan = { navigateToPassportScan() },
            lazyListStateAndScope = Pair(
                lazyListState,
                coroutineScope
            ),
            likeMessageList = likeMessageList,
            conversationViewHeights = conversationViewHeightsCalculations.value,
            feedbackSelectedAndBottomSheetState = feedbackSelectedAndBottomSheetState
        )

        // Declared after the list, so the Box draws the footer on top of the list where they
        // overlap.
        UserInputFooter(
            parameters = parameters,
            scope = coroutineScope,
            lazyListState = lazyListState,
            maxVisibleHeight = footerMaxVisibleHeight,
            fragmentLifecycleOwner = fragmentLifecycleOwner
        )
    }
}

/**
 * The concierge speak area chat history view
 */
@Composable
private fun ConversationResponseList(
    parameters: ConciergeConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    likeMessageList: SnapshotStateList<Boolean>,
    conversationViewHeights: ConversationViewHeights,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    // Shared by every item and the fade check, so one item's value decides whether the fade shows.
    // Starts at 0 until an item sets it.
    val contentHeightAsPercent = remember {
        mutableStateOf(0f)
    }
    // Read from the configuration, so it is recomputed when the screen size or orientation
    // changes.
    val screenHeight =
        Dp(LocalConfiguration.current.screenHeightDp.toFloat())
    // Top to bottom: opaque background at the start, half alpha at the midpoint, fully transparent
    // from 80% on.
    val fadingEdgeBrush = Brush.verticalGradient(
        colorStops = *arrayOf(
            0f to AirlineDimens.colors.backgroundColor,
            0.5f to AirlineDimens.colors.backgroundColor.copy(alpha = 0.5f),
            0.8f to Color.Transparent
        )
    )
    LazyColumn(
        modifier = Modifier
            .applyFadingEdge(
                fadingEdgeBrush,
                getShowFadeState(
                    lazyListStateAndScope.first,
                    parameters.chatIndex,
                    contentHeightAsPercent
                )
            ),
        state = lazyListStateAndScope.first,
        contentPadding = PaddingValues(
            start = AirlineDimens.mediumPadding,
            top = AirlineDimens.mediumPadding,
            end = AirlineDimens.mediumPadding
        )
    ) {
        // One row per entry; because userMessageList is a SnapshotStateList, adding an entry
        // recomposes this and adds a row.
        items(count = userMessageList.size) {
            ConversationResponseListItem(
                userMessageList = userMessageList,
                likeMessageList = likeMessageList,
                parameters = parameters,
                conversationViewHeights = conversationViewHeights,
                lazyListStateAndScope = lazyListStateAndScope,
                navigateToPassportScan = navigateToPassportScan,
                feedbackSelectedAndBottomSheetState = feedbackSelectedAndBottomSheetState,
                contentHeightAsPercent = contentHeightAsPercent,
                screenHeight = screenHeight
            )
        }
    }
}
