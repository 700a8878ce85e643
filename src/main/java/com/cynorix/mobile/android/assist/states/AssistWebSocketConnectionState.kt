package com.cynorix.mobile.android.assist.states

/**
 * The Assist subscription socket: connecting, subscribed, or failed/closed.
 */
sealed class AssistWebSocketConnectionState {
    object AssistWebSocketConnectingState : AssistWebSocketConnectionState()
    object AssistWebSocketConnectedState : AssistWebSocketConnectionState()
    object AssistWebSocketErrorState : AssistWebSocketConnectionState()
}
