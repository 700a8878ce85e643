/*
 * Turns a month/day/year string into abbreviated-month display text, upper-cased with the root
 * locale so casing doesn't depend on device language.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import java.util.Locale

class DateFormatter {

    fun formatDate(date: String): String {
        return com.cynorix.mobile.android.basemodule.commons.util.DateFormatter.getConvertedDateString(
            date,
            "MM/dd/yyyy",
            "MMM dd, yyyy",
            Locale.getDefault(),
        ).uppercase(Locale.ROOT)
    }
}
