package com.cynorix.mobile.dorlefen.sockets.model

/** Message types of the AppSync real-time (graphql-ws) protocol, with their wire names. */
enum class SocketMessageType(val type: String) {
    CONNECTION_INIT("connection_init"),
    CONNECTION_ACKNOWLEDGED("connection_ack"),
    CONNECTION_ERROR("connection_error"),
    KEEP_ALIVE("ka"),
    SUBSCRIPTION_START("start"),
    SUBSCRIPTION_START_ACKNOWLEDGED("start_ack"),
    DATA("data"),
    SUBSCRIPTION_COMPLETE("complete"),
    SUBSCRIPTION_STOP("stop"),
    ERROR("error"),
}
