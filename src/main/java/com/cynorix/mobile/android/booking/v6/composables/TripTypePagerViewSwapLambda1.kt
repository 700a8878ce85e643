/*
 * Wraps the swap callback and forwards each received index to it unchanged.
 */
package com.cynorix.mobile.android.booking.v6.composables

internal class TripTypePagerViewSwapLambda1(
    private val onSwapClicked: (Int) -> Unit,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        onSwapClicked.invoke(index)
    }
}
