/*
 * Passes each call unchanged to the wrapped no-argument handler.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

internal class TripDetailsCardClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
