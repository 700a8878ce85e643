/*
 * A semantics block that sets the content description to the book-a-flight label and the
 * activation hint, joined by " - ".
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class BookAFlightContentDescription(
    private val bookAFlightText: String,
    private val doubleTabToActivate: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // For example, "Book" and "Double tap" produce "Book - Double tap".
        semantics.contentDescription =
            "$bookAFlightText - $doubleTabToActivate"
    }
}
