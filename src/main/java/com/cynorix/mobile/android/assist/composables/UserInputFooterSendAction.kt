/*
 * Handles sending typed text from the input footer. It starts a smooth scroll toward the last
 * response index, then sends the text.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import com.cynorix.mobile.android.assist.model.AssistConversationParameters

internal class UserInputFooterSendAction(
    private val scope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val conversationParameters: AssistConversationParameters
) : (String) -> Unit {
    override fun invoke(string: String) {
        // The scroll target is read before the message is sent, so it is the last index as it
        // stands at that moment.
        smoothScrollToLastIndex(
            scope = scope,
            lazyListState = lazyListState,
            lastIndex = conversationParameters.lastResponseIndex()
        )
        // The flag is true here, unlike the silent passport message, which passes false. No action
        // info is attached, and the text is sent as given, even when it is empty.
        conversationParameters.sendUserMessage().invoke(string, true, null)
    }
}
