package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import chat.state.ConciergeStatus
import chat.state.RecommendedChatState
import kotlinx.coroutines.CoroutineScope

// Dims the content while feedback is selected; tapping it closes the feedback and resets this chat's rating and selections.
@Composable
private fun DisabledOverlay(
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    likeMessageList: SnapshotStateList<Boolean?>,
    chatIndex: Int,
    multiChoiceSelections: SnapshotStateList<String>,
) {
    if (feedbackSelected.value) {
        // The overlay is drawn at zIndex 1, so it sits above its siblings but below the feedback
        // list at zIndex 2 when both share a parent. Taps on the options then reach the list and
        // not this overlay.
        Box(
            Modifier
                .fillMaxSize()
                .clickable {
                    dismissFeedback(feedbackSelected, bottomSheetScaffoldState, coroutineScope)
                    // chatIndex must be a valid index into likeMessageList. Otherwise this tap
                    // throws instead of closing the feedback.
                    likeMessageList[chatIndex] = null
                    clearSelections(multiChoiceSelections)
                }
                .zIndex(1f)
                .background(Color.Black.copy(alpha = 0.7f))
        )
    }
}

@Composable
private fun ColumnScope.FeedbackOptions(
    multiChoiceSelections: SnapshotStateList<String>,
    feedbackOptions: List<String>,
) {
    // weight(1f) gives the list the column's remaining height. The interop connection passes
    // nested scroll to an enclosing View-based scrolling parent, so dragging the list and its
    // container work together.
    LazyColumn(
        Modifier
            .weight(1f)
            .zIndex(2f)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = PaddingValues(
            start = AirlineDimens.mediumPadding,
            top = AirlineDimens.mediumPadding,
            end = AirlineDimens.mediumPadding
        )
    ) {
        // One item holds the whole options list, so every option is composed at once and not
        // lazily.
        item {
            FeedbackOptionsList(feedbackOptions, multiChoiceSelections)
        }
    }
}

@Composable
private fun ConciergeHeader() {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrimaryImage(
            IconItem(
                resources = ConciergeIcons.conciergeIcon,
                contentDescription = "",
            ), modifier = Modifier.size(36.dp)
        )
        Text(
            text = stringResource(id = ConciergeStrings.conciergeHeaderTitle),
            style = AirlineDimens.fonts.headerTextStyle()
        )
    }
}

@Composable
private fun Preview() {
    val viewModel = remember { ConciergeViewModel(ConciergeDataSource(), createMockUserSessionManager(), createNoOpConciergeAnalytics()) }
    val conversationViewState = remember { mutableStateListOf<RecommendedChatState>() }
    val lazyListState = remember { LazyListState() }
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each pass advances selectedIndex by one and appends one entry to loadingFlags, sentMessages
    // and conversationViewState. This keeps the lists aligned by chat index. If selectedIndex
    // starts at 0, it ends at 3 with three entries in each list.
    repeat(3) {
        viewModel.selectedIndex = viewModel.selectedIndex + 1
        viewModel.loadingFlags.add(null)
        viewModel.sentMessages.add(Pair("Test Message", true))
        conversationViewState.add(
            RecommendedChatState.RecommendedChatSuccess(
                AssistantMessagesModel(
                    HashMap(),
                    null,
                    null,
                    emptyList()
                )
            )
        )
    }

    ConciergeSpeakAreaView(
        conversationParameters = ConciergeConversationParameters(
            conversationViewState = conversationViewState,
            userNameAndStatus = viewModel.userNameAndStatus.first,
            chatIndex = viewModel.selectedIndex,
            addMessage = { text, isUser, inputActionInfo ->
                viewModel.sentMessages.add(Pair(text, isUser))
                viewModel.selectedIndex = viewModel.selectedIndex + 1
                viewModel.conversationViewStates.add(RecommendedChatState.RecommendedChatIdle)
                coroutineScope.scrollToLastItem(lazyListState, viewModel.selectedIndex)
            },
            disableViews = false,
            showFeedback = viewModel.showFeedbackState.value,
            updateIsFeedbackClicked = {},
            updateDisableViews = {},
            connectionStatus = ConnectivityObserver.Status.Available,
            analytics = viewModel.analytics,
            conciergeStatus = ConciergeStatus.ConciergeEmpty,
            onDestinationPreviewClicked = {}
        ),
        sentMessages = viewModel.sentMessages,
        isEnabled = {},
        lazyListState = lazyListState,
        loadingFlags = viewModel.loadingFlags,
        lifecycleOwner = lifecycleOwner
    )
}
