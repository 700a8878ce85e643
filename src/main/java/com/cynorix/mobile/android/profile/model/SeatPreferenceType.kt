package com.cynorix.mobile.android.profile.model

/**
 * The member's seat preference as the profile overview shows it: window, aisle, or none chosen yet
 * (ADD, which offers to add one).
 */
enum class SeatPreferenceType {
    W,
    A,
    ADD
}
