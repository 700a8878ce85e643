/*
 * Orders cards by ascending cardOrder, and compareValues ranks a null cardOrder before any
 * non-null value.
 */
package com.cynorix.mobile.android.explore.viewmodel

import com.cynorix.mobile.android.explore.model.CardBase
import kotlin.comparisons.compareValues

class CardOrderComparator : Comparator<CardBase> {
  override fun compare(card1: CardBase, card2: CardBase): Int {
    // Compare using cardOrder with null safety
    return compareValues(card1.cardOrder, card2.cardOrder)
  }
}
