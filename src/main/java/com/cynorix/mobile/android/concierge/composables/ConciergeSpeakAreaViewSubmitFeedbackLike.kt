/*
 * Resets like-feedback as a no-argument callable, without sending any feedback request. Each
 * invoke calls toggleFeedbackSelected with the flag, sheet state and scope. It then clears the
 * current chat's like entry and empties the selections.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cynorix.mobile.android.concierge.model.ConciergeConversationParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalMaterialApi
internal class ConciergeSpeakAreaViewSubmitFeedbackLike(
    private val feedbackSelected: MutableState<Boolean>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val likeMessageList: SnapshotStateList<Boolean?>,
    private val conversationParameters: ConciergeConversationParameters,
    private val multiChoiceSelections: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        toggleFeedbackSelected(
            feedbackSelected,
            bottomSheetScaffoldState,
            coroutineScope
        )
        // chatIndex must be within likeMessageList's bounds, or this set throws
        // IndexOutOfBoundsException; null marks the entry as neither true nor false.
        likeMessageList[conversationParameters.chatIndex] = null
        multiChoiceSelections.clear()
    }
}
