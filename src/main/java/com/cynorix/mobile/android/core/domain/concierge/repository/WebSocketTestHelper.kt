package com.cynorix.mobile.android.core.domain.concierge.repository

import com.cynorix.mobile.dorlefen.sockets.WebSocketClient

/**
 * Lets a test hand the repository its own web socket client, which is then connected instead of a
 * newly built one.
 */
interface WebSocketTestHelper {
    fun createWebSocketClient(mockWebSocketClient: WebSocketClient)
}
