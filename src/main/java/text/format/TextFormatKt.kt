/*
 * Null-tolerant extensions that turn numbers, dates and strings into display text or fractions.
 */
package text.format

import android.icu.text.CompactDecimalFormat
import android.icu.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Strips % and divides by 100: "12.5%" gives 0.125, while null or unparsable input gives 0f.
 */
fun String?.parsePercent(): Float {
    return this?.replace("%", "")?.toFloatOrNull()?.takeIf { it != 0f }?.let {
        it / 100
    } ?: 0f
}

fun Int?.formatInt(): String {
    return this?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toString() ?: ""
}

fun Int?.formatGrouped(): String {
    return this?.let { NumberFormat.getInstance(Locale.getDefault()).format(it) } ?: ""
}

/**
 * Keeps one fraction digit: 1234 gives "1.2K" in an English locale.
 */
fun Int?.formatCompact(): String {
    return this?.let { CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT).apply {
        maximumFractionDigits = 1
    }.format(it)} ?: ""
}

fun Date.formatYear(): String = SimpleDateFormat("yyyy", Locale.US).format(this)

/**
 * "Delta" gives "Delt", and text under four chars gives empty.
 */
fun String?.firstFourChars(): String = this?.takeIf { it.length >= 4 }?.substring(0..3) ?: ""

/**
 * Adds a space after each char: "AB" gives "A B ".
 */
fun String?.spaceSeparate(): String = buildString {
    this@spaceSeparate?.toCharArray()?.forEach {
        append(it)
        append(" ")
    }
}.toString()
