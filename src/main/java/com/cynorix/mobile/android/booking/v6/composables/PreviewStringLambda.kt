/*
 * Singleton callback taking a string and an index; it ignores both.
 */
package com.cynorix.mobile.android.booking.v6.composables

internal object PreviewStringLambda : Function2<String, Int, Unit> {
    override fun invoke(
        value: String,
        index: Int,
    ) {
    }
}
