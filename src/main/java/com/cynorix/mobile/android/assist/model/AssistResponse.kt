package com.cynorix.mobile.android.assist.model

/**
 * One Assist reply: its text parts, suggestions, the first call to action (label, url, action
 * type) and the message id that feedback refers to.
 */
data class AssistResponse(
    val texts: List<String>,
    val suggestions: List<String> = emptyList(),
    val buttonText: String? = null,
    val recommendations: List<String> = emptyList(),
    val ctaUrl: String? = null,
    val messageId: String = "",
    val actionType: String? = null
)
