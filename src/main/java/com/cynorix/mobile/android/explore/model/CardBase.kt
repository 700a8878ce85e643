package com.cynorix.mobile.android.explore.model

/**
 * Base class for all the cards, ordered by [cardOrder].
 */
sealed class CardBase(val cardOrder: Int? = null)
