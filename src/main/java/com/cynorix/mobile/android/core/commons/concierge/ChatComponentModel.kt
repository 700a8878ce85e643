package com.cynorix.mobile.android.core.commons.concierge

/**
 * Data model for the Concierge Chat experience.
 *
 * @property initialMessage Optional message to display when the chat is first opened.
 * @property isAuthenticated Whether the user is logged in.
 *                          Default false
 */
data class ChatComponentModel(
    val initialMessage: String? = null,
    val isAuthenticated: Boolean = false
) : ConciergeComponentModel()
