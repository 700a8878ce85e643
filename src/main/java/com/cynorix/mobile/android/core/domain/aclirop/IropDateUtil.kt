/*
 * Extension that parses a nullable string as an ISO 8601 date-time with no time zone part.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter

import java.util.Date

fun String?.convertFromISO8601DateTimeWithoutTimeZone(): Date? {
    // A null receiver returns null without calling the formatter; strings that don't fit the
    // pattern are handled by DateFormatter.parseDateWithPattern.
    if (this != null) {
        val dateFormatterISO8601DateTime = "yyyy-MM-dd'T'HH:mm:ss"
        return DateFormatter.parseDateWithPattern(this, dateFormatterISO8601DateTime)
    }
    return null
}
