package com.cynorix.mobile.android.triprequirement

import java.util.Locale

// Falls back to the original string if any word cannot be capitalised (e.g. empty words)
fun String.toTitleCase() = try {
    // "NEW YORK" gives "New York". A double space makes an empty word, so it[0] throws.
    split(" ").map { it[0].toString().uppercase(Locale.ROOT) + it.substring(1).lowercase(Locale.ROOT) }
            .joinToString(" ")
} catch (exception: Exception) {
    this
}
