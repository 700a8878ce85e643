/*
 * Ranks tracker cards; the view model sorts higher values first.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.model

enum class CardPriority(val value: Int) {
    LOW(0),
    MEDIUM(50),
    HIGH(100)
}
