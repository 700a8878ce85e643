/*
 * Lists the connection phases as a sealed hierarchy in which only Error carries data.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

sealed class ConnectionStatus {
    object Disconnected : ConnectionStatus()

    object Connecting : ConnectionStatus()

    object Connected : ConnectionStatus()

    object Subscribed : ConnectionStatus()

    object Reconnecting : ConnectionStatus()

    /**
     * The cause may be null, so a failure can be reported without a throwable.
     */
    data class Error(
        val error: Throwable?,
    ) : ConnectionStatus()
}
