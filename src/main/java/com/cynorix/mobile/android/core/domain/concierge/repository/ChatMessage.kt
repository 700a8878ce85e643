/*
 * Holds one chat entry; the default timestamp is the current epoch milliseconds, stored as text
 * when the message is created.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

data class ChatMessage(
    val content: String,
    val timestamp: String = System.currentTimeMillis().toString(),
    val isFromUser: Boolean =false,
    val messageType: MessageType = MessageType.TEXT)
