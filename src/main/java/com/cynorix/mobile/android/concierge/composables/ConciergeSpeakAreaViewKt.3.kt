package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import com.cynorix.mobile.library.compose.composables.elements.BottomSheetConfig
import com.cynorix.mobile.library.compose.composables.elements.PageViewBottomSheetScaffold
import kotlinx.coroutines.CoroutineScope

private val ResponseSpacing = 0.dp

@Composable
fun ConciergeSpeakAreaView(
    conversationParameters: ConciergeConversationParameters,
    userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    navigateToPassportScan: () -> Unit,
    lazyListState: LazyListState,
    likeMessageList: SnapshotStateList<Boolean>,
    fragmentLifecycleOwner: LifecycleOwner
) {
    // LocalConfiguration changes on rotation or resize, which recomposes this view and updates the
    // peek height.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts collapsed. Together with the zero peek height, it stays hidden until
    // feedback is selected.
    val bottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed))
    // Remembered so selections survive recomposition. The response column and the sheet content
    // get the same list, so each sees the other's changes.
    val multiChoiceSelections = remember { mutableStateListOf<String>() }
    // This flag alone decides the peek height. Flipping it recomposes the scaffold with a new
    // peek.
    val feedbackSelected = remember { mutableStateOf(false) }
    val topAppBarState = remember { mutableStateOf(null) }
    val bottomSheetConfig = BottomSheetConfig(
        darkEnabled = false,
        clickToToggleEnabled = true,
        topAppBarState = topAppBarState
    )

    PageViewBottomSheetScaffold(
        bottomSheetConfig = bottomSheetConfig,
        content = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // ConciergeList gets the same flag and scaffold state the sheet reads, so changes
                // made from the list show in the sheet.
                val feedbackPair = Pair(feedbackSelected, bottomSheetScaffoldState)
                displayFeedbackSheet(
                    feedbackSelected = feedbackSelected,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    coroutineScope = coroutineScope,
                    likeMessageList = likeMessageList,
                    chatIndex = conversationParameters.chatIndex,
                    multiChoiceSelections = multiChoiceSelections,
                )

                ConciergeList(
                    conversationParameters = conversationParameters,
                    listState = lazyListState,
                    userMessageList = userMessageList,
                    scanPressport = {
                        navigateToPassportScan.invoke()
                    },
                    likeMessageList = likeMessageList,
                    fragmentLifecycleOwner = fragmentLifecycleOwner,
                    feedbackPair = feedbackPair
                )
            }
        },
        sheetContent = {
            showBottomSheet(
                feedbackSelected = feedbackSelected,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                coroutineScope = coroutineScope,
                likeMessageList = likeMessageList,
                chatIndex = conversationParameters.chatIndex,
                multiChoiceSelections = multiChoiceSelections
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                displayResponseColumn(
                    scope = this,
                    multiChoiceSelections = multiChoiceSelections,
                    feedbackOptions = conversationParameters.feedbackOptions,
                )
                displayBottomSheetContent(
                    scope = this,
                    feedbackSelected = feedbackSelected,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    coroutineScope = coroutineScope,
                    multiChoiceSelections = multiChoiceSelections,
                    conversationParameters,
                    likeMessageList = likeMessageList
                )
            }
        }, sheetPeekHeight = when (feedbackSelected.value) {
            // While feedback is open the sheet peeks at half the screen plus 56dp
            true -> {
                // On an 800dp-tall screen the peek height is 400dp + 56dp = 456dp. It is
                // recomputed on every recomposition, so it follows feedbackSelected and screen
                // size.
                screenHeight / 2 + 56.dp
            }

            false -> {
                // With feedback closed the peek height is zero, so the collapsed sheet is not
                // visible at all.
                0.dp
            }
        }, scaffoldState = bottomSheetScaffoldState
    )
}

private fun toggleFeedbackSelected(
    feedbackSelected: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope
) {
    // The flag and the sheet change in one call, keeping the peek height and sheet position in
    // step.
    feedbackSelected.value = !feedbackSelected.value
    toggleBottomSheet(bottomSheetScaffoldState, coroutineScope)
}
