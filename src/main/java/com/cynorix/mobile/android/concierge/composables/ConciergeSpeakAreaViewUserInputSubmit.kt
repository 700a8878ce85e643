/*
 * Handles a submitted text as a one-argument callable. Each invoke asks smoothScrollToLastIndex to
 * scroll the list state within the given scope, using the conversation's current chatIndex. It
 * then passes the text to sendUserMessage with true and null, after the scroll call.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
internal class ConciergeSpeakAreaViewUserInputSubmit(
    private val scope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val conversationParameters: ConciergeConversationParameters
) : (String) -> Unit {
    override fun invoke(it: String) {
        smoothScrollToLastIndex(
            scope,
            lazyListState,
            conversationParameters.chatIndex
        )
        conversationParameters.sendUserMessage(it, true, null)
    }
}
