/*
 * Holds the label text and visibility flags for the previous-day and next-day date buttons as one
 * immutable value, with equality and hashing over all four properties, so two states built from
 * the same inputs compare equal.
 */
package com.cynorix.mobile.android.flightschedules.model

/**
 * Labels and visibility of the previous-day and next-day date buttons.
 */
class DateButtonState(
    val previousDayText: String = "",
    val nextDayText: String = "",
    val isPreviousButtonVisible: Boolean = false,
    val isNextButtonVisible: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateButtonState) return false

        if (previousDayText != other.previousDayText) return false
        if (nextDayText != other.nextDayText) return false
        if (isPreviousButtonVisible != other.isPreviousButtonVisible) return false
        if (isNextButtonVisible != other.isNextButtonVisible) return false

        return true
    }

    /**
     * Folds the four properties in the order equals checks them, multiplying by 31 at each step
     * and counting each boolean as 1 or 0, so equal states always hash alike.
     */
    override fun hashCode(): Int {
        var result = previousDayText.hashCode()
        result = 31 * result + nextDayText.hashCode()
        result = 31 * result + (if (isPreviousButtonVisible) 1 else 0)
        result = 31 * result + (if (isNextButtonVisible) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DateButton(previousDayText=$previousDayText, nextDayText=$nextDayText, isPreviousButtonVisible=$isPreviousButtonVisible, isNextButtonVisible=$isNextButtonVisible)"
    }
}
