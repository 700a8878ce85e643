package com.cynorix.mobile.dorlefen.sockets

import com.cynorix.mobile.dorlefen.sockets.model.SocketErrors

/** Receives the events of a WebSocketClient session. */
interface WebSocketListener {
    fun onConnect()

    fun onSubscription()

    fun onClose(code: Int, reason: String)

    fun onMessage(message: String, subscriptionId: String)

    fun onError(error: Throwable)

    fun onSocketError(error: SocketErrors)
}
