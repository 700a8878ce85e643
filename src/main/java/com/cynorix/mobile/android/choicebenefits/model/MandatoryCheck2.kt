/*
 * Marks whether a field is required and holds an optional message; toString labels it
 * MandatoryCheck.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MandatoryCheck2 (
    val value: Boolean = false,
    val failureMessage: String? = null,
) {
    override fun toString(): String = "MandatoryCheck(value=$value, failureMessage=$failureMessage)"
}
