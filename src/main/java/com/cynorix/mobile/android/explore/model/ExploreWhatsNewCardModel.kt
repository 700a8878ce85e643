/*
 * Holds one what's-new card: header, body, optional image, a link with its open flags, and a
 * tracking string.
 */
package com.cynorix.mobile.android.explore.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field except image is non-null, so building the card needs a link and tracking value.
 */
@Keep
@StabilityInferred(parameters = 0)
data class ExploreWhatsNewCardModel(
    val header: String,
    val body: String,
    val image: String?,
    val link: String,
    val linkText: String,
    val isDeepLink: Boolean,
    val openInApp: Boolean,
    val tracking: String
) : ExploreModelBase()
