/*
 * Pairs a conversation identifier with a timestamp, both held as strings.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

data class ConversationData(
    val conversationId: String,
    val timeStamp: String
)
