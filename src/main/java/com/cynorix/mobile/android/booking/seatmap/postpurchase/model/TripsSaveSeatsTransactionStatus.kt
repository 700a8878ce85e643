/*
 * Seat save transaction states; statusOf matches the exact, case-sensitive constant name and
 * returns null for null or unmatched strings.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model

enum class TripsSaveSeatsTransactionStatus {
    PENDING_PURCHASE,
    COMPLETE;

    companion object {
        private val map = values().associateBy(TripsSaveSeatsTransactionStatus::name)

        fun statusOf(value: String?): TripsSaveSeatsTransactionStatus? = map[value]
    }
}
