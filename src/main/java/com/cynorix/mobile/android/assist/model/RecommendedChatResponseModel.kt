/*
 * Immutable holder for one title string, kept intact through code shrinking by @Keep.
 */
package com.cynorix.mobile.android.assist.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class RecommendedChatResponseModel(val title: String)
