package com.cynorix.mobile.android.booking.navigationrouter

/**
 * The flow a search was started from; travels between screens by its enum name.
 */
enum class BookingFlow {
    SHOP,
    NATIVE_SHOP,
    RESHOP,
    SAME_DAY_TRAVEL,
    BOOK
}
