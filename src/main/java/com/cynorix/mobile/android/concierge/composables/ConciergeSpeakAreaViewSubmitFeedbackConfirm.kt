/*
 * Confirms submitted feedback as a no-argument callable. Each invoke first passes the feedback
 * flag, sheet state and scope to toggleFeedbackSelected. It then sends the current multi-choice
 * selections through the conversation parameters and finally empties that list.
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
internal class ConciergeSpeakAreaViewSubmitFeedbackConfirm(
    private val feedbackSelected: MutableState<Boolean>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val conversationParameters: ConciergeConversationParameters,
    private val multiChoiceSelections: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() {
        toggleFeedbackSelected(
            feedbackSelected,
            bottomSheetScaffoldState,
            coroutineScope
        )
        conversationParameters.sendConversationFeedbackRequest(multiChoiceSelections)
        // Clearing follows the send so the request call receives the selections; clearing earlier
        // would pass it an empty list.
        multiChoiceSelections.clear()
    }
}
