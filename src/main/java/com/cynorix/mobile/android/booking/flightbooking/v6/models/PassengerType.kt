/*
 * Defines the four fixed passenger kinds, each carrying a fare code, a display category, an
 * age-range label and a longer description. fromCode maps a code string back to its kind. The type
 * is Parcelable so its values can be passed between Android components.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class PassengerType(val code: String, val category: String, val ageRange: String, val paxAgeLongDesc: String) :
    Parcelable {

    @Parcelize
    object Adult :
        PassengerType("ADT", "Adults", "16 and over", "Anyone age 16 and over"),
        Parcelable

    @Parcelize
    object YoungAdult :
        PassengerType(
            "GBE",
            "Young Adults",
            "12 - 15",
            "12-15's fares don't include APD (Air Passenger Duty), so are a bit cheaper"
        ),
        Parcelable

    @Parcelize
    object Child :
        PassengerType("CNN", "Children", "2 - 11", "We charge 25%* less than the adult fare for under 12's"),
        Parcelable

    @Parcelize
    object Infant : PassengerType(
        "INF",
        "Lap Infants",
        "Under 2",
        "Babies usually fly snugly in the comfort of your lap, so we only charge 10%* of the adult fare unless you'd like a seat for them. You must be over 12 to accompany a lap infant, and it's only one baby per lap"
    ), Parcelable

    companion object {
        /**
         * Matches the codes exactly and case-sensitively; any other string, including an empty
         * one, throws IllegalArgumentException rather than returning a default.
         */
        fun fromCode(code: String): PassengerType {
            return when (code) {
                Adult.code -> Adult
                YoungAdult.code -> YoungAdult
                Child.code -> Child
                Infant.code -> Infant
                else -> throw IllegalArgumentException("Unknown passenger type code: $code")
            }
        }
    }
}
