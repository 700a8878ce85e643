package com.cynorix.mobile.android.core.commons.concierge

import kotlinx.parcelize.Parcelize

/**
 * Launch context for the Chat experience.
 *
 * @property initialMessage Optional message to display when the chat is first opened.
 * @property isAuthenticated Whether the user is logged in.
 *                          Default false
 */
@Parcelize
data class ChatContext(
    val initialMessage: String? = null,
    val isAuthenticated: Boolean = false
) : ConciergeContext()
