package com.cynorix.mobile.android.concierge.model

import androidx.annotation.Keep

/**
 * A next-best-action card the Concierge offers: title, body text and the label of its primary
 * button, plus where the card leads and how it is tracked.
 */
@Keep
data class NextBestActionResponse(
    val title: String,
    val text: String,
    val primaryButtonText: String,
    val id: String? = null,
    val detailsPath: String? = null,
    val icon: String? = null,
    val handle: Int? = null,
    val suggestInput: String? = null,
    val cardViewName: String? = null
)
