/*
 * Holds one passenger's display data for a trip's passenger list: names, seat and seat icon
 * colors, service flags and counts, the action card menu, and the raw Passenger record it came
 * from. Service fields default to null, false or zero, so callers only pass the ones they know.
 */
package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * As a data class, equality and hashing cover every constructor property, so two entries with the
 * same ticket number but a different seat or menu are not equal.
 */
data class PassengerDetails(
        // Unique identifier
        val ticketNumber: String,

        // Passenger Details
        val firstName: String,
        val lastName: String,
        val isSkyPriority: Boolean,
        /**
         * Seat Details
         */
        val seatNumber: String?,
        /**
         * List of colors for the seat.
         */
        val seatIconColors: List<Color>,

        /**
         * Ssr details
         */
        val infantInArms: InfantInArmsDetails? = null,
        val loyaltyAccount: LoyaltyAccount? = null,
        val isUpgradeStatusRequested: Boolean = false,
        val isMealSelected: Boolean = false,
        val requestedServicesCount: Int = 0,
        val checkedBags: Int = 0,

        /**
         * Seat information
         */
        val cabin: String?,
        val seatCode: String?,

        /**
         * Menu list
         */
        val menu: List<Enum<PassengerDetailsActionCardType>>,

        /**
         * Raw PNR passenger data
         */
        val passengerInfo: Passenger,
) {
    /**
     * Prints every constructor property under the label TripDetailsPassenger rather than the class
     * name. Nested values use their own toString, so an infant appears as
     * TripDetailsInfantInArms(...).
     */
    override fun toString(): String =
            "TripDetailsPassenger(ticketNumber=$ticketNumber, firstName=$firstName, lastName=$lastName, " +
                    "isSkyPriority=$isSkyPriority, seatNumber=$seatNumber, seatIconColors=$seatIconColors, " +
                    "infantInArms=$infantInArms, loyaltyAccount=$loyaltyAccount, " +
                    "isUpgradeStatusRequested=$isUpgradeStatusRequested, isMealSelected=$isMealSelected, " +
                    "requestedServicesCount=$requestedServicesCount, checkedBags=$checkedBags, cabin=$cabin, " +
                    "seatCode=$seatCode, menu=$menu, passengerInfo=$passengerInfo)"
}
