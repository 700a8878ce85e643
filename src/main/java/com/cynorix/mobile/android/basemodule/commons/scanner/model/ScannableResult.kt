package com.cynorix.mobile.android.basemodule.commons.scanner.model

/**
 * An enum containing possible values for a [Scannable]'s [Scannable.getScannableResult]
 */
public enum class ScannableResult {
    /** a successful result, could be used immediately */
    SUCCESS,

    /** just a "partial" success, a result [this] could be superseded by a result with a better [ScannableResult] */
    SUCCESS_PARTIAL,

    /** a bad result, should not be used */
    FAILURE;

    /**
     * @return whether [this] is a better result than [result]
     */
    public fun isBetterThan(result: ScannableResult): Boolean {
        // Equal results count as better, for example SUCCESS over SUCCESS, so pickBetter keeps the
        // newer scannable on a tie.
        return when (this) {
            SUCCESS -> true
            SUCCESS_PARTIAL -> result != SUCCESS
            FAILURE -> result == FAILURE
        }
    }
}
