/*
 * Holds a confirmation number with a mutable status string and display flag, with value equality
 * over all three fields so that equal instances also hash alike.
 */
package com.cynorix.mobile.android.mirivik.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AutoArrivalInfo(val confirmationNumber: String, var status: String,
                      var autoDisplayedPreviously: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoArrivalInfo) return false

        if (confirmationNumber != other.confirmationNumber) return false
        if (status != other.status) return false
        if (autoDisplayedPreviously != other.autoDisplayedPreviously) return false

        return true
    }

    /**
     * Folds with multiplier 31; for a true flag the result is 31 * (31 * hash(confirmationNumber)
     * + hash(status)) + 1, and because status and the flag are var, changing them alters the hash
     * of an instance already held in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = confirmationNumber.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (autoDisplayedPreviously) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AutoArrivalInfo(confirmationNumber=$confirmationNumber, status=$status, " +
                "autoDisplayedPreviously=$autoDisplayedPreviously)"
    }
}
