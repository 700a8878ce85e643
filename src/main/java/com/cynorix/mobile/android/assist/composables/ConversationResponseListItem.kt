/*
 * Renders one row of the conversation's lazy list. It draws the speak-area section for the message
 * at the given index, then a spacer with the base padding. The last row also gets filler sized
 * from the screen height and measured view heights. userMessageList and
 * conversationParameters.responses() are read with the same index, so they must stay aligned.
 * contentHeightAsPercent and conversationViewHeights are shared mutable state passed through to
 * the sizing helpers.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import com.cynorix.mobile.android.assist.model.AssistConversationParameters
import assistchat.AssistChatResponseState

internal class ConversationResponseListItem(
    private val userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    private val conversationParameters: AssistConversationParameters,
    private val conversationViewHeights: ConversationViewHeights,
    private val lazyListState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val navigateToPassportScan: () -> Unit,
    private val likeMessageList: SnapshotStateList<Boolean>,
    private val contentHeightAsPercent: MutableState<Float>,
    private val screenHeight: Float
) {
    /**
     * Called once per lazy item. The LazyItemScope is taken as a parameter and applied with with,
     * so item-scoped modifiers are available to the helpers.
     */
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope, index: Int
    ) = with(lazyItemScope) {
        // The remember call is keyed on navigateToPassportScan. It keeps the same wrapper lambda
        // across recompositions and builds a new one only when the callback instance changes.
        showSpeakAreaConversationSection(
            userMessageList,
            conversationParameters,
            index,
            conversationViewHeights,
            Pair(lazyListState, coroutineScope),
            remember(navigateToPassportScan) { { navigateToPassportScan() } },
            likeMessageList
        )
        Spacer(modifier = Modifier.padding(bottom = getBasePadding()))
        // Only the last item fills the remaining screen height
        if (index == userMessageList.lastIndex) {
            // The response at the last index is cast to AssistChatResponseState. A response of any
            // other type makes the cast throw.
            showScreenHeightMinusViewHeightsPadding(
                conversationParameters.responses()[index] as AssistChatResponseState,
                contentHeightAsPercent,
                screenHeight,
                conversationViewHeights
            )
        }
    }
}
