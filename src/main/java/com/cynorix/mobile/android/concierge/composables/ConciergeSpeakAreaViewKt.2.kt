package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.android.chat.composables.ConciergeHeaderView
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun ConciergeChatResponses(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean>>,
    itemHeight: MutableState<Dp>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
) {
    // Read here during composition because the onGloballyPositioned lambda runs outside
    // composition and cannot read LocalDensity.
    val localDensity = LocalDensity.current
    // The callback fires on every layout pass, so itemHeight always holds the latest size,
    // converted from pixels with the current density.
    Column(
        // Stores the measured height of the response column in dp
        modifier = Modifier.onGloballyPositioned { coordinates ->
            itemHeight.value = with(localDensity) { coordinates.size.height.toDp() }
        },
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ConciergeHeaderView()
        renderAnimatedConciergeResponse(
            parameters,
            chatResponseIndex,
            userMessageAndLikeList,
            lazyListStateAndScope,
            { navigateToPassportScan() },
            feedbackSelectedAndBottomSheetState
        )
    }
}

fun smoothScrollToLastIndex(
    scope: CoroutineScope,
    lazyListState: LazyListState,
    chatIndex: Int
) {
    // Returns at once: the pause and the scroll run later in scope, and the caller never waits for
    // the animation to finish.
    scope.launch {
        delay(10)
        // Targets the item after chatIndex, not chatIndex itself.
        lazyListState.animateScrollToItem(chatIndex + 1)
    }
}

@Composable
private fun ConciergeResponses(
    parameters: ConciergeConversationParameters,
    chatResponseIndex: Int,
    navigateToPassportScan: () -> Unit,
    lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean>>,
    itemHeight: MutableState<Dp>,
    feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>
) {
    // Vertical padding applies above and below, so the gap is twice xSmallMargin; for example,
    // 4.dp gives 8.dp.
    Spacer(
        modifier = Modifier.padding(
            vertical = AirlineDimens.xSmallMargin
        )
    )
    ConciergeChatResponses(
        parameters,
        chatResponseIndex,
        navigateToPassportScan,
        lazyListStateAndScope,
        userMessageAndLikeList,
        itemHeight,
        feedbackSelectedAndBottomSheetState
    )
}

private fun toggleBottomSheet(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope
) {
    // isExpanded is read when the coroutine runs, not when toggleBottomSheet is called. collapse
    // and expand suspend until the sheet settles.
    coroutineScope.launch {
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        } else {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }
}
