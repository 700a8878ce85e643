/*
 * Holds a single title string; @Keep stops shrinkers removing or renaming it.
 */
package com.cynorix.mobile.android.concierge.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
data class RecommendedChatResponseModel(
    val title: String
)
