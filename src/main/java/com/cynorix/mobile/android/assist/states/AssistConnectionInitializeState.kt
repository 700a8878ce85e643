package com.cynorix.mobile.android.assist.states

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * Start of an Assist conversation: idle until the create-conversation call answers.
 */
sealed class AssistConnectionInitializeState {
    object ConnectionInitializeIdle : AssistConnectionInitializeState()
    data class Success(val conversationId: String, val conversationStartTime: String) : AssistConnectionInitializeState()
    data class ConnectionInitializeError(val error: NetworkError?) : AssistConnectionInitializeState()
}
