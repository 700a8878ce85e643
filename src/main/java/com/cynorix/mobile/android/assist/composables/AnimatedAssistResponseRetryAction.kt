/*
 * Re-sends an earlier user message so the assistant can answer it again, then scrolls the chat to
 * the latest response. The action captures one message position and reuses it on every call.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import com.cynorix.mobile.android.assist.model.AssistConversationParameters

internal class AnimatedAssistResponseRetryAction(
    private val conversationParameters: AssistConversationParameters,
    private val userMessageList: SnapshotStateList<Pair<String, Boolean>>,
    private val chatResponseIndex: Int,
    private val lazyListStateAndScope: Pair<LazyListState, CoroutineScope>
) : () -> Unit {
    override fun invoke() {
        // The retry handler is told first, so it is already notified when the repeated message
        // goes out.
        conversationParameters.retryHandler().tryAgain()
        // The stored text and its Boolean flag are re-sent unchanged with no action info. The
        // index must be inside userMessageList, or the lookup throws.
        conversationParameters.sendUserMessage().invoke(
            userMessageList[chatResponseIndex].first,
            userMessageList[chatResponseIndex].second,
            null
        )
        smoothScrollToLastIndex(
            lazyListStateAndScope.second,
            lazyListStateAndScope.first,
            conversationParameters.lastResponseIndex()
        )
    }
}
