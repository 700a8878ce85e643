/*
 * Holds a field's regex pattern as text with an optional failure message.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RegexCheck(
    val pattern: String = "",
    val failureMessage: String? = null,
)
