/*
 * Retries a chat turn as a no-argument callback: it records a try-again analytics event, resends
 * the user message stored at chatResponseIndex, then scrolls toward the conversation's chatIndex.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import kotlinx.coroutines.CoroutineScope

private class AnimatedResponseRetryAction(
    private val conversationParameters: ConciergeConversationParameters,
    private val userMessageAndLikeList: Pair<SnapshotStateList<Pair<String, Boolean>>, SnapshotStateList<Boolean>>,
    private val chatResponseIndex: Int,
    private val lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
) : () -> Unit {
    override fun invoke() {
        conversationParameters.conciergeAnalytics.tryAgain()

        // Resends the stored text and Boolean of that entry with null action info.
        // chatResponseIndex must lie within the message list, or the lookup throws.
        conversationParameters.sendUserMessage(
            userMessageAndLikeList.first[chatResponseIndex].first,
            userMessageAndLikeList.first[chatResponseIndex].second, null,
        )
        // The scroll target is conversationParameters.chatIndex, not chatResponseIndex.
        smoothScrollToLastIndex(
            lazyListStateAndScope.second,
            lazyListStateAndScope.first,
            conversationParameters.chatIndex
        )
    }
}
