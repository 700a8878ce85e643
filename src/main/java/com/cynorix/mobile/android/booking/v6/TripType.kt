/*
 * Links each trip kind to an identifier string, a numeric index and a display label, and any
 * lookup that fails falls back to ROUND_TRIP.
 */
package com.cynorix.mobile.android.booking.v6

enum class TripType(private val identifier: String, private val index: Int, private val value: String) {
    ROUND_TRIP("ROUND_TRIP", 0, "Return"),
    ONE_WAY("ONE_WAY",1, "One-Way"),
    /**
     * The identifier "MULTICITY" differs from the constant name, so fromIdentifier("MULTI_CITY")
     * returns ROUND_TRIP.
     */
    MULTI_CITY("MULTICITY",2, "Multi-City");

    fun getIdentifier() = identifier

    fun getIndex() = index

    fun getValue() = value

    companion object {
        /**
         * Labels come in declaration order, so a label's position equals its getIndex.
         */
        fun getValues() =  values().map { it.value }

        fun fromIdentifier(identifier: String) =
            values().firstOrNull({ it.getIdentifier() == identifier }) ?: ROUND_TRIP
        fun fromIndex(index: Int) =
            values().firstOrNull({ it.getIndex() == index }) ?: ROUND_TRIP
    }
}
