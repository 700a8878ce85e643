/*
 * Two ratings a user can give to an Assist conversation.
 */
package com.cynorix.mobile.android.core.domain.assist.model

enum class ConversationFeedback {
    THUMBSUP,
    THUMBSDOWN
}
