/*
 * Maps aisle and window seat preferences to single-letter codes.
 */
package com.cynorix.mobile.android.profile.constants

enum class SeatType(val type: String) {
    Aisle("A"),
    Window("W")
}
