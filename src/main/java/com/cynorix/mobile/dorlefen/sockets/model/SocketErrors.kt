package com.cynorix.mobile.dorlefen.sockets.model

/** The errors an "error" or "connection_error" message carries. */
data class SocketErrors(
    val errors: List<SocketError>? = null,
) {
    data class SocketError(
        val errorType: String? = null,
        val message: String? = null,
        val errorCode: Int? = null,
    )
}
