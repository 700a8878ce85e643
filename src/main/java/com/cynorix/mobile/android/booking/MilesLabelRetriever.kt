/*
 * Holds a single compile-time string constant for a lowercase miles label.
 */
package com.cynorix.mobile.android.booking

object MilesLabelRetriever {
    const val MILES_LABEL_LOWERCASE = ""
}
