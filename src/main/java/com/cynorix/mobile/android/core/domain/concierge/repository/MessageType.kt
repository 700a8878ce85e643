/*
 * Tags a ChatMessage as text, survey or error, and ChatMessage defaults to TEXT.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

enum class MessageType {
    TEXT,
    SURVEY,
    ERROR_MESSAGE
}
