package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

/**
 * UI Model representing an infant in arms travelling with a passenger
 */
data class InfantInArmsDetails(
        val firstName: String,
        val lastName: String,
        val ticketNumber: String?,
) {
    /**
     * Replaces the generated data-class text and labels it TripDetailsInfantInArms, not the class
     * name, so log searches must use that label.
     */
    override fun toString(): String =
            "TripDetailsInfantInArms(firstName=$firstName, lastName=$lastName, ticketNumber=$ticketNumber)"
}
