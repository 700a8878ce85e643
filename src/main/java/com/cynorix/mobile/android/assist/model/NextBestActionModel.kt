package com.cynorix.mobile.android.assist.model

/**
 * A next-best-action card: title, body and the label of its call to action.
 */
data class NextBestActionModel(
    val title: String,
    val content: String,
    val callToAction: String
)
