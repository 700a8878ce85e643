/*
 * Bundles everything a concierge chat screen needs into one value: the observable conversation
 * list, input and chip flags, connection and network status, analytics, and callbacks for sending
 * messages, sending feedback, and connecting or resetting the web socket client.
 */
package com.cynorix.mobile.android.concierge.model

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateList
import chat.state.ConciergeStatus
import chat.state.RecommendedChatState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver.Status
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState

/**
 * sendMessageResponseState and passportScanResults default to null,
 * setConversationFeedbackRequestParameters defaults to a two-string no-op, and feedbackOptions
 * defaults to an empty list. All other fields must be supplied by the caller.
 */
@StabilityInferred(parameters = 0)
data class ConciergeConversationParameters(
    val uiConversationState: SnapshotStateList<RecommendedChatState>,
    val userFullName: List<String>,
    val chatIndex: Int,
    val sendUserMessage: (String, Boolean, InputActionInfo?) -> Unit,
    val disableUserMessageInput: Boolean,
    val showRecommendedChips: Boolean,
    val sendConversationFeedbackRequest: (chatList: SnapshotStateList<String>) -> Unit,
    val sendMessageResponseState: SendMessageState? = null,
    val connectToWebSocketClient: () -> Unit,
    val isNetworkAvailable: Status,
    val conciergeAnalytics: ConciergeAnalytics,
    val conciergeWebSocketConnectionState: ConciergeStatus,
    val passportScanResults: Pair<PassportScannable, Int>? = null,
    val resetWebSocketClient: () -> Unit,
    val setConversationFeedbackRequestParameters: (String, String) -> Unit = { _, _ -> },
    val feedbackOptions: List<String> = emptyList()
)
