/*
 * Minimum length rule with an optional failure message; the length defaults to zero.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MinLengthCheck(
    val value: Int = 0,
    val failureMessage: String? = null,
)
