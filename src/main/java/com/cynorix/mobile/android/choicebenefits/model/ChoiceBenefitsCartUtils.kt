/*
 * Helpers for cart selections: wrap one in Compose state only when its choice code matches, and
 * drop confirmed entries.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ChoiceBenefitsCartUtils {

    fun findChoiceState(
        choice: SelectedChoiceBenefit,
        choiceCode: String,
    ): MutableState<SelectedChoiceBenefit>? {
        // Returns null on a mismatch, so callers can collect matches with mapNotNull.
        return choice.takeIf { it.choiceCode == choiceCode }?.let { mutableStateOf(it) }
    }

    fun removeFlagged(cart: List<SelectedChoiceBenefit>): List<SelectedChoiceBenefit> = cart.filter { !it.isConfirmed }
}
