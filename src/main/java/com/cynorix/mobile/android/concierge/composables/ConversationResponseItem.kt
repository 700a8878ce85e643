/*
 * Renders one conversation entry inside a lazy list. The holder keeps the shared message and like
 * lists, conversation parameters, view heights, scroll state, navigation and feedback state. Its
 * invoke extension draws the entry for a given index: the speak-area section, then a fixed spacer.
 * Only after the final entry does it add padding sized from the screen height and the measured
 * view heights.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import chat.state.RecommendedChatState
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import kotlinx.coroutines.CoroutineScope

internal class ConversationResponseItem(
    private val userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    private val likeMessageList: SnapshotStateList<Boolean?>,
    private val conversationParameters: ConciergeConversationParameters,
    private val conversationViewHeights: ConversationViewHeights,
    private val lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    private val navigateToPassportScan: () -> Unit,
    private val feedbackSelectedAndBottomSheetState: Pair<MutableState<Boolean>, BottomSheetScaffoldState>,
    private val contentHeightAsPercent: MutableState<Float>,
    private val screenHeight: Float
) {
    /**
     * Call this inside a LazyItemScope with an index into userMessageList. The same index also
     * reads uiConversationState, so both lists must line up.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Passes the navigation as a new lambda, so SpeakAreaConversationSection never holds this field
        // directly.
        SpeakAreaConversationSection(
            Pair(userMessageList, likeMessageList),
            conversationParameters,
            index,
            conversationViewHeights,
            lazyListStateAndScope,
            { navigateToPassportScan() },
            feedbackSelectedAndBottomSheetState
        )
        // Gives a uniform large gap after every entry.
        Spacer(modifier = Modifier.padding(bottom = AirlineDimens.largeSpacing))
        // Only the last entry gets the extra padding: with three messages, only index 2 equals
        // lastIndex.
        if (index == userMessageList.lastIndex) {
            // The cast throws ClassCastException unless the state at this index is a
            // RecommendedChatState. The raw screenHeight float is converted to dp here.
            ScreenHeightMinusViewHeightsPadding(
                conversationParameters.uiConversationState[index] as RecommendedChatState,
                contentHeightAsPercent,
                screenHeight.dp,
                conversationViewHeights
            )
        }
    }

}
